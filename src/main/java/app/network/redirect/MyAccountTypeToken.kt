/*
 * Captures MyAccountResponse so Gson parses account JSON into that model.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.MyAccountResponse

class MyAccountTypeToken: TypeToken<MyAccountResponse>()
