/*
 * Records FeatureTogglesResponse as the type Gson parses toggle JSON into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.FeatureTogglesResponse

class FeatureTogglesTypeToken : TypeToken<FeatureTogglesResponse>()
