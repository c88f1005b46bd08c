/*
 * Always returns true at once, without suspending or checking any location.
 */
package app.network.redirect

internal suspend fun canLoginFromLocation(): Boolean {
    return true
}
