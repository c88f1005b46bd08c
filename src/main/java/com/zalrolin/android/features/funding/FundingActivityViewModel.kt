/*
 * Reports first-time deposit status by reading the repository's isNoneAvailable flag on every
 * access.
 */
package com.zalrolin.android.features.funding

import androidx.lifecycle.ViewModel
import app.wellezo.FundingRepository

class FundingActivityViewModel(private val fundingRepo: FundingRepository) : ViewModel() {
    val isFirstTimeDeposit get() = fundingRepo.isNoneAvailable
}
