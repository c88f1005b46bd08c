/*
 * Builds a Material modal bottom sheet whose body is a full-size column with an optional uppercase
 * title header above caller content. ModalBottomSheet passes its sheet state to
 * ModalBottomSheetLayout and routes the title, the dismiss callback and content into
 * BottomSheetContent, which runs inside ScaffoldContent. The sheet state alone shows and hides the
 * sheet, while isVisible only toggles the header.
 */
package app.funding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util.emptyString

@Composable
fun ModalBottomSheet(
    isVisible: Boolean = true,
    title: String = String.emptyString(),
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    onDismiss: () -> Unit = {},
    content: @Composable (ColumnScope.() -> Unit) = {},
    sheetContent: @Composable () -> Unit = {},
) {
    // The content lambda is drawn inside the sheet through BottomSheetContent, while sheetContent
    // fills the layout's body slot behind the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            BottomSheetContent(
                isVisible = isVisible,
                title = title,
                onDismiss = onDismiss,
                content = content
            )
        },
    ) { sheetContent() }
}

@Composable
internal fun BottomSheetContent(
    isVisible: Boolean = true,
    title: String = String.emptyString(),
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) = ScaffoldContent {
    Column(modifier = Modifier.fillMaxSize()) {
        // When isVisible is false, the header, divider and top spacer are skipped, but the content
        // and the bottom 16.dp spacer still render.
        if (isVisible) {
            ModalHeaderBar(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = {
                    Text(
                        title.uppercase(),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Center)
                    )
                },
                onDismiss = onDismiss
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Invoked with the Column as receiver, so caller content can use ColumnScope modifiers
        // such as weight.
        content.invoke(this)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
