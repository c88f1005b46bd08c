/*
 * Captures GetCompletedOffersResponse as the Gson target for completed-offer responses.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse

class CompletedOffersTypeToken: TypeToken<GetCompletedOffersResponse>()
