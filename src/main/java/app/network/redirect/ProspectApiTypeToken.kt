/*
 * Records ProspectApiResponse as the Gson target for prospect API replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.ProspectApiResponse

class ProspectApiTypeToken: TypeToken<ProspectApiResponse>()
