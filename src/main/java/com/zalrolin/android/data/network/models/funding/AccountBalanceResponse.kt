/*
 * Pairs a nullable account balance with the fields inherited from LegacyApiResponseWrapper.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class AccountBalanceResponse(val AccountBalance: BalanceResponse?): LegacyApiResponseWrapper()
