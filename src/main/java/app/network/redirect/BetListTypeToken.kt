/*
 * Captures BetListResponse as the Gson deserialization target for bet list payloads.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.BetListResponse

class BetListTypeToken: TypeToken<BetListResponse>()
