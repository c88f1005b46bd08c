/*
 * Builds the My Bets screen from EvtaVioViewModel state and sends every user action back to the
 * view model. The filter type is collected from a StateFlow, while the bets, error, banner,
 * dialog, cancel and toast state are read straight off the view model during composition. The body
 * shows exactly one of three things, the error screen, the empty screen or the bet list, under a
 * pull-to-refresh that calls onRefresh. Dialogs and the snackbar effect are composed after the
 * Scaffold, so they depend only on their own state and not on which body is shown.
 */
package app.bets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.evtavio.BetDetails
import app.evtavio.EvtaVioToolTip
import com.zalrolin.android.R
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel

/**
 * The My Bets screen: app bar with the tool tip and the overflow menu, the active/ended tabs, the
 * SSN banner, then the bet list (or its empty or error state). The bet details, the cancel
 * confirmation, the tool tip and the toast are shown over it from the view model's state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EvtaVioScreen(
    viewModel: EvtaVioViewModel,
    locationProvider: LocationProvider,
    onNavIconClick: () -> Unit = {},
    onOverFlowItemClick: (Int) -> Unit = {}
) {
    // Collected as Compose state, so a tab change through setFilterType recomposes the tabs and
    // the empty screen's text.
    val filterType by viewModel.filterTypeStateFlow.collectAsState()
    val betsState = viewModel.betsState
    val errorType = viewModel.errorType
    // Remembered so the same host survives recomposition and the toast effect below shows its
    // snackbars in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    Scaffold(
        topBar = {
            Column {
                // The overflow item callback is handed in as onTabChanged, so the app bar's Int
                // goes straight to the caller.
                evtaVioAppBar(
                    onBackClick = onNavIconClick,
                    onActionClick = { viewModel.showEvtaVioToolTip() },
                    onTabChanged = onOverFlowItemClick
                )
                // The selected tab is the filter's ordinal, so the tab order must match the
                // declaration order of HistoryStatus.
                betTabs(
                    selectedTab = filterType.ordinal,
                    onTabSelected = { viewModel.setFilterType(it) }
                )
            }
        },
        snackbarHost = { androidx.compose.material.SnackbarHost(it) },
        scaffoldState = androidx.compose.material.rememberScaffoldState(snackbarHostState = snackbarHostState)
    ) { padding ->
        val refreshState = rememberPullRefreshState(
            refreshing = betsState.loading,
            onRefresh = { viewModel.onRefresh() }
        )
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The banner sits above the pull-to-refresh box, so it is not part of the refreshable
            // area.
            ssnBanner(ssnCollection = viewModel.bannerState)
            Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
                // The order of checks decides: an error hides everything else. The empty screen
                // needs both no bets and no load in progress, so a first load with no bets yet
                // still shows HistoryList with its loading state.
                when {
                    // This is the overload of EvtaVioScreen that takes errorType and onClick, not
                    // a call back into this screen.
                    errorType != null -> EvtaVioScreen(
                        errorType = errorType,
                        onClick = { viewModel.dispatchAction(it) }
                    )
                    // The empty screen's wording depends on whether the Active tab is selected.
                    !betsState.hasBets && !betsState.loading -> EmptyEvtaVio(
                        showActive = filterType == HistoryStatus.ACTIVE,
                        onClick = { viewModel.dispatchAction(it) }
                    )
                    else -> HistoryList(
                        state = betsState,
                        onItemClick = { viewModel.onBetDetailsClick(it, locationProvider) }
                    )
                }
                // Drawn last in the Box so it lies over whichever body is shown, pinned to the top
                // centre.
                PullRefreshIndicator(
                    refreshing = betsState.loading,
                    state = refreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }

    // A dialog state other than BetDetails or EvtaVioToolTip shows nothing.
    when (val dialog = viewModel.dialogState) {
        is BetDetails -> if (dialog.isShow && dialog.transaction != null) {
            // Shown only while isShow is set and a transaction is present. Dismissing goes to
            // dismissDialog.
            Dialog(onDismissRequest = { viewModel.dismissDialog() }) {
                Surface(modifier = Modifier.fillMaxWidth()) {
                    // onAction is a lambda with a receiver, and that receiver is what goes to
                    // dispatchAction.
                    BetDetailsScreen(betDetails = dialog, onAction = { viewModel.dispatchAction(this) })
                }
            }
        }
        is EvtaVioToolTip -> if (dialog.isShow) {
            // Both a tap outside and the OK button close the tool tip through dismissDialog.
            AlertDialog(
                onDismissRequest = { viewModel.dismissDialog() },
                title = { Text(stringResource(R.string.my_bets)) },
                text = { Text(stringResource(R.string.my_bets_tool_tip)) },
                confirmButton = {
                    TextButton(onClick = { viewModel.dismissDialog() }) {
                        Text(stringResource(R.string.ok_action))
                    }
                }
            )
        }
    }

    // Read separately from dialogState, so this dialog can be open at the same time as bet details
    // or the tool tip.
    if (viewModel.cancelWagerState.showCancelWagerView) {
        Dialog(onDismissRequest = { viewModel.onCancelWagerViewClosed() }) {
            CancelWagerDialog(state = viewModel.cancelWagerState)
        }
    }

    val toastState = viewModel.toastState
    // Keyed on the toast state, so a new state value cancels any running effect and starts it
    // again.
    LaunchedEffect(toastState) {
        if (toastState.isShowing) {
            // A literal message wins over messageRes. With neither, no snackbar is shown, but the
            // toast is still cleared.
            val message = toastState.message
                ?: toastState.messageRes?.let { context.getString(it) }
            if (message != null) {
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed,
                // so clearToast runs only after that.
                snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = toastState.actionRes?.let { context.getString(it) }
                )
            }
            viewModel.clearToast()
        }
    }
}
