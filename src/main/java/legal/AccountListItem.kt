package legal

import androidx.annotation.StringRes

/**
 * One row of the account menu: a title, an optional detail line and the action run on a tap.
 */
class AccountListItem(
    @StringRes val title: Int,
    val details: String?,
    val onClick: () -> Unit
)
