/*
 * Captures FundingAccountInfo as the runtime type Gson builds from JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo

class FundingAccountInfoTypeToken: TypeToken<FundingAccountInfo>()
