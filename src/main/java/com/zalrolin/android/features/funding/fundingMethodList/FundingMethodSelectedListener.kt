/*
 * Callback that list rows use to report a tap on the row or on its replace link.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import funding.FundingMethodUi

interface FundingMethodSelectedListener {
    fun onSelected(fundingMethod: FundingMethodUi)
    fun onReplace(fundingMethod: FundingMethodUi)
}
