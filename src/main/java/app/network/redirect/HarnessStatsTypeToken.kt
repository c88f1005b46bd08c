/*
 * Gives Gson HarnessStatsResponse as the model to fill from JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.HarnessStatsResponse

class HarnessStatsTypeToken : TypeToken<HarnessStatsResponse>()
