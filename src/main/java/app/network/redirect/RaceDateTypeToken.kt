/*
 * Captures RaceDateResponse so Gson deserializes race date JSON into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.RaceDateResponse

class RaceDateTypeToken: TypeToken<RaceDateResponse>()
