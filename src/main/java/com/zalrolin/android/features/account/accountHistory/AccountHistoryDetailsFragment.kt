/*
 * Shows the details of one account-history transaction by rendering state from
 * AccountHistoryDetailsViewModel and passing every user action back to it. onViewCreated
 * subscribes to six view-model flows. Each drives one area: the header and details list, the
 * frozen-wager SSN banner, video playback, bet-again, wager cancellation and program navigation.
 * Each dialog opened here (wager result, video, cancel) reports its closing back to the view model
 * so the matching action state can be reset. Bet-again and cancel outcomes reach the host through
 * closeCallback, which must be registered with setOnActionCompleteListener beforehand or the
 * outcome is dropped.
 */
package com.zalrolin.android.features.account.accountHistory

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.races.program.race.WagerResultBottomSheet
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AccountHistoryDetailsBinding
import account.history.AccountTransaction
import app.util.emptyString
import app.util.format
import app.util.formatTimestamp
import app.util.isNegative
import app.util.navigateToFunding
import app.util.resolveAttributeData
import app.util.roundAmount
import app.bet.WagerResult
import java.math.BigDecimal

/**
 * The base class supplies views, setToolbarTitle and the dismiss methods used below; views is the
 * binding returned by bindContentView.
 */
@AndroidEntryPoint
class AccountHistoryDetailsFragment :
    Hilt_AccountHistoryDetailsFragment<AccountHistoryDetailsBinding>(R.layout.fragment_account_history_details) {
    companion object {
        val TAG: String = AccountHistoryDetailsFragment::class.java.simpleName

        /**
         * Both values are stored only in the arguments bundle under these literal keys; nothing in
         * this class reads them back, so the keys must match whatever consumes them.
         */
        fun createInstance(
            transactionId: String,
            currentRaceDate: String
        ): AccountHistoryDetailsFragment {
            return AccountHistoryDetailsFragment().apply {
                arguments = bundleOf(
                    "transactionId" to transactionId,
                    "currentRaceDate" to currentRaceDate
                )
            }
        }
    }

    private val viewModel by viewModels<AccountHistoryDetailsViewModel>()
    /**
     * Flags are (bet-again succeeded, cancel succeeded, cancel failed) plus an error message;
     * bet-again success sends (true, false, false, ""), while a cancel result sends (false,
     * !showError, showError, message).
     */
    private var closeCallback: ((Boolean, Boolean, Boolean, String) -> Unit)? = null
    /**
     * Receives the two strings from the SSN collection view's submit listener together with the
     * details list view.
     */
    private var onSsnCollection: ((String, String, View) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close a cancel dialog left over from a previous view
        val cancelBottomSheetFragment =
            childFragmentManager.findFragmentByTag(CancelWagerBottomSheet.TAG)

        if (cancelBottomSheetFragment != null && cancelBottomSheetFragment is CancelWagerBottomSheet) {
            cancelBottomSheetFragment.dismissAllowingStateLoss()
        }

        // Each flow is observed through asLiveData on viewLifecycleOwner, so observers stop with
        // the view and a recreated view receives the latest value again. hasData wins over
        // hasError, and when neither is set only the title and spinner change.
        viewModel.accountHistoryDetailsState.asLiveData()
            .observe(viewLifecycleOwner) { accountHistoryDetailsState ->
                setToolbarTitle(accountHistoryDetailsState.title?.let { getString(it) } ?: String.emptyString())
                views.loadingSpinner.isVisible = accountHistoryDetailsState.loading
                if (accountHistoryDetailsState.hasData) {
                    setupDetails(accountHistoryDetailsState)
                } else if (accountHistoryDetailsState.hasError) {
                    showError()
                }
            }

        viewModel.frozenWagerState.asLiveData().observe(viewLifecycleOwner) { frozenWagerState ->
            setupFrozenWagerViews(frozenWagerState)
        }

        viewModel.videoActionState.asLiveData().observe(viewLifecycleOwner) { videoActionState ->
            if (videoActionState.launchVideo) {
                // launchVideo with no videoData does nothing.
                val data = videoActionState.videoData ?: return@observe
                openVideo(data)
            }
        }

        viewModel.betAgainActionState.asLiveData().observe(viewLifecycleOwner) { betAgainState ->
            updateBetAgainActionState(betAgainState)
        }

        viewModel.cancelWagerActionState.asLiveData().observe(viewLifecycleOwner) { cancelWagerState ->
            updateCancelWagerActionState(cancelWagerState)
        }

        viewModel.programActionState.asLiveData().observe(viewLifecycleOwner) { programActionState ->
            if (programActionState.navigateToProgram) {
                navigateToProgram(programActionState)
            }
        }
    }

    /**
     * When showResultDialog is set, the success flag picks the cast, so it must agree with the
     * WagerResult subtype or the cast throws. Without a dialog, a success notifies the host and
     * closes this screen. The loading indicator is updated in every case.
     */
    private fun updateBetAgainActionState(betAgainState: BetAgainActionState) {
        if (betAgainState.showResultDialog) {

            betAgainState.wagerResult?.let {
                if (betAgainState.success)
                    onSuccessfulWager(it as WagerResult.Success)
                else
                    onFailedWager(it as WagerResult.Failure)
            }

        } else if (betAgainState.success) {
            closeCallback?.invoke(true, false, false, String.emptyString())
            dismissAllowingStateLoss()
        }

        if (betAgainState.loading) {
            views.betAgain.startLoading()
        } else {
            views.betAgain.stopLoading()
        }
    }

    private fun updateCancelWagerActionState(cancelWagerState: CancelWagerActionState) {
        // The main details observer also sets this spinner, so whichever state emits last decides
        // its visibility.
        views.loadingSpinner.isVisible = cancelWagerState.loading

        if (cancelWagerState.showCancelWagerView) {
            showCancelWagerDialog()
        }

        // For a failure, showError=true gives the host (false, false, true, message); for a
        // success it gives (false, true, false, "").
        if (cancelWagerState.invokeResult) {
            closeCallback?.invoke(
                false,
                !cancelWagerState.showError,
                cancelWagerState.showError,
                getCancelWagerErrorMessage(cancelWagerState)
            )
            dismiss()
        }
    }

    /**
     * A failure with a blank message falls back to the generic text that includes the customer
     * service phone; a non-error result always yields an empty string.
     */
    private fun getCancelWagerErrorMessage(cancelWagerState: CancelWagerActionState): String =
        if (cancelWagerState.showError) {
            if (cancelWagerState.errorMessage.isBlank()) {
                getString(
                    R.string.account_history_cancel_wager_error_message,
                    getString(R.string.customer_service_phone)
                )
            } else {
                cancelWagerState.errorMessage
            }
        } else {
            String.emptyString()
        }

    /**
     * Missing values fall back to an empty code, Thoroughbred and race 1; the code is lowercased.
     * popUpTo(todaysRacesFragment) is not inclusive, so Back from the program returns to today's
     * races.
     */
    private fun navigateToProgram(programState: ProgramActionState) {
        val action = ProgramFragmentArgs(
            programState.brisCode?.lowercase() ?: String.emptyString(),
            programState.trackType ?: TrackType.Thoroughbred,
            programState.raceNumber ?: 1,
            trackName = programState.trackName ?: String.emptyString(),
            quickbetdata = programState.quickBet
        )

        findNavController().navigate(R.id.races_graph, action.toBundle(), navOptions {
            this.popUpTo(R.id.todaysRacesFragment)
        })
    }

    private fun onFailedWager(wagerResult: WagerResult.Failure) {
        // The host check runs before the dialog is built, so a host without LocationProvider fails
        // even for errors unrelated to location.
        val locationProvider = activity as? LocationProvider ?: throw IllegalStateException(
            "Activities showing an AccountHistoryFragment must implement the LocationProvider interface"
        )

        val dialog = WagerResultBottomSheet.create(wagerResult)
        dialog.setOnCloseListener {
            viewModel.onFailedWagerDialogClosed()
        }

        // Only these four errors wire the action button; every other error gets a dialog with just
        // the close listener.
        when (wagerResult.error) {
            WagerErrors.RUNNER_UNAVAILABLE -> {
                dialog.setOnActionButtonListener {
                    viewModel.onCopyWagerClick()
                }
            }
            WagerErrors.INSUFFICIENT_FUNDS -> {
                dialog.setOnActionButtonListener {
                    // The popup text is only built when fundsNeeded is present; otherwise
                    // popupMessage stays null.
                    val popupMessage = wagerResult.fundsNeeded?.let {
                        requireContext().getString(
                            R.string.insufficient_fund_warning,
                            wagerResult.fundsNeeded.format()
                        )
                    }
                    findNavController().navigateToFunding(
                        FundingActions.DEPOSIT.displayName,
                        fundsNeeded = wagerResult.fundsNeeded.toString(),
                        popupMessage = popupMessage
                    )
                }
            }
            WagerErrors.LOCATION_SETTING_ERROR -> {
                dialog.setOnActionButtonListener {
                    locationProvider.launchLocationSettings()
                }
            }
            WagerErrors.LOCATION_NOT_ALLOWED -> {
                dialog.setOnActionButtonListener {
                    locationProvider.launchAppSettings()
                }
            }
            else -> {
            }
        }

        dialog.show(childFragmentManager, "wager_failed_dialog")
    }

    private fun onSuccessfulWager(wagerResult: WagerResult.Success) {
        val dialog = WagerResultBottomSheet.create(
            wagerResult, true, 5_000
        )
        // Closing the dialog tells the view model, which can then clear showResultDialog.
        dialog.setOnCloseListener {
            viewModel.onWagerSuccessDialogClosed()
        }
        dialog.show(childFragmentManager, "wager_success_dialog")
    }

    private fun openVideo(videoParams: VideoDialogData) {
        val dialog = VideoDialogFragment.newInstance(videoParams)
        dialog.setOnCloseListener {
            viewModel.onVideoDialogClosed()
        }
        dialog.show(childFragmentManager, "Video")
    }

    private fun setupDetails(state: AccountHistoryDetailsState) {
        views.error.isVisible = false
        views.detailsList.isVisible = true
        // hasData is taken to imply a transaction; a null here throws.
        val item = state.transaction!!
        views.amount.apply {
            isVisible = true
            // Winning wagers use the theme's colorAction and all others colorPrimary, resolved
            // from the theme attribute at runtime.
            val statusColorResId =
                if (!item.isWinningWager()) {
                    R.attr.colorPrimary
                } else {
                    R.attr.colorAction
                }
            setTextColor(context.resolveAttributeData(statusColorResId))
            text = item.amount.format(showSign = true)
        }
        views.title.apply {
            isVisible = true
            text = item.title
        }
        views.subheading.apply {
            isVisible = true
            text = item.subTitle
        }
        // isTodayTransaction is passed as shouldShowProgramButton, so the program button appears
        // only for today's transactions.
        if (state.showWagerDetails) {
            setupWagerDetails(
                item,
                state.finishOrder ?: String.emptyString(),
                state.isTodayTransaction,
                state.showVideoButton,
                state.detailsList
            )
        } else {
            setupNonWagerDetails(state.detailsList, item)
        }
    }

    private fun setupFrozenWagerViews(frozenWagerState: FrozenWagerState) {
        views.ssnBannerLabel.text = if (frozenWagerState.isFrozenWager) {
            getString(R.string.ssn_banner_label_text)
        } else frozenWagerState.currentTransactionStatus
        views.ssnBannerButton.isVisible = frozenWagerState.isFrozenWager

        // transitionToState is called with ssn_collapsed only when the wager isn't frozen and the container isn't
        // already in that state.
        if (!frozenWagerState.isFrozenWager && views.ssnContainer.currentState != R.id.ssn_collapsed) {
            views.ssnContainer.transitionToState(R.id.ssn_collapsed)
        }

        // The winning amount and submit listener are only set when a frozen wager object is
        // present; the listener replaces any earlier one on each emission.
        if (frozenWagerState.isFrozenWager) {
            frozenWagerState.frozenWager?.let {
                views.ssnCollectionView.winningAmount = frozenWagerState.winningAmount
                views.ssnCollectionView.setOnSubmitListener { ssnFirstThree, ssnMiddleTwo ->
                    onSsnCollection?.invoke(ssnFirstThree, ssnMiddleTwo, views.detailsList)
                }
            }
        }
    }

    /**
     * Only the program and delete groups are hidden here; buttonsContainer keeps whatever
     * visibility it had.
     */
    private fun setupNonWagerDetails(
        itemDetails: List<Pair<Int, String>>,
        item: AccountTransaction
    ) {
        views.programButtonGroup.isVisible = false
        views.deleteButtonGroup.isVisible = false
        setupRecyclerView(itemDetails, item)
    }

    private fun setupWageringDetailsButtons(
        item: AccountTransaction,
        shouldShowProgramButton: Boolean,
        showVideoButton: Boolean
    ) {
        views.buttonsContainer.isVisible = true
        // The host check happens while the buttons are set up, before any click, so a missing
        // LocationProvider fails as soon as wager details render.
        val locationProvider = activity as? LocationProvider
            ?: throw IllegalStateException("Activities showing an AccountHistoryFragment must implement the LocationProvider interface")

        // Both the group and the button inside it are toggled. Delete, copy and bet-again appear
        // only for pending wagers, while program and video follow the passed flags.
        views.programButtonGroup.isVisible = shouldShowProgramButton
        views.deleteButtonGroup.isVisible = item.pending
        views.copyButtonGroup.isVisible = item.pending
        views.videoButtonGroup.isVisible = showVideoButton

        views.programButton.let {
            it.isVisible = shouldShowProgramButton
            it.setOnClickListener {
                viewModel.onProgramClick()
            }
        }

        views.deleteButton.let {
            it.isVisible = item.pending
            it.setOnClickListener {
                viewModel.onCancelWagerClick()
            }
        }

        views.copyButton.let {
            it.isVisible = item.pending
            it.setOnClickListener {
                viewModel.onCopyWagerClick()
            }
        }

        views.videoButton.let {
            it.isVisible = showVideoButton
            it.setOnClickListener {
                viewModel.onVideoClick()
            }
        }

        views.betAgain.let { button ->
            button.isVisible = item.pending
            button.setOnClickListener {
                // The provider is handed to the view model so bet-again can use location.
                viewModel.onBetAgainClick(locationProvider)
            }
        }
    }

    private fun setupWagerDetails(
        item: AccountTransaction,
        finishOrder: String,
        shouldShowProgramButton: Boolean,
        showVideoButton: Boolean,
        itemDetails: List<Pair<Int, String>>
    ) {
        setupWageringDetailsButtons(item, shouldShowProgramButton, showVideoButton)

        setupVideoButtonTitle(item)

        // The adapter only exists after setupRecyclerView has run on an earlier emission, so on
        // the first pass the finish row comes from itemDetails, and later passes patch it in
        // place.
        if (!finishOrder.isBlank() && views.detailsList.adapter != null) {
            setupFinishOrder(finishOrder)
        }

        roundAmount(item.amount)
        // A missing wager amount shows as zero; the rounded value is formatted, in the negative
        // style when below zero.
        var wagerAmount = item.wagerAmount ?: BigDecimal.ZERO
        wagerAmount = roundAmount(wagerAmount)

        views.betType.let {
            it.isVisible = true
            it.text = item.betType?.abbreviation ?: String.emptyString()
        }

        views.betAmount.let {
            it.isVisible = true
            it.text = wagerAmount.format(
                negativeStyle = isNegative(wagerAmount)
            )
        }

        views.runners.let {
            it.isVisible = true
            it.text = item.displayRunners
        }

        views.winningIcon.isVisible = item.isWinningWager()

        views.ssnContainer.isVisible = true
        views.ssnContainerDivider.isVisible = true

        setupRecyclerView(itemDetails, item)
    }

    private fun setupVideoButtonTitle(item: AccountTransaction) {
        // Pending wagers get the live title and settled ones the replay title.
        if (item.pending) {
            views.videoButtonTitle.text =
                getString(R.string.account_history_details_video_btn_title_live)
        } else {
            views.videoButtonTitle.text =
                getString(R.string.account_history_details_video_btn_title_replay)
        }
    }

    private fun setupRecyclerView(
        itemDetails: List<Pair<Int, String>>,
        item: AccountTransaction
    ) {
        // The list is built only once; later emissions with a different itemDetails do not rebuild
        // it, and only the finish row is updated, by setupFinishOrder.
        if (views.detailsList.adapter == null) {
            val details = itemDetails.toMutableList()

            // The date and time rows are appended after the given details, so three detail rows
            // become five, with the date at index 3 and the time at index 4.
            details.add(
                details.size,
                Pair(
                    R.string.account_history_details_date,
                    formatTimestamp("MMM d, yyyy", item.transactionDate)
                )
            )

            details.add(
                details.size,
                Pair(
                    R.string.time_label,
                    formatTimestamp("h:mm:ss a/z", item.transactionDate)
                )
            )

            views.detailsList.let {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = DetailsAdapter(details)
                it.addItemDecoration(ListItemDivider())
            }
        }
    }

    private fun setupFinishOrder(finishOrder: String) {
        val adapter = views.detailsList.adapter as? DetailsAdapter ?: return

        // Rows are matched by comparing resolved label text rather than resource ids. If the
        // fragment has no context the lookup finds nothing and returns.
        val finishDetail =
            adapter.listItems.firstOrNull { context?.getString(it.first) == resources.getString(R.string.account_history_details_finish) }
                ?: return
        val finishDetailsIndex = adapter.listItems.indexOf(finishDetail)
        if (finishDetailsIndex >= 0 && finishDetailsIndex < adapter.listItems.size) {
            // The row is replaced only when the text differs ignoring case, so "A-b" against "a-B"
            // leaves the adapter untouched.
            if (!finishDetail.second.equals(finishOrder, ignoreCase = true)) {
                val replacementItemData = finishDetail.copy(
                    second = finishOrder
                )
                adapter.updateItem(finishDetailsIndex, replacementItemData)
            }
        }
    }

    private fun showCancelWagerDialog() {
        val dialog = CancelWagerBottomSheet.createInstance()
        dialog.setOnCloseListener { cancelWager ->
            viewModel.onCancelWagerDialogAction(cancelWager)
        }
        // Showing it under TAG lets onViewCreated find and dismiss a leftover instance after the
        // view is recreated.
        dialog.show(childFragmentManager, CancelWagerBottomSheet.TAG)
    }

    /**
     * setupDetails hides the error view again on the next data emission, but only restores the
     * views it sets.
     */
    private fun showError() {
        views.error.isVisible = true
        hideDetailsViews()
    }

    private fun hideDetailsViews() {
        views.buttonsContainer.isVisible = false
        views.betAgain.isVisible = false
        views.title.isVisible = false
        views.subheading.isVisible = false
        views.amount.isVisible = false
        views.winningIcon.isVisible = false
        views.betType.isVisible = false
        views.betAmount.isVisible = false
        views.runners.isVisible = false
        views.ssnContainer.isVisible = false
        views.ssnContainerDivider.isVisible = false
        views.detailsList.isVisible = false
    }

    override fun bindContentView(contentView: View): AccountHistoryDetailsBinding {
        return AccountHistoryDetailsBinding.bind(contentView)
    }

    /**
     * Stored only in a field, so it replaces any earlier listener and is lost if the fragment is
     * recreated; the host must set it again.
     */
    fun setOnActionCompleteListener(block: (Boolean, Boolean, Boolean, String) -> Unit) {
        closeCallback = block
    }

    /**
     * Like closeCallback, this is held only in memory and is not restored after recreation.
     */
    fun setSsnCollectionListener(block: (String, String, View) -> Unit) {
        onSsnCollection = block
    }
}
