/*
 * Keeps the List<PastPerformanceResponse> element type, which erasure would drop, visible to Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.PastPerformanceResponse

class PastPerformanceListTypeToken: TypeToken<List<PastPerformanceResponse>>()
