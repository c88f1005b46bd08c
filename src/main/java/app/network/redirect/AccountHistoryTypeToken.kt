/*
 * Captures AccountHistoryResponse so Gson parses response JSON into that model.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.AccountHistoryResponse

class AccountHistoryTypeToken: TypeToken<AccountHistoryResponse>()
