/*
 * Records GreyhoundStatsResponse as the runtime type for Gson to deserialize into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundStatsResponse

class GreyhoundStatsTypeToken : TypeToken<GreyhoundStatsResponse>()
