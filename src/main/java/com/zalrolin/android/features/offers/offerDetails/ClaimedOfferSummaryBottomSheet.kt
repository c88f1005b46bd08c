/*
 * Shows a bottom sheet that summarizes one claimed offer from the view model's UI state.
 * onViewCreated observes uiState; each emission shows or hides the spinner, then either fills in
 * the summary or swaps in an error view. The summary has a title, detail rows, a status label, a
 * playthrough indicator and action buttons. Detail rows are pairs of a string resource id and a
 * formatted value, chosen by promo flag and offer status. Button taps go to the callback passed to
 * setOnOfferActionListener, so the host must set it for taps to do anything.
 */
package com.zalrolin.android.features.offers.offerDetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.account.accountHistory.DetailsAdapter
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OfferDetailsBinding2
import app.offers.Offer
import app.util.formatDateRange
import app.util.formatEndedDateTime
import app.util.formatMonthDate
import app.util.formatMonthDateTime
import app.util.formatMonthDateTimeZone
import app.util.formatTimeOfDay
import app.util.emptyString
import app.util.formatAsCurrency
import app.util.getColorFromAttr
import java.math.BigDecimal

@AndroidEntryPoint
class ClaimedOfferSummaryBottomSheet :
    Hilt_ClaimedOfferSummaryBottomSheet<OfferDetailsBinding2>(R.layout.include_claimed_offer_summary) {

    // Private

    private val viewModel : ClaimedOfferDetailsViewModel by viewModels()

    /**
     * Promo and non-promo offers use separate row builders because ended promos show dates and
     * opt-out details rather than amounts.
     */
    private fun getDetailsList(offer: Offer): List<Pair<Int, String>> {

        return when (offer.isPromo) {
            true -> getPromoDetailsList(offer)
            false -> getOfferDetailsList(offer)
        }
    }

    private fun getOfferDetailsList(offer: Offer): List<Pair<Int, String>> {

        val summaryItems: MutableList<Pair<Int, String>> = mutableListOf()

        // Only Active and Ended produce rows; any other status returns an empty list, so the
        // recycler view shows no rows. A null formatter result becomes an empty string, so the row
        // still appears with a blank value.
        when (offer.status) {
            OfferStatus.Active -> {
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_date, offer.formatMonthDate() ?: String.emptyString()))
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_time, offer.formatTimeOfDay() ?: String.emptyString()))
            }
            OfferStatus.Ended -> {
                summaryItems.add(Pair(R.string.claimed_offer_summary_offer_amount_title, offer.amount.formatAsCurrency(true)))
                summaryItems.add(Pair(R.string.claimed_offer_summary_amount_awarded_title, offer.amountAwarded.formatAsCurrency(true)))
                summaryItems.add(Pair(R.string.claimed_offer_summary_offer_type_title, getOfferTypeDisplay(offer)))
                summaryItems.add(Pair(R.string.claimed_offer_summary_completed_title, offer.formatEndedDateTime() ?: String.emptyString()))
                // An ended offer shows opt-in as one date-time row, while an active one splits it
                // into separate date and time rows.
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_date, offer.formatMonthDateTime() ?: String.emptyString()))
            }
            else -> {}
        }

        return summaryItems
    }

    private fun getOfferTypeDisplay(offer: Offer): String {
        // getOfferDetailsList is reached only when isPromo is false, so it always shows "BONUS",
        // and the promo builder always shows "PROMO".
        return if (offer.isPromo) "PROMO" else "BONUS"
    }

    private fun getPromoDetailsList(offer: Offer): List<Pair<Int, String>> {

        val summaryItems: MutableList<Pair<Int, String>> = mutableListOf()

        when (offer.status) {
            OfferStatus.Active -> {
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_date, offer.formatMonthDate() ?: String.emptyString()))
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_time, offer.formatTimeOfDay() ?: String.emptyString()))
            }
            OfferStatus.Ended -> {
                summaryItems.add(Pair(R.string.claimed_offer_summary_offer_type_title, getOfferTypeDisplay(offer)))
                summaryItems.add(Pair(R.string.claimed_offer_summary_offer_dates, offer.formatDateRange() ?: String.emptyString()))

                // The opt-out row is added only for promos that ended without expiring, which
                // matches the "OPTED-OUT" status label set in setupOfferSummaryStatus.
                if(!offer.isExpired) {
                    summaryItems.add(Pair(R.string.claimed_offer_summary_opt_out_date, offer.formatMonthDateTimeZone() ?: String.emptyString()))
                }
                summaryItems.add(Pair(R.string.claimed_offer_summary_opt_in_date, offer.formatMonthDate() ?: String.emptyString()))
            }
            else -> {}
        }

        return summaryItems
    }

    /**
     * Each style argument is applied only when it is non-null and the view is a MaterialButton;
     * other views get only visibility and the click handler. By default the button is visible only
     * for Active offers.
     */
    private fun setupButton(
        offer: Offer,
        action: OfferActions,
        button: View,
        visible: Boolean = offer.status == OfferStatus.Active,
        text: String? = null,
        @AttrRes attrColor: Int? = null,
        @ColorRes rippleColor: Int? = null,
        @AttrRes attrTextColor: Int? = null
    ) {
        text?.let {
            (button as? MaterialButton)?.text = it
        }

        attrColor?.let {
            (button as? MaterialButton)?.strokeColor =
                ColorStateList.valueOf(requireContext().getColorFromAttr(it))
        }

        rippleColor?.let {
            (button as? MaterialButton)?.setRippleColorResource(it)
        }

        attrTextColor?.let {
            (button as? MaterialButton)?.setTextColor(requireContext().getColorFromAttr(it))
        }

        button.visibility = if (visible) View.VISIBLE else View.GONE
        button.setOnClickListener {
            // onOfferAction is read when the tap happens, not when the button is set up, so a
            // listener registered after setup still receives taps.
            onOfferAction?.invoke(action, offer)
        }
    }

    /**
     * The indicator is made visible only when the offer has playthrough data; otherwise its
     * visibility is left as the layout sets it. A null minAmount is passed as zero.
     */
    private fun setupOfferPlaythroughIndicator(offer: Offer) {
        views.playthroughIndicator.let { b ->
            offer.playthrough?.let { pt ->
                b.updateProgress(pt.progressPercentage, pt.getPlaythroughText(b.context, offer.minAmount ?: BigDecimal.ZERO))
                b.setOfferAmountText(pt.getDescription(b.context, offer.amount))
                b.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs for every data emission, so each step must tolerate being repeated on the same views.
     */
    private fun setupOfferSummary(offer: Offer) {
        views.title.setText(offer.name)
        setupOfferSummaryRecyclerView(offer)
        setupOfferSummaryStatus(offer)

        if (offer.status == OfferStatus.Active) {
            setupOfferPlaythroughIndicator(offer)
        }

        setupOfferSummaryButtons(offer)
        // Undoes showError in case an earlier emission was an error.
        views.claimedOfferDetails.visibility = View.VISIBLE
        views.claimedOfferError.visibility = View.GONE
    }

    /**
     * The details icon button passes visible = true, so it shows for every status, while the
     * bet/deposit button follows the Active-only default.
     */
    private fun setupOfferSummaryButtons(offer: Offer) {
        // Offer Details Icon Button
        setupButton(offer, OfferActions.DETAILS, views.buttonImage, true)

        // Bet Now/Deposit Now Button
        if (offer.requiresDeposit) {
            // Deposit Now Button
            setupButton(
                offer,
                OfferActions.DEPOSIT_NOW,
                views.betNowButton,
                text = getString(R.string.deposit_now_action),
                attrColor = R.attr.colorAction,
                rippleColor = R.color.btn_action_ripple_color,
                attrTextColor = com.zalrolin.android.R.attr.colorPrimary
            )
        } else {
            // Bet Now Button
            setupButton(
                offer,
                OfferActions.BET_NOW,
                views.betNowButton,
                text = getString(R.string.action_bet_now),
                attrColor = R.attr.colorSecondary,
                rippleColor = R.color.btn_text_ripple_color,
                attrTextColor = R.attr.colorSecondary
            )
        }
    }

    private fun setupOfferSummaryRecyclerView(offer: Offer) {
        with (views.recyclerView) {
            // A new adapter replaces the old one on each emission, so the rows always match the
            // latest offer.
            adapter = DetailsAdapter(getDetailsList(offer))
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ListItemDivider())
        }
    }

    /**
     * Active offers get the colorAction text color; other statuses keep the layout's color. For an
     * ended promo, the assignmentStatus text is overwritten by "EXPIRED" or "OPTED-OUT".
     */
    private fun setupOfferSummaryStatus(offer: Offer) {
        views.status.apply {
            setText(offer.assignmentStatus)

            if (offer.status == OfferStatus.Active) {
                setTextColor(requireContext().getColorFromAttr(R.attr.colorAction))
            }

            if (offer.status == OfferStatus.Ended && offer.isPromo) {
                val type = if (offer.isExpired) "EXPIRED" else "OPTED-OUT"
                text = type
            }
        }
    }

    // View Element Setup

    private fun showError() {
        // Hides every summary view, including the buttons and the indicator that setupOfferSummary
        // may have shown, so that only the error view remains.
        views.claimedOfferDetails.visibility = View.GONE
        views.betNowButton.visibility = View.GONE
        views.offerDetailsButton.visibility = View.GONE
        views.playthroughIndicator.visibility = View.GONE

        views.claimedOfferError.apply {
            title = getString(R.string.error_sorry_title)
            mainMessage = getString(R.string.offer_details_not_loaded_message)
            visibility = View.VISIBLE
        }
    }

    // Handlers

    private var onOfferAction: ((OfferActions, Offer) -> Unit)? = null

    /**
     * Stores a single callback; calling this again replaces the earlier one.
     */
    fun setOnOfferActionListener(block: (OfferActions, Offer) -> Unit) {
        onOfferAction = block
    }

    // Fragment Overrides

    override fun bindContentView(view: View): OfferDetailsBinding2 {
        return OfferDetailsBinding2.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.claimed_offer_summary_title)
        setToolbarTitle(title)

        // The observer is tied to viewLifecycleOwner, so updates stop when the sheet's view is
        // destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner, { state ->
            views.loadingSpinner.visibility = if (state.loading) {
                View.VISIBLE
            } else {
                View.GONE
            }

            when {
                // When both flags are set, hasData wins. When neither is set, only the spinner
                // changes. The cast assumes data holds an Offer whenever hasData is true.
                state.hasData -> setupOfferSummary(state.data as Offer)
                state.hasError -> showError()
            }
        })
    }

    // Companion Object

    companion object {
        /**
         * Uses the simple class name as a tag.
         */
        val TAG: String = ClaimedOfferSummaryBottomSheet::class.java.simpleName

        fun createInstance(offerId: Long, offerClaimId: Int?): ClaimedOfferSummaryBottomSheet {
            val fragment = ClaimedOfferSummaryBottomSheet()
            // A null offerClaimId is stored in the bundle as null under its key.
            fragment.arguments = bundleOf("OFFER_ID" to offerId, "OFFER_CLAIM_ID" to offerClaimId)

            return fragment
        }

        /**
         * Tells the host which button was tapped; it is passed to the callback together with the
         * offer.
         */
        enum class OfferActions {
            DETAILS, BET_NOW, DEPOSIT_NOW
        }
    }
}
