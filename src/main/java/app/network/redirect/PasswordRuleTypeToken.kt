/*
 * Gives Gson PasswordRuleResponse as the model to build from JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.PasswordRuleResponse

class PasswordRuleTypeToken: TypeToken<PasswordRuleResponse>()
