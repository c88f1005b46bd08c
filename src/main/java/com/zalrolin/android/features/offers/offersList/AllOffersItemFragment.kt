/*
 * Shows a single offer as one page. It reads the offer id from its arguments and asks the view
 * model for that offer. When the LiveData emits, it fills in the image, title, expiry text and
 * action button, or shows an error view if the offer is null. The action button opens either the
 * home screen or the funding flow, and a successful deposit also leads on to the home screen.
 */
package com.zalrolin.android.features.offers.offersList

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.offers.Offer
import app.offers.getExpirationText
import app.ui.binding.FragmentAllOffersItemBinding
import app.util.formatCurrency
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.common.loadImage
import com.zalrolin.android.features.funding.FundingActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllOffersItemFragment : Hilt_AllOffersItemFragment<FragmentAllOffersItemBinding>() {

    companion object {
        /**
         * Create pages through this method so that the "offerId" key matches the one read back in
         * onViewCreated.
         */
        fun newInstance(offerId: Long): AllOffersItemFragment =
            AllOffersItemFragment().apply {
                arguments = bundleOf(
                    "offerId" to offerId
                )
            }
    }

    private val viewModel by viewModels<AllOffersItemViewModel>()

    // After a successful deposit, send the user on to today's races
    private val fundingActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK moves on; a cancelled funding flow leaves the user on this offer.
            navigateToTodaysRaces()
        }
    }

    private fun navigateToFunding(offer: Offer) {
        // The deposit warning title is passed only when the offer has a minimum amount; otherwise
        // both the amount and the title go through as null.
        val fundingTitle = if (offer.minAmount != null) getString(R.string.offer_deposit_warning) else null
        fundingActivityLauncher.launch(FundingActivity.newIntent(requireContext(),
            offer.minAmount?.formatCurrency(), fundingTitle, offer.fundingIds
        ))
    }

    private fun navigateToTodaysRaces() {
        findNavController()
            .navigate(HomeFragmentDirections.actionToHome())
    }

    /**
     * Inside this block, the bare visibility, text and setOnClickListener calls apply to the
     * activeOffer button, not to the fragment.
     */
    private fun setupOfferActionButton(offer: Offer) = with(views.activeOffer) {
        val actionType = offer.actionType
        views.learnMore.setOnClickListener { view1 ->
            view1.findNavController().navigate(OffersListFragmentDirections
                .actionOffersListToOfferDetails(
                    offer.offerCode, offer.uuid, offer.offerId))
        }
        // Active offers draw the learn-more button with a transparent stroke.
        if (offer.status == OfferStatus.Active) {
            views.learnMore.strokeColor = ColorStateList.valueOf(
                views.learnMore.resources.getColor(android.R.color.transparent, requireContext().theme))
        }
        // Available offers hide the action button; every other status shows it.
        visibility = if (offer.status == OfferStatus.Available) View.GONE else View.VISIBLE
        text = getString(actionType.description)
        setOnClickListener {
            // Only these two action types react to a tap; any other type leaves the button doing
            // nothing.
            when (actionType) {
                OfferActionTypes.BET_NOW -> navigateToTodaysRaces()
                OfferActionTypes.DEPOSIT_NOW -> navigateToFunding(offer)
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments is null, offerId is null and is passed to the view model as is.
        val offerId = arguments?.getLong("offerId")
        // Observing with viewLifecycleOwner ties the observer to the view, and each emission
        // rebinds every field.
        viewModel.getOffer(offerId).observe(viewLifecycleOwner) { offer ->
            if (offer != null) {
                views.offerItemGroup.visibility = View.VISIBLE
                views.offerItemErrorView.visibility = View.GONE
                views.offerImage.loadImage(offer.imageUrl, offer.defaultImageResId)
                views.offerTitle.text = offer.name
                views.offerExpiration.text = offer.getExpirationText(requireContext())
                setupOfferActionButton(offer)
            } else {
                views.offerItemGroup.visibility = View.GONE
                // The action button's visibility is set on its own here, apart from
                // offerItemGroup.
                views.activeOffer.visibility = View.GONE
                views.offerItemErrorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * attachToRoot is false so the fragment framework, not the inflater, adds the view to the
     * container.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentAllOffersItemBinding =
        FragmentAllOffersItemBinding.inflate(inflater, container, false)
}
