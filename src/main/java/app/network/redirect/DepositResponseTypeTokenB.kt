/*
 * Captures DepositResponse for Gson, in the same way as the other deposit tokens.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.DepositResponse

class DepositResponseTypeTokenB: TypeToken<DepositResponse>()
