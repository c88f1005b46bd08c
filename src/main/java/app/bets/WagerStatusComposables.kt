/*
 * Holds three reassignable composable icon slots, defaulting to tooltip, valid-check and
 * closed-lock icons. The second and third are plain Java fields.
 */
package app.bets

import androidx.compose.runtime.Composable
import app.funding.ClosedLockIcon
import app.funding.ToolTipIcon
import app.funding.ValidFieldCheckIcon

object WagerStatusComposables {

  var firstContent: @Composable (() -> Unit) = {
    ToolTipIcon()
  }

  @JvmField
  var secondContent: @Composable (() -> Unit) = {
    ValidFieldCheckIcon()
  }
  @JvmField
  var thirdContent: @Composable (() -> Unit) = {
    ClosedLockIcon()
  }
}
