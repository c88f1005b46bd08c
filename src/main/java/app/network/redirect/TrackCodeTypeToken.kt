/*
 * Records a single TrackCode as the Gson deserialization target type.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.TrackCode

class TrackCodeTypeToken: TypeToken<TrackCode>()
