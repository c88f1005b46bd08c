/*
 * Captures ResetPasswordResponse as the Gson target for reset replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.ResetPasswordResponse

class ResetPasswordTypeToken: TypeToken<ResetPasswordResponse>()
