/*
 * Plain constants with no fields; any code that relies on their ordinal depends on this
 * declaration order.
 */
package app.bets

/**
 * The actions a My Bets screen reports: the bet details buttons and the empty/error screen buttons.
 */
enum class ActionType {
    PROGRAM,
    VIDEO,
    COPY,
    CANCEL,
    BET_AGAIN,
    BET_NOW,
    ACCOUNT_HISTORY
}
