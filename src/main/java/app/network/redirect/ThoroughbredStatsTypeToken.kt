/*
 * Captures ThoroughbredStatsResponse in the superclass signature, where Gson reads it at runtime.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse

class ThoroughbredStatsTypeToken : TypeToken<ThoroughbredStatsResponse>()
