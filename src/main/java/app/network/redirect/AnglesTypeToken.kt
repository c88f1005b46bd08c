/*
 * Subclassing TypeToken records AnglesResponse as the runtime target type for Gson.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.AnglesResponse

class AnglesTypeToken : TypeToken<AnglesResponse>()
