package dialogs

import androidx.annotation.StringRes

/**
 * A toast message given as text or as a string resource, with an optional action label.
 */
data class ToastState(
    val message: String? = null,
    @StringRes val messageRes: Int? = null,
    @StringRes val actionRes: Int? = null,
    val isShowing: Boolean = false,
    val isSuccessful: Boolean = false
)
