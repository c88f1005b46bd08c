/*
 * Declares a single conversion of an item into an org.json JSONObject.
 */
package app.json

import org.json.JSONObject

/**
 * An item that writes itself as one JSON object, so a set of them becomes a JSON array.
 */
interface JsonItem {
    fun toJson(): JSONObject
}
