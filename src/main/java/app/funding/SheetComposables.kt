/*
 * Provides the pieces sheets are built from. There is a full-width surface for sheet content and
 * two header rows that both delegate to ClosableSheet. The two rows differ only in whether a title
 * slot is passed and in who sets the width. Last is a full-screen bottom sheet that forwards every
 * argument to ModalBottomSheet.
 */
package app.funding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.Surface
import app.util.emptyString

/**
 * The themed surface a sheet's content is laid on.
 */
@Composable
fun ScaffoldContent(
    content: @Composable () -> Unit
) {
    // Only the width is filled; the surface's height follows its content.
    Surface(modifier = Modifier.fillMaxWidth()) {
        content()
    }
}

/**
 * A sheet header: [title] with a close button at its top-end corner that calls [onDismiss].
 */
@Composable
fun ModalHeaderBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The caller's modifier is passed through unchanged, so width is the caller's choice here,
    // unlike in CloseHeader.
    ClosableSheet(
        modifier = modifier,
        content = { title() },
        onClose = onDismiss
    )
}

/**
 * A row that holds only the close button, at its end.
 */
@Composable
fun CloseHeader(
    onCloseClick: () -> Unit = {}
) {
    // No content is passed, so ClosableSheet falls back to its own default for it.
    ClosableSheet(
        modifier = Modifier.fillMaxWidth(),
        onClose = onCloseClick
    )
}

/**
 * [content] with a modal sheet over it that holds [sheetContent]; [isVisible] shows the sheet's
 * header with [title] and its close button, which calls [onCloseClick].
 */
@Composable
fun CdiFullScreenBottomSheet(
    isVisible: Boolean = true,
    title: String = String.emptyString(),
    sheetState: ModalBottomSheetState,
    onCloseClick: () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // ModalBottomSheet takes the sheet's own content as content and the body behind it as
    // sheetContent.
    ModalBottomSheet(
        isVisible = isVisible,
        title = title,
        sheetState = sheetState,
        onDismiss = onCloseClick,
        content = sheetContent,
        sheetContent = content
    )
}
