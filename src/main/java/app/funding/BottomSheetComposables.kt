/*
 * Holds ready-made composable lambdas for bottom sheet slots: empty bodies, a two-line text body,
 * and two wrappers. The wrappers pass those text bodies to BottomSheetContent, one visible with a
 * title and one hidden without a title.
 */
package app.funding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BottomSheetComposables {

    val EmptySheetContent: @Composable ColumnScope.() -> Unit = {
    }

    val EmptySheetContentTwoArgs: @Composable () -> Unit = {
    }

    val EmptySheetContentScoped: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * One 8 dp value pads both lines horizontally, so changing it moves both lines together.
     */
    val TestingSheetContent: @Composable ColumnScope.() -> Unit = {
        val dp8 = 8.dp
        Text(text = "testing 123", modifier = Modifier.padding(horizontal = dp8))
        Text(text = "testing 456", modifier = Modifier.padding(horizontal = dp8))
    }

    val SheetTitleContent: @Composable () -> Unit = {
        BottomSheetContent(
            isVisible = true,
            title = "Sheet Title",
            content = TestingSheetContent,
        )
    }

    val TestingNullSheetContent: @Composable ColumnScope.() -> Unit = {
        Text("testing 123")
        Text("testing 456")
    }

    /**
     * Omits title, so BottomSheetContent's default for that parameter applies.
     */
    val SheetWithNullTitleContent: @Composable () -> Unit = {
        BottomSheetContent(
            isVisible = false,
            content = TestingNullSheetContent,
        )
    }

}
