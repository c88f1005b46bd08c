/*
 * Keeps the List<BetAmountsResponse> element type, which erasure would otherwise drop, visible to
 * Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.BetAmountsResponse

class BetAmountsListTypeToken: TypeToken<List<BetAmountsResponse>>()
