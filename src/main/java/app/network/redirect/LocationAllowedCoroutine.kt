/*
 * Returns whatever Boolean the receiver's reauthBlock yields when it is invoked.
 */
package app.network.redirect

internal suspend fun VolleyCdiApi.locationAllowed(): Boolean {
    return reauthBlock.invoke()
}
