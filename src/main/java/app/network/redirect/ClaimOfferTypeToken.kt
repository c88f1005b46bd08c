/*
 * Captures ClaimOfferResponse so Gson can build it from JSON bodies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.ClaimOfferResponse

class ClaimOfferTypeToken: TypeToken<ClaimOfferResponse>()
