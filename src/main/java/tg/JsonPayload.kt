/*
 * Three accessors with no defaults, so every implementation supplies an id, a nullable time and a
 * JSONObject.
 */
package tg

import org.json.JSONObject

/**
 * An event held as JSON: its id, its time in epoch milliseconds (null when unknown) and its
 * payload object, which callers may add entries to.
 */
interface JsonPayload {
    fun id(): String
    fun timestamp(): Long?
    fun payload(): JSONObject
}
