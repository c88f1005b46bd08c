/*
 * Records PayPalCancelDepositResponse so Gson can deserialize cancel-deposit JSON into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.PayPalCancelDepositResponse

class PayPalCancelDepositTypeToken: TypeToken<PayPalCancelDepositResponse>()
