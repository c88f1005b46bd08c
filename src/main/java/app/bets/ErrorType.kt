/*
 * Lists the kinds of error the bets package can tell apart.
 */
package app.bets

internal enum class ErrorType {
    GENERIC_ERROR,
    WAITING_ROOM,
}
