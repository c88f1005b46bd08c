/*
 * Captures AccountBalanceResponse as a reified type that Gson can deserialize into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.AccountBalanceResponse

class AccountBalanceTypeToken: TypeToken<AccountBalanceResponse>()
