/*
 * Holds two slot lambdas that call OverflowMenuIcon and SelectionDropdown without arguments.
 */
package app.funding

import androidx.compose.runtime.Composable

object LoadingStateComposables {

    val LoadingContent: @Composable () -> Unit = {
        OverflowMenuIcon()
    }

    val EmptyStateContent: @Composable () -> Unit = {
        SelectionDropdown()
    }

}
