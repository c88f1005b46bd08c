/*
 * Captures PayPalInitiateDepositResponse in the superclass signature for Gson's runtime type
 * lookup.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse

class PayPalInitiateDepositTypeToken: TypeToken<PayPalInitiateDepositResponse>()
