/*
 * Describes a button's text resource, visibility, flags and click action. By default it is visible
 * but disabled and clicking does nothing.
 */
package app.registration2

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
data class ButtonState(
    @StringRes
    val buttonText: Int,

    val isVisible: Boolean = true,
    val enable: Boolean = false,
    val hasAlert: Boolean = false,
    val loading: Boolean = false,
    val onClick: () -> Unit = {}
)
