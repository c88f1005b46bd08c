/*
 * Keeps List<RaceStatusResponse> element type information, which erasure would drop, available to
 * Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.RaceStatusResponse

class RaceStatusListTypeToken: TypeToken<List<RaceStatusResponse>>()
