/*
 * Lists the six categories an analytics event can be filed under.
 */
package analytics

enum class EventCategory {
    CLICK,
    OPERATION,
    TRANSACTION,
    NAVIGATION,
    MESSAGES,
    APPLICATION

}
