/*
 * Records TermsAndConditionsResponse as the runtime type Gson deserializes into.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse

class TermsAndConditionsTypeToken: TypeToken<TermsAndConditionsResponse>()
