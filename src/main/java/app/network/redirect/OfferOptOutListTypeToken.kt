/*
 * Captures OfferOptOutListResponse as the Gson target for opt-out list replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.OfferOptOutListResponse

class OfferOptOutListTypeToken: TypeToken<OfferOptOutListResponse>()
