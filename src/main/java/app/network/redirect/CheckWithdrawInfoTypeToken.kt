/*
 * Records CheckWithdrawInfoResponse as the runtime type Gson deserializes response JSON into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse

class CheckWithdrawInfoTypeToken: TypeToken<CheckWithdrawInfoResponse>()
