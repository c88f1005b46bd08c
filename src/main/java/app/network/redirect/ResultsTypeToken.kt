/*
 * Records ResultsResponse as the runtime type Gson fills from results JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.ResultsResponse

class ResultsTypeToken : TypeToken<ResultsResponse>()
