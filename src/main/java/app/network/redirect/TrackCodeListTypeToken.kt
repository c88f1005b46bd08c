/*
 * Captures the full List<TrackCode> type so Gson builds typed TrackCode elements.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.TrackCode

class TrackCodeListTypeToken: TypeToken<List<TrackCode>>()
