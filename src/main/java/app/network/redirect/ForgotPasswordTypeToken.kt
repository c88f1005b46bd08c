/*
 * Gives Gson the ForgotPasswordResponse type through this TypeToken subclass.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.ForgotPasswordResponse

class ForgotPasswordTypeToken: TypeToken<ForgotPasswordResponse>()
