/*
 * Pairs a betting interest with a position and its coupled or field entries, rejecting values
 * below one.
 */
package app.bet

data class SelectedRunner(
    val bettingInterest: Int,
    val position: Int,
    var coupledOrFieldEntries: List<String>
) {

    init {
        require(bettingInterest > 0) { "bettingInterest must be > 0" }
        require(position >= 1) { "position must be >= 1" }
    }
}
