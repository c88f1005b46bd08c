/*
 * Gives Gson PoolsResponse as the target type for pool data.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.races.PoolsResponse

class PoolsTypeToken : TypeToken<PoolsResponse>()
