/*
 * Snapshots another Payload at construction: its id, its timestamp and a one-level-deep copy of
 * its map, so later edits on either side stay separate. addData then writes only into that private
 * copy.
 */
package app.analytics2

internal class DispatchEvent(dispatch: Payload) : Payload {

    companion object {

        // Copies the map and, one level deep, any collection, map or array values it holds.
        fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = map.toMutableMap().apply {
            entries.forEach {
                val value = it.value

                when (value) {
                    is Collection<*> -> set(it.key, value.toMutableList())
                    is Map<*, *> -> set(it.key, value.toMutableMap())
                    is Array<*> -> set(it.key, value.copyOf())
                }
            }
        }
    }

    private val eventId = dispatch.id
    /**
     * A missing source timestamp becomes the construction time, so this value is never null in
     * practice.
     */
    private val timestampMillis: Long? = dispatch.timestamp ?: System.currentTimeMillis()
    private val payloadMap = deepCopy(dispatch.payload())

    override fun payload() = payloadMap.toMap()

    override fun addData(data: Map<String, Any?>) {
        // Existing keys are overwritten.
        payloadMap.putAll(data)
    }

    override val id: String get() = eventId
    override val timestamp: Long? get() = timestampMillis
}
