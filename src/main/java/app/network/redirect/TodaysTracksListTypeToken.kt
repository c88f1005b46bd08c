/*
 * Keeps the List<TodaysTracksResponse> element type, which erasure would drop, visible to Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.TodaysTracksResponse

class TodaysTracksListTypeToken: TypeToken<List<TodaysTracksResponse>>()
