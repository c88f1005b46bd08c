/*
 * Exposes the funding repository's account balance two ways: as a one-shot suspend fetch and as
 * observable LiveData. refreshAccountBalance starts that fetch in viewModelScope and discards its
 * result.
 */
package com.zalrolin.android.features.funding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.wellezo.FundingRepository

class AccountBalanceViewModel(private val fundingRepo: FundingRepository) : ViewModel() {
    suspend fun fetchAccountBalance(): BigDecimal? = fundingRepo.fetchAccountBalance()

    fun getAccountBalance(): LiveData<BigDecimal> =
        fundingRepo.balance

    fun refreshAccountBalance() {
        viewModelScope.launch {
            fetchAccountBalance()
        }
    }
}
