/*
 * Shows a single offer that the view model loads from the navigation arguments, switching between
 * a details layout and a not-found layout. One action button deposits, bets or claims, depending
 * on the offer's action type. A claim can make the view model post a login request, which opens
 * the login screen; its result either goes home or is handed back to the view model. A successful
 * funding result also goes home. Errors appear in an indefinite snackbar, which is dismissed when
 * the view is destroyed.
 */
package com.zalrolin.android.features.offers.offerDetails

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.offers.Offer
import app.offers.getExpirationText
import app.ui.binding.OfferDetailsBinding
import app.util.emptyString
import app.util.formatCurrency
import app.util.toSpannedStrippingLinks
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.components.TriStateLoadingButton
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.features.LoadingSpinnerProvider
import com.zalrolin.android.features.common.loadImage
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferDetailsFragment: Hilt_OfferDetailsFragment<OfferDetailsBinding>(){
    private val viewModel by viewModels<OfferDetailsViewModel>()
    private val navArgs by navArgs<OfferDetailsFragmentArgs>()
    /**
     * Kept in a field because the snackbar is indefinite and would otherwise outlive the view;
     * onDestroyView dismisses it.
     */
    private var snackbar: Snackbar? = null

    override val screenName: String? = "Offer Details Screen"

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * button's loading state is stopped first because a claim click started it.
     */
    private val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                views.actionButton.stopLoading()
                // Missing result data counts as not funded.
                val didFundAccount = result.data?.let { LoginActivity.getIsAccountFunded(it) } ?: false
                val offer = viewModel.offer

                // Only a RegDeposit offer with a funded account skips straight to home. Any other
                // outcome, including a cancelled login, is reported back to the view model.
                if (offer?.offerType == OfferTemplates.RegDeposit && didFundAccount) {
                    navigateToTodaysRaces()
                } else {
                    viewModel.onLoginRequestCompleted()
                }
            }

    private val fundingActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    navigateToTodaysRaces()
                }
            }

    private fun navigateToFunding() {
        // With no minimum amount, both the formatted amount and the warning text are passed as
        // null.
        val amount = viewModel.offer?.minAmount
        val amountText = amount?.let { getString(R.string.offer_deposit_warning) }
        val intent = FundingActivity.newIntent(
            requireContext(),
            amount?.formatCurrency(),
            amountText,
            viewModel.offer?.fundingIds ?: emptyList()
        )
        fundingActivityLauncher.launch(intent)
    }

    private fun navigateToTodaysRaces() {
        findNavController().navigate(HomeFragmentDirections.actionToHome())
    }

    /**
     * Action types other than the three handled here, such as CLAIMED or EXPIRED, do nothing when
     * clicked.
     */
    private fun onActionButtonClick(actionType: OfferActionTypes) {
        when (actionType) {
            OfferActionTypes.DEPOSIT_NOW -> {
                navigateToFunding()
            }
            OfferActionTypes.BET_NOW -> {
                navigateToTodaysRaces()
            }
            OfferActionTypes.CLAIM_NOW -> {
                // With the offers toggle off, a claim falls back to going home.
                if (FeatureToggles.SHOW_OFFERS.enabled) {
                    views.actionButton.startLoading()
                    viewModel.claimOffer()
                } else {
                    navigateToTodaysRaces()
                }
            }
            else -> Unit
        }
    }

    private fun setupActionButton(actionType: OfferActionTypes?) {
        with(views) {
            // A null action type hides the button, and setupActionButtonState may hide it again
            // for finished offers.
            actionButton.isVisible = actionType != null
            if (actionType != null) {
                with(actionButton) {
                    setupActionButtonState(actionType)
                    setOnClickListener { onActionButtonClick(actionType) }
                    text = getString(actionType.description)
                }
            }
        }

    }

    private fun setupActionButtonState(actionType: OfferActionTypes) {
        // The done status replaces the button only when nothing is loading. Example: for CLAIMED
        // while the button is still loading, the button stays visible and takes the else branch,
        // so succeedThen sets the bet-now text because the type is not DEPOSIT_NOW.
        val shouldShowDoneStatus = !views.actionButton.isLoading()
                && (actionType == OfferActionTypes.CLAIMED || actionType == OfferActionTypes.EXPIRED)
        views.actionButton.isVisible = shouldShowDoneStatus.not()
        views.doneStatus.isVisible = shouldShowDoneStatus

        with(views) {
            if (actionButton.isVisible) {
                actionButton.also {
                    when (actionType) {
                        OfferActionTypes.CLAIM_NOW -> {
                            it.buttonState = TriStateLoadingButton.Companion.State.Normal
                        }
                        else -> {
                            it.succeedThen {
                                val res = when (actionType) {
                                    OfferActionTypes.DEPOSIT_NOW -> R.string.deposit_now_action
                                    else -> R.string.action_bet_now
                                }
                                it.text = getString(res)
                            }
                        }
                    }
                }
            }
        }

        with(views) {
            if (doneStatus.isVisible) {
                // Only a claimed offer shows the icon; an expired one shows text alone.
                statusIcon.isVisible = actionType == OfferActionTypes.CLAIMED
                statusText.text = when (actionType) {
                    OfferActionTypes.CLAIMED -> getString(R.string.claimed_offer_summary_completed_title)
                    OfferActionTypes.EXPIRED -> getString(R.string.offer_action_expired)
                    else -> String.emptyString()
                }
            }
        }


    }

    private fun showOfferDetails(offer: Offer) {
        with(views) {
            offerDetailsGroup.isVisible = true
            offerNotFound.isVisible = false
            offerTitle.text = offer.name
            offerExpiration.text = offer.getExpirationText(this@OfferDetailsFragment.requireContext())
            offerDescription.text = offer.description.toSpannedStrippingLinks()

            offerImage.loadImage(
                url = offer.imageUrl,
                placeholderId = offer.defaultImageResId
            )

            offerHowToWin.text = offer.howToWin?.toSpannedStrippingLinks() ?: getString(R.string.offer_how_to_win_default)

            setupActionButton(offer.actionType)
        }
        // If the view model reports a claim still in progress, the simulated click re-runs the
        // click handler. For CLAIM_NOW this restarts the loading state and calls claimOffer again.
        if (viewModel.claimOfferInProgress) {
            views.actionButton.performClick()
        }
    }

    private fun showOfferNotFound() {
        with(views) {
            offerDetailsGroup.isVisible = false
            offerNotFound.isVisible = true
        }
    }

    /**
     * Clears the snackbar and the activity's spinner, which is keyed by this fragment's id, before
     * the view goes away.
     */
    override fun onDestroyView() {
        snackbar?.dismiss()
        (activity as? LoadingSpinnerProvider)?.hideLoadingSpinner(id)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no return here, so observers are still set up after navigating home.
        if (!FeatureToggles.SHOW_OFFERS.enabled) {
            navigateToTodaysRaces()
        }
        views.loadingSpinner.isVisible = true
        // Each emission hides the spinner and stops the button's loading state before the offer or
        // the not-found layout is drawn.
        viewModel.loadOffer(navArgs.offerCode, navArgs.offerId, navArgs.uuid).observe(viewLifecycleOwner) { offer ->
            views.loadingSpinner.isVisible = false
            views.actionButton.stopLoading()
            if (offer == null) {
                showOfferNotFound()
            } else {
                showOfferDetails(offer)
            }
        }
        viewModel.requestLogin.observe(viewLifecycleOwner) { event ->
            val autoFundedAccount = event.getContentIfNotHandled() ?: return@observe
            // If no offer has loaded, the login request is dropped.
            viewModel.offer?.let { offer ->
                val intent = LoginActivity.newIntent(
                    context = requireContext(),
                    launchRegistration = autoFundedAccount,
                    offerCode = offer.offerCode
                )
                activityResultLauncher.launch(intent)
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Each error is shown once. The button's loading state is stopped so the user can
            // retry, and the snackbar field is overwritten with the newest snackbar.
            it.getContentIfNotHandled()?.let { errorMessageRes ->
                with(views) {
                    actionButton.stopLoading()
                    snackbar = Snackbar.make(root, errorMessageRes, Snackbar.LENGTH_INDEFINITE).apply {
                        setAction(getString(R.string.ok_action)) {
                            dismiss()
                        }
                        show()
                    }
                }
            }
        }
    }

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): OfferDetailsBinding {
        // Passes false so the binding is not attached to the parent here.
        return OfferDetailsBinding.inflate(inflater, parent, false)
    }

}
