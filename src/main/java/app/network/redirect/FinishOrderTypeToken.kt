/*
 * Captures FinishOrderResponse as the Gson deserialization target for order completion replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.FinishOrderResponse

class FinishOrderTypeToken: TypeToken<FinishOrderResponse>()
