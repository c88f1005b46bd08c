/*
 * Holds the rewards screen's login state and data: a one-shot fetch of the rewards account as
 * LiveData, and the outcome of a redemption on two streams, one carrying the claimed amount and
 * one signalling failure.
 */
package com.zalrolin.android.features.account.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.network.CdiNetworkException
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.rewards.Rewards
import app.wellezo.RewardsRepository
import app.wellezo.UserRepository

class RewardsViewModel(private val userRepo: UserRepository, private val rewardsRepository: RewardsRepository) : ViewModel() {
    /**
     * A getter, so it is checked again on each read and reflects a token saved by the login
     * screen.
     */
    val isUserLoggedIn get() = userRepo.hasToken()

    private val _redeemAmountSuccess = MutableLiveData<BigDecimal>()
    val redeemAmountSuccess: LiveData<BigDecimal> = _redeemAmountSuccess

    private val _redeemAmountFailed = MutableLiveData<Unit>()
    val redeemAmountFailed: LiveData<Unit> = _redeemAmountFailed


    /**
     * The work runs in viewModelScope, which is cancelled when the view model is cleared. A null
     * amount fails at once without calling the repository, and only CdiNetworkException is turned
     * into a failure signal.
     */
    fun redeemRewardsPoints(pointsToRedeem: Int?) {
        viewModelScope.launch {
            if (pointsToRedeem == null) {
                _redeemAmountFailed.value = Unit
                return@launch
            }

            try {
                val redeemAmountSuccess = rewardsRepository.claimRewards(pointsToRedeem)
                _redeemAmountSuccess.value = redeemAmountSuccess
            } catch (cdiException: CdiNetworkException) {
                _redeemAmountFailed.value = Unit
            }
        }
    }

    /**
     * The liveData block runs when the LiveData is first observed. A null result is emitted
     * unchanged, and the fragment shows its generic error for it.
     */
    fun updateRewardsAccountValues() = liveData {
        val rewards: Rewards? = rewardsRepository.fetchRewards()
        emit(rewards)
    }
}
