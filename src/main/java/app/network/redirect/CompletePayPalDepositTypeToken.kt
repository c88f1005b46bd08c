/*
 * Records CompletePayPalDepositResponse in the TypeToken superclass so Gson can read it at
 * runtime.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.CompletePayPalDepositResponse

class CompletePayPalDepositTypeToken: TypeToken<CompletePayPalDepositResponse>()
