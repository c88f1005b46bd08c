/*
 * Records BetsTransactionResponse as the type Gson builds from JSON responses.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.BetsTransactionResponse

class BetsTransactionTypeToken: TypeToken<BetsTransactionResponse>()
