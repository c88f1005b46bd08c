/*
 * Holds two slot lambdas: one shows ToolTipIcon, the other a TitleBar with a fixed question.
 */
package app.funding

import androidx.compose.runtime.Composable

object FeedbackComposables {

    val SpinnerContent: @Composable () -> Unit = {
        ToolTipIcon()
    }

    val QuestionContent: @Composable () -> Unit = {
        TitleBar("Why do we need this?")
    }

}
