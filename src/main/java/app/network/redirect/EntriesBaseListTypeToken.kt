/*
 * Keeps List<EntriesBaseResponse> element information, which erasure would lose, available to
 * Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse

class EntriesBaseListTypeToken: TypeToken<List<EntriesBaseResponse>>()
