/*
 * Records GeocodingApiResponse so Gson can deserialize geocoding replies into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.GeocodingApiResponse

class GeocodingTypeToken: TypeToken<GeocodingApiResponse>()
