/*
 * Captures WithdrawBalanceResponse so Gson parses withdrawable balance JSON into it.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse

class WithdrawBalanceTypeToken: TypeToken<WithdrawBalanceResponse>()
