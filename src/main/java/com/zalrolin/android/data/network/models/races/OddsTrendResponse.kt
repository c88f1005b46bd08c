/*
 * Holds current odds, which may be absent, alongside four further odds snapshots that are never
 * null.
 */
package com.zalrolin.android.data.network.models.races

data class OddsTrendResponse(
        val current: OddsResponse?,
        val odds2: OddsResponse,
        val odds3: OddsResponse,
        val odds4: OddsResponse,
        val odds5: OddsResponse
)
