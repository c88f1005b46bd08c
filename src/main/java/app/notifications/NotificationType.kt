/*
 * Each constant's code is used as the Android notification id.
 */
package app.notifications

enum class NotificationType(val code: Int) {
    Update(1)
}
