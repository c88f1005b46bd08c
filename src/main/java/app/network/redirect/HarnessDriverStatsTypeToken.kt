/*
 * Captures HarnessDriverStatsResponse in the superclass signature so Gson can read it at runtime.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponse

class HarnessDriverStatsTypeToken : TypeToken<HarnessDriverStatsResponse>()
