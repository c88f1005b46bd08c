/*
 * Showable state for one bet's details: the selected transaction, video data, finish order and a
 * bet-again button that starts disabled. The check methods derive the allowed actions from the
 * transaction, and each returns false when there is none.
 */
package app.evtavio

import account.history.AccountTransaction
import app.registration2.ButtonState
import app.state.ShowableState
import app.util.emptyString
import com.zalrolin.android.R
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.video.VideoDialogData

data class BetDetails(
    override val isShow: Boolean = false,
    val transaction: AccountTransaction? = null,
    val videoData: VideoDialogData? = null,
    val finishOrder: String = String.emptyString(),
    val betAgain: ButtonState = ButtonState(buttonText = R.string.wager_action_bet_again, enable = false),
    val locationProvider: LocationProvider? = null
) : ShowableState {

    /**
     * canEdit and canCancel share one rule: a wager from today that is still pending.
     */
    fun canEdit(): Boolean = transaction?.let {
        it.isWager() && it.isTodaysTransactions && it.pending
    } ?: false

    fun canCancel(): Boolean = transaction?.let {
        it.isWager() && it.isTodaysTransactions && it.pending
    } ?: false

    fun isTransactionActive(): Boolean = transaction?.let {
        it.isWager() && it.isTodaysTransactions
    } ?: false

    /**
     * Also needs a non-blank stream URL; a null videoData counts as no stream.
     */
    fun hasVideoStream() = transaction?.let {
        it.isWager() && it.isTodaysTransactions && videoData?.streamUrl.isNullOrBlank().not()
    } ?: false
}
