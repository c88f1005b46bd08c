/*
 * Captures RewardsRedemptionResponse as the Gson target for redemption replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse

class RewardsRedemptionTypeToken: TypeToken<RewardsRedemptionResponse>()
