/*
 * Walks JSON and Kotlin values recursively: jsonFor and mapFor are the entry points, while toJson
 * and fromJson each convert one value and call themselves again for nested items.
 */
package app.deeplink

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts between JSON and plain maps, all levels deep: objects become maps, arrays become lists
 * (and back from maps, collections and arrays), and JSONObject.NULL stands for null.
 */
object JsonUtils {

    fun jsonFor(payload: Map<String, Any?>): JSONObject = JSONObject().apply {
        payload.forEach { (key, value) -> put(key, toJson(value)) }
    }

    fun mapFor(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { fromJson(json.get(it)) }

    private fun toJson(value: Any?): Any = when (value) {
        // Map keys become strings through toString. Anything that is not a map, collection or
        // array, such as a number, string or boolean, passes through unchanged for JSONObject to
        // accept or reject.
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().apply { value.forEach { (key, item) -> put(key.toString(), toJson(item)) } }
        is Collection<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        is Array<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        // Arrays come back as Kotlin lists in index order, and nested objects go through mapFor
        // again.
        JSONObject.NULL -> null
        is JSONObject -> mapFor(value)
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }
}
