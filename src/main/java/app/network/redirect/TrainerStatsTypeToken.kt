/*
 * Captures TrainerStatsResponse as the Gson target for trainer statistics.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.TrainerStatsResponse

class TrainerStatsTypeToken : TypeToken<TrainerStatsResponse>()
