/*
 * Wraps Material's TabRow into a strip of text tabs, one per string in tabs, with the tab at
 * selectedTabIndex selected and underlined in the theme's primary color at a height read from a
 * dimension resource. A click reports the tab's title, not its index.
 */
package app.funding

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zalrolin.android.R
import java.util.Locale

@Composable
fun TabRow(
    selectedTabIndex: Int,
    tabs: List<String>,
    onTabClick: (String) -> Unit
) {
    // selectedTabIndex must lie within tabs, since the indicator indexes tabPositions with it
    // directly.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(
                    tabPositions[selectedTabIndex]
                ),
                color = MaterialTheme.colors.primary,
                height = dimensionResource(R.dimen.tab_indicator_height)
            )
        }
    ) {
        // Only the label is uppercased, so "Races" shows as RACES but onTabClick still receives
        // "Races".
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onTabClick(title) },
                modifier = Modifier,
                enabled = true,
                text = {
                    Text(
                        text = title.uppercase(Locale.ROOT)
                    )
                },
            )
        }
    }
}
