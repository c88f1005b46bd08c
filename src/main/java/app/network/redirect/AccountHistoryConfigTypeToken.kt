/*
 * Gives Gson the AccountHistoryConfigResponse type through a TypeToken subclass's superclass
 * signature.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.AccountHistoryConfigResponse

class AccountHistoryConfigTypeToken: TypeToken<AccountHistoryConfigResponse>()
