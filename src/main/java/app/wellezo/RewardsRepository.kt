/*
 * Turns CdiService responses into Rewards. Fetching returns Rewards or null. Claiming redeems
 * points and returns the dollar amount received from the redemption response.
 */
package app.wellezo

import analytics.EventManager
import app.data.network.CdiService
import app.rewards.Rewards
import app.rewards.RewardsRedemption
import com.zalrolin.android.data.network.CdiNetworkException
import java.math.BigDecimal

class RewardsRepository(private val cdiApi: CdiService,
                        private val eventManager: EventManager) {
	/**
	 * Any other CdiNetworkException status gives null, and exceptions of other types propagate to
	 * the caller.
	 */
	suspend fun fetchRewards(): Rewards? {
		return try {
			Rewards.fromResponse(cdiApi.fetchRewards())
		} catch (e: CdiNetworkException) {
			//Explicitly return a non null rewards object for a 422 response.
			if (e.statusCode == 422)
				Rewards(0, BigDecimal.ZERO, 0, 0, 1, true)
			else
				null
		}
	}

	/**
	 * Nothing is caught here, so a failed redemption reaches the caller as CdiNetworkException.
	 */
	@Throws(CdiNetworkException::class)
	suspend fun claimRewards(points: Int) = RewardsRedemption.fromResponse(cdiApi.redeemRewardsPoints(points)).getDollarAmountReceived()

	companion object
}
