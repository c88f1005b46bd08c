/*
 * Lists the funding methods for one funding action next to the account balance, and sends a tapped
 * method on to its next screen. Navigation arguments choose the action, the ids to load and an
 * optional amount. Two view models publish LiveData that onActivityCreated observes to drive the
 * loading spinner, the balance label, the list or empty view, and an error view. onViewCreated
 * runs before onActivityCreated, so the recycler already has its adapter when the first list
 * arrives. A logged-out user is sent to the login activity, and its result either starts the load
 * or leaves this screen for the root graph.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FundingMethodListBinding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.funding.AccountBalanceViewModel
import com.zalrolin.android.features.funding.fundingErrorDialog.FundingErrorDialogFragment
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import funding.FundingMethodUi
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.util.format

@AndroidEntryPoint
class FundingMethodListFragment :
  Hilt_FundingMethodListFragment<FundingMethodListBinding>() {

  private val navArgs: FundingMethodListFragmentArgs by navArgs()
  private val viewModel: FundingMethodListViewModel by viewModels()
  private val accountBalanceViewModel : AccountBalanceViewModel by viewModels()
  /**
   * This is recomputed from the nav argument through the view model on every read, including for
   * the title and the screen-tracking name.
   */
  private val action: FundingActions
    get() = viewModel.getFundingAction(navArgs.fundingAction)

  /**
   * Refreshes the balance and the method list together; a missing fundingIds argument becomes an
   * empty array.
   */
  private fun loadFundingData() {
    accountBalanceViewModel.refreshAccountBalance()
    viewModel.refreshFundingMethods(action, navArgs.fundingIds ?: intArrayOf())
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The spinner is keyed by this fragment's id, so the hide calls here and in onDestroyView
    // match the show.
    viewModel.fetchingData.observe(
      viewLifecycleOwner,
      { event ->
        when (event.content) {
          true -> {
            activity?.let { activity ->
              activity.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
            }
          }
          false -> {
            activity?.let { activity ->
              activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }
          }
          // no-op
          else -> Unit
        }
      }
    )

    // The label is only made visible once a balance has been emitted.
    accountBalanceViewModel.getAccountBalance().observe(viewLifecycleOwner, { balance ->
      views.fundingListAccountBalance.visibility = View.VISIBLE
      views.fundingListAccountBalance.text = balance.format()
    })

    viewModel.fundingMethods.observe(viewLifecycleOwner) {
      // An empty or null list also hides the error view, so pending offers never show an error
      // over the no-items message.
      if (it.isNullOrEmpty()) {
        views.fundingListNoItems.visibility = View.VISIBLE
        views.fundingListRecycler.visibility = View.GONE
        views.errorView.visibility = View.GONE
      } else {
        views.fundingListNoItems.visibility = View.GONE
        views.fundingListRecycler.visibility = View.VISIBLE
        // A list that arrives while the recycler holds any other adapter is dropped.
        val adapter = views.fundingListRecycler.adapter
        if (adapter is FundingMethodListAdapter) {
          adapter.submitList(it)
        }
      }
    }

    // For example, pending offers with the no-items view showing lead to GONE, pending offers with
    // the list showing lead to VISIBLE, and no pending offers lead to GONE. The outcome depends on
    // whether the fundingMethods observer has already set the no-items visibility.
    viewModel.hasPendingOffers.observe(viewLifecycleOwner) { hasPendingOffers ->
      val isShowingNoItemsView = hasPendingOffers && views.fundingListNoItems.visibility == View.VISIBLE
      val shouldShowErrorView = hasPendingOffers && !isShowingNoItemsView
      views.errorView.visibility = if (!shouldShowErrorView) {
        View.GONE
      } else {
        View.VISIBLE
      }
    }

    // Data loads only once a login is confirmed, either here or in onActivityResult.
    if (viewModel.isUserLoggedIn()) {
      loadFundingData()
    } else {
      val targetIntent = LoginActivity.newIntent(requireContext(), false)
      // 4444: request code of the login screen
      startActivityForResult(targetIntent, 4444)
    }

    activity?.let { activity ->
      activity.getToolbarContainer()?.setTitle(action.displayName)
    }
  }

  /**
   * Any result other than RESULT_OK, whatever the request code, leaves this screen. RESULT_OK with
   * an unknown request code does nothing.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        4444 -> loadFundingData()
      }
    } else {
      // Login was not completed: leave this screen for the root graph
      val navController = NavHostFragment.findNavController(this)
      navController.popBackStack()
      navController.navigate(R.id.root_graph)
    }
  }

  override fun onDestroyView() {
    // Hides a spinner that a fetch still in progress would otherwise leave on screen after the
    // view is gone.
    activity?.let { activity ->
      activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    val actionStr = action.displayName
    // The screen name includes the action's display name, so each action is tracked as its own
    // screen.
    eventManager.trackScreen("$actionStr Methods List Screen", FundingMethodListFragment::class)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A locked method opens an error dialog instead of navigating. An unlocked one navigates using
    // its own fundingAction and carries through the amount arguments.
    val adapter = FundingMethodListAdapter(object : FundingMethodSelectedListener {
      override fun onSelected(fundingMethod: FundingMethodUi) {
        if (fundingMethod.isLocked) {
          FundingErrorDialogFragment
            .createInvalidAccountDialog(requireContext(), fundingMethod)
            .show(childFragmentManager, "locked_funding_method")
        } else {
          NavHostFragment.findNavController(this@FundingMethodListFragment)
            .navigate(viewModel
              .getNavAction(
                fundingMethod,
                fundingMethod.method.fundingAction,
                amount = navArgs.amount,
                amountWarningText = navArgs.amountWarningText
              )
            )
        }
      }

      // Replacing always navigates as a DEPOSIT with the third argument set to true, and only when
      // the bottom sheet closes with replace confirmed.
      override fun onReplace(fundingMethod: FundingMethodUi) {
        val methodName = getString(fundingMethod.titleResId)

        ReplaceMethodBottomSheet
          .createInstance(methodName)
          .apply {
            setOnCloseListener { replace ->
              if (replace) {
                NavHostFragment.findNavController(this@FundingMethodListFragment)
                  .navigate(
                    viewModel
                      .getNavAction(
                        fundingMethod,
                        FundingActions.DEPOSIT,
                        true,
                        navArgs.amount,
                        navArgs.amountWarningText
                      )
                  )
              }
            }
          }
          .show(childFragmentManager, ReplaceMethodBottomSheet.TAG)
      }
    })

    with(views.fundingListRecycler) {
      this.adapter = adapter
      this.layoutManager =
        LinearLayoutManager(requireContext())
    }

    // A sheet that the fragment manager restores after recreation is dismissed here, because its
    // close listener is only attached in onReplace when the sheet is first created.
    val fragment =
      childFragmentManager.findFragmentByTag(ReplaceMethodBottomSheet.TAG) as? ReplaceMethodBottomSheet
    fragment?.dismiss()
  }

  override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FundingMethodListBinding =
    FundingMethodListBinding.inflate(inflater, container, false)

  companion object {
    // When amount is null, amountWarningText is dropped even if one was given.
    fun createArgsBundle(amount: String?, amountWarningText: String?, fundingIds: IntArray): Bundle {
      return if (amount == null) {
        FundingMethodListFragmentArgs(fundingIds = fundingIds).toBundle()
      } else {
        FundingMethodListFragmentArgs(amount = amount, amountWarningText = amountWarningText, fundingIds = fundingIds).toBundle()
      }
    }
  }
}
