/*
 * Shows the user's rewards points and cash value and lets them redeem a chosen amount, sending
 * them to the login screen first when they are not logged in. After the view is created, the
 * rewards toggle is checked, then either the form is loaded or login is launched, and the login
 * result again loads the form or goes home. loadRewardsForm shows a spinner, observes the account
 * values to build the form or an error view, and observes the view model's redemption success and
 * failure streams. A success opens a bottom sheet whose action and close both return to the
 * account screen.
 */
package com.zalrolin.android.features.account.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.funding.fundingMethod.DepositSuccessBottomSheet
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.rewards.RewardsRedeemListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RewardsBinding
import app.rewards.Rewards
import app.util.formatCurrency
import app.util.parseCurrency

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment<RewardsBinding>() {

    override val screenName: String = "Rewards Screen"

    private val viewModel: RewardsViewModel by viewModels()

    // Result of the login screen: show the form when logged in, otherwise go home
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (viewModel.isUserLoggedIn) {
                loadRewardsForm()
            } else {
                findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the spinner that loadRewardsForm shows under this fragment's id, so it does not
        // stay up when the view goes away before the rewards arrive.
        requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the login decision; when the rewards toggle is off it navigates home.
        checkIfFeatureToggleEnabled()
        if (viewModel.isUserLoggedIn) {
            loadRewardsForm()
        } else {
            activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
        }

        with(views) {
            rewardsRedeemButton.setOnClickListener {
                // The button stays in its loading state until the success or failure observer
                // registered in loadRewardsForm calls stopLoading.
                rewardsRedeemButton.startLoading()
                // The selected label is parsed as currency and then as an integer. A label that
                // does not parse is passed as null, which the view model reports as a failure.
                viewModel.redeemRewardsPoints(
                    parseCurrency(rewardsClaimAmountDropdown.selectedItem.toString())?.toInt()
                )
            }

            // The error view's button leaves the screen by popping back to the previous
            // destination.
            rewardsErrorView.setButtonClickListener {
                findNavController().popBackStack()
            }
        }

        // A sheet already held by childFragmentManager under TAG, as when this view is recreated,
        // gets the same dismissal listeners that a newly created sheet gets in loadRewardsForm.
        val existingDialog =
            childFragmentManager.findFragmentByTag(DepositSuccessBottomSheet.TAG) as? DepositSuccessBottomSheet
        if (existingDialog != null) {
            setupSuccessBottomSheetListeners(existingDialog)
        }
    }

    private fun checkIfFeatureToggleEnabled() {
        if (!FeatureToggles.REWARDS.enabled) {
            findNavController().navigate(HomeFragmentDirections.actionToHome())
        }
    }

    /**
     * Called from onViewCreated or from the login result. Its observers are tied to
     * viewLifecycleOwner, and each call to updateRewardsAccountValues builds a new LiveData, so
     * each call fetches the rewards again.
     */
    private fun loadRewardsForm() {
        requireActivity().getLoadingSpinnerProvider()?.showLoadingSpinner(id)
        viewModel.updateRewardsAccountValues().observe(viewLifecycleOwner) { rewards ->
            requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            // The null check comes first, so hasInvalidPin is read only on a real Rewards: null
            // gives the generic error, an invalid pin gives the pin mismatch error, and anything
            // else fills the form.
            when {
                rewards == null ->
                    showNoRewardsError(R.string.rewards_error_body)

                rewards.hasInvalidPin ->
                    showNoRewardsError(R.string.rewards_error_body_pin_mismatch)

                else -> updateRewardsClaimForm(rewards)
            }
        }

        // The value is the amount returned by claimRewards, formatted as currency into the
        // message. The warning is hidden because an earlier failed attempt may have shown it.
        viewModel.redeemAmountSuccess.observe(viewLifecycleOwner) {
            views?.let { views ->
                views.rewardsClaimAmountWarning.isVisible = false
                val message = getString(
                    R.string.rewards_success_message,
                    it.formatCurrency()
                )
                val dialog =
                    DepositSuccessBottomSheet.create(
                        successMessage = message,
                        showNewBalance = false,
                        isAnimated = true,
                        animationDelay = 3000
                    )

                setupSuccessBottomSheetListeners(dialog)

                // The TAG lets onViewCreated find this sheet again and reattach its listeners.
                dialog.show(childFragmentManager, DepositSuccessBottomSheet.TAG)

                views.rewardsRedeemButton.stopLoading()
            }
        }

        // Fires for an amount that would not parse and for a network failure, and shows the
        // customer service phone number in the warning.
        viewModel.redeemAmountFailed.observe(viewLifecycleOwner) {
            views?.let { views ->
                views.rewardsRedeemButton.stopLoading()
                views.rewardsClaimAmountWarning.isVisible = true
                views.rewardsClaimAmountWarning.text =
                    getString(R.string.rewards_failure_message, getString(R.string.customer_service_phone))
            }
        }
    }

    private fun onSuccessDialogDismissed() {
        // Passing false keeps the account screen on the back stack and removes everything above
        // it.
        findNavController().popBackStack(R.id.accountFragment, false)
    }

    private fun setupSuccessBottomSheetListeners(dialog: DepositSuccessBottomSheet) {
        dialog.setOnActionCallback {
            onSuccessDialogDismissed()
        }
        dialog.setOnCloseListener {
            onSuccessDialogDismissed()
        }
    }

    /**
     * Each error string takes the customer service phone number as its format argument; the form
     * is hidden and the error view shown.
     */
    private fun showNoRewardsError(@StringRes errStringId: Int) {
        views?.let { views ->
            views.rewardsErrorView.mainMessage =
                getString(
                    errStringId,
                    getString(R.string.customer_service_phone)
                )
            views.rewardsForm.isVisible = false
            views.rewardsErrorView.isVisible = true
        }
    }

    /**
     * Fills the balance, cash value and claim limits, and builds the dropdown from the same
     * Rewards. It preselects the entry matching redeemablePoints and enables the button only when
     * isRedeemable is true.
     */
    private fun updateRewardsClaimForm(rewards: Rewards) {
        with(views) {
            rewardsBalanceAmount.text = rewards.formattedPoints
            cashValueAmount.text = rewards.getTotalCashValue().formatCurrency(true)

            rewardsClaimAmountMin.text =
                context?.getString(R.string.rewards_claim_amount_min, rewards.getMinRedeemable())

            rewardsClaimAmountMax.text = context?.getString(
                R.string.rewards_claim_amount_max,
                rewards.redeemablePoints
            )

            rewardsClaimAmountDropdown.setAdapter(RewardsRedeemListAdapter().apply {
                setupList(rewards)
            })

            rewardsClaimAmountDropdown.selectItemWithText(rewards.redeemablePoints)
            rewardsRedeemButton.isEnabled = rewards.isRedeemable
            rewardsForm.isVisible = true
            rewardsErrorView.isVisible = false
        }
    }

    /**
     * Passing false leaves the root unattached to group.
     */
    override fun inflate(inflater: LayoutInflater, group: ViewGroup?): RewardsBinding {
        return RewardsBinding.inflate(inflater, group, false)
    }
}
