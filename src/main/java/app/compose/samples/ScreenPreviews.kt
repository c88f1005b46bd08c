/*
 * Holds preview content lambdas that lay out a column of phone input fields, one per entry from
 * getPhoneItems(). Two lists render PhoneFieldFull and one renders PhoneField. A list is placed in
 * Surface, and that lambda is then placed in BackgroundSurface, so the decorated variants reuse
 * the plain list bodies.
 */
package app.compose.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Surface
import ui.theme.BackgroundSurface

object ScreenPreviews {

    /**
     * Renders nothing, for callers that need a content lambda with no visible output.
     */
    val placeholderContent: @Composable () -> Unit = {
    }

    val itemListContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // The spacer comes before each field, so three items give spacer then field three
            // times, and the spacer after the loop adds a matching 16dp at the bottom; an empty
            // list leaves only that one spacer.
            getPhoneItems().forEach { phoneItem ->
                Spacer(Modifier.height(16.dp))
                PhoneFieldFull(
                    label = phoneItem.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = phoneItem.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    val itemListAltContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // This body matches itemListContent; the wrapped and decorated variants use this copy.
            getPhoneItems().forEach { phoneItem ->
                Spacer(Modifier.height(16.dp))
                PhoneFieldFull(
                    label = phoneItem.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = phoneItem.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Surface is the inner layer here, and decoratedContent adds BackgroundSurface as the outer
     * one.
     */
    val wrappedItemListContent: @Composable () -> Unit =
        { Surface(content = itemListAltContent) }

    val decoratedContent: @Composable () -> Unit = {
        BackgroundSurface(content = wrappedItemListContent)
    }

    val listTextContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            getPhoneItems().forEach { phoneItem ->
                Spacer(Modifier.height(16.dp))
                // Swaps PhoneFieldFull for PhoneField, while padding and spacing match the lists
                // above.
                PhoneField(
                    label = phoneItem.label,
                    modifier = Modifier.fillMaxWidth(),
                    inputState = phoneItem.inputState,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    val wrappedListTextContent: @Composable () -> Unit =
        { Surface(content = listTextContent) }

    val decoratedWrappedContent: @Composable () -> Unit = {
        BackgroundSurface(content = wrappedListTextContent)
    }
}
