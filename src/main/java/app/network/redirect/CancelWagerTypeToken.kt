/*
 * Captures CancelWagerResponse as the model Gson fills from a wager-cancel reply.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.wagering.CancelWagerResponse

class CancelWagerTypeToken: TypeToken<CancelWagerResponse>()
