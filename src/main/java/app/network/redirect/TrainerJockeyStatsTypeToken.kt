/*
 * Records TrainerJockeyStatsResponse as the runtime type Gson deserializes statistics JSON into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.TrainerJockeyStatsResponse

class TrainerJockeyStatsTypeToken : TypeToken<TrainerJockeyStatsResponse>()
