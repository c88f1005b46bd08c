/*
 * Two history states, each paired with a fixed display label.
 */
package app.bets

public enum class HistoryStatus(
    public val `label`: String
) {
    ACTIVE("Active"),
    ENDED("Ended")
}
