/*
 * Showable state that holds only whether it is shown, hidden by default.
 */
package app.evtavio

import app.state.ShowableState

data class EvtaVioToolTip(
    override val isShow: Boolean = false
) : ShowableState
