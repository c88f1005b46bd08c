/*
 * Gives Gson WagerResponse as the model to fill from wager replies.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.wagering.WagerResponse

class WagerTypeToken: TypeToken<WagerResponse>()
