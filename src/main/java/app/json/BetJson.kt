/*
 * Builds a JSONArray of each item's toJson() result, in set iteration order.
 */
package app.json

import org.json.JSONArray

fun Set<JsonItem>.toJsonArray(): JSONArray {
    return JSONArray(this.map { it.toJson() })
}
