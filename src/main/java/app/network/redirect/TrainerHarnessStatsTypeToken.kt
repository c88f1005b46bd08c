/*
 * Captures TrainerHarnessStatsResponse through a TypeToken subclass so Gson can read it at
 * runtime.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.TrainerHarnessStatsResponse

class TrainerHarnessStatsTypeToken: TypeToken<TrainerHarnessStatsResponse>()
