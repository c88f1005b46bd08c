/*
 * Moves a NavController to the account history screen or into the funding flow. Each entry first
 * navigates to its nested graph with NavOptions that pop the back stack, then navigates a second
 * time to a screen inside it. That second call relies on the first having made the graph current.
 * The aliases below map callers' argument names onto navigateToFundingMethods.
 */
package app.util

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.account.AccountFragmentDirections
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragmentArgs
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragmentDirections

fun NavController.navigateToAccountHistory() {
    // Pops back to todaysRacesFragment and keeps it on the stack, so repeated trips don't pile up
    // account screens.
    val globalNavOptions = NavOptions.Builder()
        .setPopUpTo(R.id.todaysRacesFragment, false)
        .build()
    navigate(R.id.account_graph, null, globalNavOptions)
    navigate(AccountFragmentDirections.actionAccountFragmentToAccountHistoryFragment())
}

@JvmName("navigateToAccountHistoryFrom")
fun navigateToAccountHistory(navController: NavController) = navController.navigateToAccountHistory()

fun NavController.navigateToFundingMethods(
    fundingAction: String = FundingActions.DEPOSIT.name,
    fundingMethodId: String? = null,
    inputAmount: String = "-1",
    navigateToList: Boolean = true,
    isWithdrawal: Boolean = false,
    source: String? = null,
    fundingIds: IntArray = intArrayOf()) {
    // The inclusive pop of funding_graph drops any earlier funding flow before a new one starts.
    val globalNavOptions = NavOptions.Builder()
        .setPopUpTo(R.id.funding_graph, true)
        .build()

    val nav = FundingMethodListFragmentArgs(fundingAction = fundingAction, fundingIds = fundingIds)
    // Only fundingAction and fundingIds reach the graph's start destination; the other values go
    // with the list step below.
    navigate(R.id.funding_graph, nav.toBundle(), globalNavOptions)
    if (navigateToList) {
        navigate(FundingMethodListFragmentDirections.actionFundingMethod(fundingAction, fundingMethodId,
            inputAmount, isWithdrawal, source))
    }
}

fun NavController.navigateBack() {
    navigateUp()
}

// The funding entry points under the names callers use. Each flag that says whether the user has
// funded before decides navigateToList; a message goes where navigateToFundingMethods takes source.
fun NavController.navigate(fundingAction: String, navigateToList: Boolean) =
    navigateToFundingMethods(fundingAction, navigateToList = navigateToList)

/**
 * fundName becomes fundingMethodId, and hasAvailableFunds fills navigateToList, so false leaves
 * the user on the graph's start screen.
 */
fun NavController.navigateTo(
    screen: String,
    fundName: String?,
    amount: String = "-1",
    amountWarningText: String? = null,
    hasAvailableFunds: Boolean,
    fundingIds: IntArray
) = navigateToFundingMethods(screen, fundName, amount, hasAvailableFunds, source = amountWarningText,
    fundingIds = fundingIds)

/**
 * The needed amount becomes inputAmount, and the list step always runs.
 */
fun NavController.navigateToFunding(fundingAction: String, fundsNeeded: String, popupMessage: String?) =
    navigateToFundingMethods(fundingAction, inputAmount = fundsNeeded, source = popupMessage)

fun navigateToFundingAction(navController: NavController, action: String, navigateToList: Boolean) =
    navController.navigateToFundingMethods(action, navigateToList = navigateToList)
