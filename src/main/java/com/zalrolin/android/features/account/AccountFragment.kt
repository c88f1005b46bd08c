/*
 * Shows the account menu screen, or sends the user to the login screen when no one is logged in.
 * onLoginChanged runs once when the view is created and again on each login-change emission. When
 * a user is logged in, it calls setupView, which shows the app bar, binds the username and account
 * number, refreshes the balance and builds the list of menu rows. The balance text is observed
 * separately and formatted as currency each time the balance view model emits.
 */
package com.zalrolin.android.features.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MyAccountFragmentBinding
import legal.AccountListAdapter
import legal.AccountListItem
import app.util.CurrencyUtils
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.AccountBalanceViewModel

class AccountFragment : Hilt_AccountFragment<MyAccountFragmentBinding>() {
    override val screenName = "Account Menu "

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment.
     */
    private val viewModel: AccountViewModel by viewModels()
    private val accountBalanceViewModel: AccountBalanceViewModel by viewModels()

    /**
     * Instead of showing the menu, a logged-out user is navigated to the login destination.
     */
    private fun onLoginChanged() {
        if (viewModel.isLoggedIn) {
            setupView()
        } else {
            findNavController().navigate(HomeFragmentDirections.actionToLoginFragment())
        }
    }

    /**
     * Rows appear in this order: history (only when its toggle is on), funds, rewards (only when
     * its toggle is on), preferences and sign out. With both toggles off there are three rows. The
     * trailing lambda on each row is its click action.
     */
    private fun getListItems(): List<AccountListItem> {
        val list = mutableListOf<AccountListItem>().apply {
            if(FeatureToggles.ACCOUNT_HISTORY.enabled) {
                add(
                    AccountListItem(
                        title = R.string.my_account_account_history_heading,
                        details = getString(R.string.my_account_account_history_subheading)) {
                        findNavController().navigate(R.id.accountHistoryFragment)
                    }
                )
            }
            add(
                AccountListItem(
                    title = R.string.my_account_my_funds_heading,
                    details = resources.getString(R.string.my_account_my_funds_subheading)) {
                    findNavController().navigate(R.id.myFundsFragment)
                }
            )
            if(FeatureToggles.REWARDS.enabled) {
                add(
                    AccountListItem(
                        title = R.string.my_account_rewards_heading,
                        details = resources.getString(R.string.my_account_rewards_subheading)) {
                        findNavController().navigate(R.id.myRewardsFragment)
                    }
                )
            }
            add(
                AccountListItem(
                    R.string.my_account_preferences_header,
                    resources.getString(R.string.my_account_preferences_subheading),
                ) {
                    findNavController().navigate(R.id.preferencesFragment)
                }
            )
            // Sign out has no subheading and does not navigate. It only asks the view model to log
            // out.
            add(
                AccountListItem(
                    title = R.string.my_account_sign_out_heading,
                    details = null,
                ) {
                    viewModel.onSignOutClicked()
                }
            )
        }

        return list
    }

    /**
     * A new adapter is created on every call, so each setupView replaces the whole list.
     */
    private fun setupRecyclerView() {
        views.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AccountListAdapter(getListItems())
        }
    }

    private fun setupView() {
        // With no logged-in user, the app bar is hidden, but the menu list below is still built.
        if(!viewModel.isLoggedIn) {
            views.appBar.visibility = View.GONE
        } else {
            views.appBar.visibility = View.VISIBLE

            // Tapping either the deposit button or the balance opens the funding graph.
            listOf(views.depositButton, views.accountBalance).forEach {
                it.setOnClickListener { view ->
                    findNavController().navigate(R.id.funding_graph)
                }
            }

            viewModel.username.observe(viewLifecycleOwner) { views.username.text = it }
            viewModel.accountNumber.observe(viewLifecycleOwner) { views.accountNumber.text = it }

            // This only starts a refresh. The value arrives through the getAccountBalance observer
            // registered in onViewCreated.
            accountBalanceViewModel.refreshAccountBalance()
        }

        setupRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called directly so the current login state is handled before any emission arrives.
        onLoginChanged()
        viewModel.onLoginChange().observe(viewLifecycleOwner) { onLoginChanged() }
        accountBalanceViewModel.getAccountBalance().observe(viewLifecycleOwner) { views.accountBalance.text = CurrencyUtils.format(it) }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): MyAccountFragmentBinding {
        return MyAccountFragmentBinding.inflate(inflater, container, false)
    }
}
