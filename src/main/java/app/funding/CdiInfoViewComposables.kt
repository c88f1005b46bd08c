/*
 * Supplies slot lambdas for CdiInfoView. WelcomeTitleContent fills its icon, body and footer with
 * the alert icon, the account-created text and the two funding buttons, and spans the full
 * available size. The empty lambdas render nothing: three take a ColumnScope receiver and one
 * takes none.
 */
package app.funding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.OutlinedButton
import androidx.compose.foundation.layout.fillMaxSize

object CdiInfoViewComposables {

    val EmptyCdiContent: @Composable ColumnScope.() -> Unit = {
    }

    val EmptyCdiContentTwoArgs: @Composable () -> Unit = {
    }

    val EmptyCdiContentScoped: @Composable ColumnScope.() -> Unit = {
    }

    val EmptyCdiContentAlt: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * Fills the icon slot with a filled AlertIcon tinted by the theme's secondary colour, so the
     * tint follows the active MaterialTheme.
     */
    val CdiInfoViewContent: @Composable ColumnScope.() -> Unit = {
        AlertIcon(tint = MaterialTheme.colors.secondary, filled = true)
    }

    val AccountCreatedContent: @Composable ColumnScope.() -> Unit = {
        Text("You account was successfully created.")
    }

    /**
     * Bottom arrangement stacks the buttons at the column's lower edge, and Start alignment
     * applies to any child that sets no alignment of its own.
     */
    val FundAccountContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // This button sets CenterHorizontally itself, which overrides the column's Start
            // alignment; the second button keeps Start.
            OutlinedButton(
                text = "Fund My Account",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
            // Separates the two buttons by 8 dp.
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                text = "Deposit Later",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
        }
    }

    val WelcomeTitleContent: @Composable () -> Unit = {
        CdiInfoView(
            modifier = Modifier.fillMaxSize(),
            title = "WELCOME TO BRIGHTLANE",
            icon = CdiInfoViewContent,
            body = AccountCreatedContent,
            footer = FundAccountContent,
        )
    }

}
