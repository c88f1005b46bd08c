/*
 * Holds pool totals and per-runner WPSPools, both empty by default.
 */
package app.racing

internal data class RacePools(
    val totals: List<PoolTotal> = emptyList(),
    var runners: List<WPSPools> = emptyList()
)
