/*
 * Gives Gson SireStatsResponse as the model for sire statistics payloads.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse

class SireStatsTypeToken: TypeToken<SireStatsResponse>()
