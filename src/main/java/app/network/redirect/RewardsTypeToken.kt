/*
 * Records RewardsResponse so Gson can deserialize rewards JSON into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.rewards.RewardsResponse

class RewardsTypeToken: TypeToken<RewardsResponse>()
