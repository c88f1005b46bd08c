/*
 * Captures VideoResponse as the runtime type Gson builds from JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.VideoResponse

class VideoTypeToken : TypeToken<VideoResponse>()
