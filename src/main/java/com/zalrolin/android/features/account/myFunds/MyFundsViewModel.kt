/*
 * Reports a first-time deposit exactly when the funding repository's isNoneAvailable flag is set.
 */
package com.zalrolin.android.features.account.myFunds

import androidx.lifecycle.ViewModel
import app.wellezo.FundingRepository

class MyFundsViewModel(
    private val fundingRepo: FundingRepository
) : ViewModel() {
    fun isFirstTimeDeposit(): Boolean = fundingRepo.isNoneAvailable
}
