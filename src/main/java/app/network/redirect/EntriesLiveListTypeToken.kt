/*
 * Captures the full List<EntriesLiveResponse> type so Gson builds typed list elements.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

class EntriesLiveListTypeToken: TypeToken<List<EntriesLiveResponse>>()
