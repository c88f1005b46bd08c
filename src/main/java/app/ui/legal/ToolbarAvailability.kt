/*
 * Contract for reporting whether a toolbar is available.
 */
package app.ui.legal

interface ToolbarAvailability {
    fun isAvailable(): Boolean
}
