/*
 * Captures GetOffersResponse as the Gson target for offer listing responses.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.offers.GetOffersResponse

class GetOffersTypeToken: TypeToken<GetOffersResponse>()
