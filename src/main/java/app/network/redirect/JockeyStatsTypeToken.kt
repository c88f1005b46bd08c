/*
 * Records JockeyStatsResponse as the Gson deserialization target for jockey statistics.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.JockeyStatsResponse

class JockeyStatsTypeToken: TypeToken<JockeyStatsResponse>()
