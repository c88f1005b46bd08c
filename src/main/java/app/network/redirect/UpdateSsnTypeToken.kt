/*
 * Records UpdateSSNResponse so Gson can deserialize update replies into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.UpdateSSNResponse

class UpdateSsnTypeToken: TypeToken<UpdateSSNResponse>()
