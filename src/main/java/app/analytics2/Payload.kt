/*
 * Common event contract; toJson serialises whatever payload() returns at call time.
 */
package app.analytics2

import app.deeplink.JsonUtils

interface Payload {
    val id: String
    val timestamp: Long?
    fun payload(): Map<String, Any?>
    fun toJson(): String = JsonUtils.jsonFor(payload()).toString()
    fun addData(data: Map<String, Any?>)
}
