/*
 * Records ReplayResponse as the runtime type Gson deserializes replay JSON into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.ReplayResponse

class ReplayTypeToken: TypeToken<ReplayResponse>()
