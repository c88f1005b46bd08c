/*
 * Captures PayNearMeInitiateResponse as the Gson deserialization target type.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse

class PayNearMeInitiateTypeToken: TypeToken<PayNearMeInitiateResponse>()
