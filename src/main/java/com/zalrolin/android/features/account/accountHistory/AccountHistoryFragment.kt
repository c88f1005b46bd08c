/*
 * Shows the user's account transactions one day at a time, with day paging, a date picker,
 * pull-to-refresh for today, a waiting-room state and a banner that collects SSN digits for a
 * frozen wager. On view creation it either launches login for a result or goes straight to
 * loadAccountHistory. That method wires the view-model observers and buttons, then initializes the
 * view model, fetches today's transactions and selects today. The view model holds
 * lastSelectedDate, earliestAllowedDate and the waiting-room state, which the fragment reads when
 * paging, refreshing and preparing the options menu.
 */
package com.zalrolin.android.features.account.accountHistory

import account.history.AccountTransaction
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import app.dialogs.DatePickerDialogFragment
import app.dialogs.DisclaimerDialog
import app.ui.binding.AccountHistoryBinding
import app.ui.binding.WaitingRoomBinding
import app.util.CurrencyUtils
import app.util.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Date

@AndroidEntryPoint
class AccountHistoryFragment :
    Hilt_AccountHistoryFragment<AccountHistoryBinding>() {
    override val screenName: String = "Account History Screen"

    /**
     * Kept so the close listener can clear it; set only in onTransactionSelected.
     */
    private var transactionDetailsDialog: AccountHistoryDetailsFragment? = null
    /**
     * Last snackbar shown, kept so a new SSN submit and onStop can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Lazy because views.root exists only after inflation; the waiting-room views are bound from
     * the same root as the main binding.
     */
    private val waitingRoom by lazy { WaitingRoomBinding.bind(views.root) }
    private val viewModel: AccountHistoryViewModel by viewModels()

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires. A successful login loads the history; a cancel or any other
     * result leaves for the home destination.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode == Activity.RESULT_OK) {
            true -> {
                loadAccountHistory()
            }
            else -> NavHostFragment.findNavController(this)
                .navigate(TodaysRacesFragmentDirections.actionHome())
        }
    }

    /**
     * Observers are attached before the coroutine runs so the emissions it triggers are received.
     * This runs once per onViewCreated, either directly or after login succeeds.
     */
    private fun loadAccountHistory() {
        setupObservers()
        // The steps run in order in one coroutine: init, then today's fetch, then today's
        // selection. The paging bar is shown only when singleDayModeEnabled is true after init.
        viewLifecycleOwner.lifecycleScope.launch {
            views.swipeRefreshLayout.isRefreshing = true

            viewModel.initAccountHistory()
            viewModel.fetchTodaysTransactions()
            onDateSelected(DateUtils.getNow())

            views.pagingAppBar.visibility =
                if (viewModel.singleDayModeEnabled) View.VISIBLE else View.GONE
            views.swipeRefreshLayout.isRefreshing = false
        }

        // Next and previous move one day from lastSelectedDate; onDateSelected enables the buttons
        // so paging stays between earliestAllowedDate and today.
        views.nextButton.setOnClickListener {
            onDateSelected(DateUtils.addDays(viewModel.lastSelectedDate, 1))
        }
        views.previousButton.setOnClickListener {
            onDateSelected(DateUtils.addDays(viewModel.lastSelectedDate, -1))
        }
        views.swipeRefreshLayout.setOnRefreshListener {
            // Only today's transactions (or the waiting room) are refreshed
            (DateUtils.isToday(viewModel.lastSelectedDate) || viewModel.isWaitingRoomOn()).let {
                if (it) {
                    // The spinner is cleared only after the fetch returns; for a past day with no
                    // waiting room it is cleared at once because nothing is refetched.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.fetchTodaysTransactions()
                        views.swipeRefreshLayout.isRefreshing = false
                    }
                } else {
                    views.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * The spinner stays on until the transactions or emptyTransactionList observer clears it. For
     * today, refresh is enabled and next is disabled; for an earlier day it is the reverse.
     * Previous is enabled only when the date is strictly after earliestAllowedDate, so on that
     * exact day it is disabled.
     */
    private fun onDateSelected(date: Date) {
        views.noTransactions.visibility = View.GONE
        views.swipeRefreshLayout.isRefreshing = true
        viewModel.loadTransactions(date)
        views.swipeRefreshLayout.isEnabled = DateUtils.isToday(date)
        views.nextButton.isEnabled = !DateUtils.isToday(date)
        views.previousButton.isEnabled = date > viewModel.earliestAllowedDate
    }

    /**
     * By default the error snackbar is anchored to the list; the details dialog passes its own
     * view so the message appears over it. Nothing is shown on success. A first failed attempt
     * gets the generic message; later failures get a message that includes the customer service
     * number.
     */
    private fun onSubmitSSN(
        firstThree: String,
        middleTwo: String,
        view: View = views.accountHistoryRecyclerView
    ) {
        snackbar?.dismiss()
        viewModel.submitSSNClick(firstThree, middleTwo).observe(viewLifecycleOwner) {
            if (it.success.not()) {
                val errorMessage = when (it.isFirstAttemptError) {
                    true -> getString(R.string.account_history_ssn_update_error)
                    else -> getString(
                        R.string.account_history_ssn_update_error_second_attempt,
                        getString(R.string.customer_service_phone)
                    )
                }

                showSnackBarMessage(errorMessage, view)
            }
        }
    }

    /**
     * Null when the list has no TransactionListAdapter, in which case submitted lists are ignored.
     */
    private val transactionListAdapter: TransactionListAdapter?
        get() = views.accountHistoryRecyclerView.adapter as? TransactionListAdapter

    /**
     * Listeners are attached before the dialog is shown, and the instance is stored so the close
     * listener can clear it.
     */
    internal fun onTransactionSelected(transaction: AccountTransaction) {
        val currentRaceDate = viewModel.currentRaceDate
        AccountHistoryDetailsFragment.createInstance(transaction.transactionId, currentRaceDate)
            .also {
                setupTransactionDetailsListeners(it)
                transactionDetailsDialog = it
            }.run { transactionDetailsDialog?.show(this@AccountHistoryFragment.childFragmentManager, AccountHistoryDetailsFragment.TAG) }
    }

    private fun setWaitingRoomHeader(date: Date) {
        // Today gets a fixed label; any other day is written out with weekday, month name, day and
        // year.
        waitingRoom.waitingRoomHeader.text = when (DateUtils.isToday(date)) {
            true -> getString(R.string.account_history_today)
            else -> DateUtils.formatDateWithPattern(date, "EEEE, MMMM d, yyyy")
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            // An empty list does not show the empty message here; emptyTransactionList does that.
            // The spinner is cleared in both cases.
            transactions.observe(viewLifecycleOwner) {
                transactionListAdapter?.submitList(it)
                if (it.count() > 0) {
                    views.accountHistoryRecyclerView.visibility = View.VISIBLE
                    views.noTransactions.visibility = View.GONE
                }
                views.swipeRefreshLayout.isRefreshing = false
            }

            emptyTransactionList.observe(viewLifecycleOwner) {
                views.swipeRefreshLayout.isRefreshing = false
                views.accountHistoryRecyclerView.visibility = View.GONE
                views.noTransactions.visibility = View.VISIBLE
                views.noTransactions.apply {
                    // The pair holds two dates. If they fall on the same day, the single-day
                    // message is used. Otherwise the range message gets the second date first and
                    // the first date second.
                    mainMessage = (
                        when (DateUtils.isSameDay(it.first, it.second)) {
                            true -> getString(
                                R.string.account_history_no_transactions_message_single_day,
                                DateUtils.formatDateWithPattern(it.first, "MMMM d, yyyy")
                            )
                            else -> getString(
                                R.string.account_history_no_transactions_message,
                                DateUtils.formatDateWithPattern(it.second, "MMMM d, yyyy"),
                                DateUtils.formatDateWithPattern(it.first, "MMMM d, yyyy")
                            )
                        }
                    )
                }
            }

            // The frozen-wager flow is turned into LiveData tied to the view lifecycle. The banner
            // is shown only while a transaction is present, and its amount is both shown in the
            // label and handed to the collection view.
            frozenWager.asLiveData().observe(viewLifecycleOwner) {
                views.ssnContainer.visibility =
                    if (it.transaction != null) View.VISIBLE else View.GONE
                it.transaction?.let { t ->
                    views.ssnBannerLabel.text = getString(
                        R.string.ssn_banner_label,
                        CurrencyUtils.formatCurrency(t.amount)
                    )
                    views.ssnCollectionView.apply {
                        winningAmount = t.amount
                        setOnSubmitListener { f, m -> onSubmitSSN(f, m) }
                        setSubmitState(it.canSubmitSSN, it.submitSSNFailure)
                    }
                }
            }

            waitingRoomStatus.observe(viewLifecycleOwner) {
                setupWaitingRoom(it)
            }
        }
    }

    /**
     * Only the first true flag is acted on, in this order: reload scrolls to the top, loading
     * turns on the spinner, and error shows the message.
     */
    private fun setupTransactionDetailsListeners(fragment: AccountHistoryDetailsFragment?) {
        fragment?.setSsnCollectionListener { f, m, v -> onSubmitSSN(f, m, v) }

        fragment?.setOnActionCompleteListener { reload, isLoading, isError, message ->
            when {
                reload -> views.accountHistoryRecyclerView.scrollToPosition(0)
                isLoading -> views.swipeRefreshLayout.isRefreshing = true
                isError -> showSnackBarMessage(message)
            }
        }

        fragment?.setOnCloseListener { transactionDetailsDialog = null }
    }

    private fun setupWaitingRoom(waitingRoomOn: Boolean) {
        views.transactionContainer.visibility = if (!waitingRoomOn) View.VISIBLE else View.GONE
        waitingRoom.waitingRoomGroup.visibility = if (!waitingRoomOn) View.GONE else View.VISIBLE
        // Refresh is enabled only while the waiting room is on, which overrides what
        // onDateSelected set. Invalidating the menu reruns onPrepareOptionsMenu so the date picker
        // matches the new state.
        views.swipeRefreshLayout.isEnabled = waitingRoomOn
        activity?.invalidateOptionsMenu()

        when (waitingRoomOn) {
            true -> setWaitingRoomHeader(viewModel.lastSelectedDate)
            else -> Unit
        }

    }

    private fun showSnackBarMessage(
        message: String,
        view: View = views.accountHistoryRecyclerView
    ) {
        // The snackbar is created as indefinite and then set to a long duration, so it hides after
        // the long timeout. The OK action does nothing beyond the dismissal a snackbar action
        // triggers.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.ok_action) { }
            setDuration(Snackbar.LENGTH_LONG)
            show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Existing items are cleared so only this screen's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.options_account_history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_open_date_picker -> {
                // The picker starts at the selected date and is bounded by earliestAllowedDate.
                // Its tag must match the lookup in onViewCreated that reattaches the callback.
                DatePickerDialogFragment(
                    viewModel.lastSelectedDate,
                    viewModel.earliestAllowedDate
                ) {
                    onDateSelected(it)
                }.also {
                    it.show(childFragmentManager, "Date Picker")
                }
                true
            }
            R.id.action_wagers_disclaimer -> {
                // If the fragment is detached, no dialog is shown, but the item still counts as
                // handled.
                activity?.let {
                    DisclaimerDialog.newInstance(
                        getString(R.string.account_history_wagers_disclaimer),
                        getString(R.string.account_history_wagers_disclaimer_title)
                    ).show(it.supportFragmentManager, "disclaimer_dialog")
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // While the waiting room is on, the date picker is disabled and its icon switches to the
        // disabled calendar.
        val isEnabled = !viewModel.isWaitingRoomOn()
        val drawableRes = when (isEnabled) {
            true -> R.drawable.ic_icon_calendar
            else -> R.drawable.ic_icon_calendar_disable
        }
        menu.findItem(R.id.action_open_date_picker).apply {
            setEnabled(isEnabled)
            icon = ContextCompat.getDrawable(requireContext(), drawableRes)
        }
    }

    override fun onStart() {
        super.onStart()
        eventManager.onScreenStarted("Account History")
    }

    override fun onStop() {
        super.onStop()
        eventManager.onScreenStopped("Account History")
        // Dismissed so the snackbar does not outlive the visible screen.
        snackbar?.dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // A details dialog restored by the fragment manager is dismissed, since its listeners are
        // only attached in onTransactionSelected.
        childFragmentManager
            .findFragmentByTag(AccountHistoryDetailsFragment.TAG)
            .let {
                it as? AccountHistoryDetailsFragment
            }
            ?.dismissAllowingStateLoss()
        // A restored date picker keeps its dates but not its callback, so it is given it again.
        (childFragmentManager.findFragmentByTag("Date Picker") as? DatePickerDialogFragment)
            ?.onDateSelected = ::onDateSelected

        if (!FeatureToggles.ACCOUNT_HISTORY.enabled) {
            NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.actionToHome())
        }

        views.accountHistoryRecyclerView.apply {
            isVerticalScrollBarEnabled = true
            layoutManager = LinearLayoutManager(requireContext())
            // Tapping a row opens the details dialog for that transaction.
            adapter = TransactionListAdapter(::onTransactionSelected)
            addItemDecoration(TransactionListAdapter.AccountHistoryItemDivider())
        }

        // A signed-out user is sent to login, and the launcher callback decides whether to load; a
        // signed-in user loads at once.
        if (!viewModel.isLoggedIn()) {
            val intent = LoginActivity.newIntent(requireContext())
            activityResultLauncher.launch(intent)
        } else {
            loadAccountHistory()
        }
    }

    /**
     * The binding is not attached to the container here, so the fragment returns its root itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = AccountHistoryBinding.inflate(inflater, container, false)

    companion object
}
