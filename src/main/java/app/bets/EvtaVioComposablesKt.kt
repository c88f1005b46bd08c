/*
 * Provides the bets screen's app bar and status tab row as stateless composables that report user
 * actions only through callbacks. The tabs show the HistoryStatus labels, and a tapped label is
 * turned back into its constant before onTabSelected runs.
 */
package app.bets

import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.funding.AppBar
import app.funding.SelectionDropdown
import app.funding.ToolTipIcon
import app.funding.TabRow
import com.zalrolin.android.R

@Composable
fun evtaVioAppBar(
    onBackClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    onTabChanged: (Int) -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Back navigation clears focus with force set to true before calling onBackClick.
    AppBar(
        title = stringResource(R.string.my_bets),
        navigationIcon = Icons.Filled.ArrowBack,
        onNavigationClick = {
            focusManager.clearFocus(true)
            onBackClick.invoke()
        },
        actions = {
            IconButton(onClick = onActionClick) {
                ToolTipIcon()
            }
            SelectionDropdown(
                items = listOf(R.string.my_account_history_title),
                onItemClick = onTabChanged
            )
        }
    )
}

@Composable
fun betTabs(
    selectedTab: Int = 0,
    onTabSelected: (HistoryStatus) -> Unit = {}
) {
    // The click lambda is remembered per onTabSelected instance; valueOf throws
    // IllegalArgumentException when an upper-cased label matches no constant name.
    TabRow(
        selectedTabIndex = selectedTab,
        tabs = HistoryStatus.values().map { it.label },
        onTabClick = remember(onTabSelected) {
            { tabTitle: String ->
                // Tab titles map back to the enum constant by their upper-case name
                onTabSelected.invoke(HistoryStatus.valueOf(tabTitle.uppercase()))
            }
        }
    )
}
