/*
 * Adapts a JsonPayload to Payload; id and timestamp are read once, but the payload map is rebuilt
 * on each call.
 */
package app.analytics2

import app.deeplink.JsonUtils
import tg.JsonPayload

internal class JsonEvent(private val json: JsonPayload) : Payload {

    private val eventId = json.id()
    private val timestampMillis = json.timestamp()

    override fun payload(): Map<String, Any?> = JsonUtils.mapFor(json.payload())

    override fun addData(data: Map<String, Any?>) {
        // Writes go into the wrapped JSON, so later payload() calls show them.
        data.entries.forEach { json.payload().put(it.key, it.value) }
    }

    override val id: String get() = eventId
    override val timestamp: Long? get() = timestampMillis
}
