/*
 * Records PastPerformanceDownloadIdResponse in the TypeToken superclass so Gson can see it at
 * runtime.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.PastPerformanceDownloadIdResponse

class PastPerformanceDownloadIdTypeToken: TypeToken<PastPerformanceDownloadIdResponse>()
