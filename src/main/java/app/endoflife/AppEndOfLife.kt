/*
 * Shows a remote-configured end-of-life dialog and suspends the caller until the user answers it.
 * checkEndOfLife fetches the config through AppEndOfLifeManager and, for WARNING or DISABLE, shows
 * a non-cancelable LinkDialogFragment. The implementer must forward onActivityResult here, and
 * handleDialogResult then opens the link or exits the app and resumes the waiting coroutine. The
 * continuation and the open dialog are kept in the companion, so every implementer shares them.
 */
package app.endoflife

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalrolin.android.R
import app.dialogs.BaseDialogFragment
import app.dialogs.LinkDialogFragment
import app.util.DateUtils
import app.util.IntentUtils
import app.util.emptyString
import app.util.findAppCompatActivity
import com.zalrolin.android.data.models.AppEndOfLifeConfig
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface AppEndOfLife : BaseDialogFragment.OnResultListener {

    // Shared state of the end-of-life dialog and the coroutine waiting for its result
    companion object EolDialogState {
        private val TAG: String = this::class.java.simpleName
        /**
         * Resumed only by handleDialogResult; nothing else wakes a pending showEolDialog call.
         */
        private var continuation: Continuation<Unit>? = null
        /**
         * Non-null while a dialog is shown, which blocks a second dialog until the result clears
         * it.
         */
        private var dialog: LinkDialogFragment? = null
    }

    val appEndOfLifeManager: AppEndOfLifeManager
    val activityContext: Context

    /**
     * Returns without action when the manager yields null, and unknown state strings map to
     * NORMAL.
     */
    public suspend fun checkEndOfLife() {
        appEndOfLifeManager.checkEndOfLife()?.let { eolConfig ->
            when (AppEndOfLifeState.fromString(eolConfig.appState)) {
                AppEndOfLifeState.NORMAL -> onNormalState()
                AppEndOfLifeState.WARNING -> executeWarningFlow(eolConfig)
                AppEndOfLifeState.DISABLE -> showDisableDialog(eolConfig)
                else -> { }
            }
        }
    }

    private fun exitApp() {
        activityContext.findAppCompatActivity()?.finishAndRemoveTask()
        System.exit(0)
    }

    private suspend fun showDisableDialog(config: AppEndOfLifeConfig) {
        showEolDialog(
            requestCode = 4003,
            message = buildDialogMessage(config),
            title = activityContext.getString(R.string.eol_dialog_title),
            buttonTextRes = R.string.btn_dismiss,
            buttonText = getDialogButtonText(config),
            link = config.link
        )
    }

    private fun onNormalState() {
        // do nothing
    }

    /**
     * With no stored date the dialog always shows. Otherwise the days since the last prompt must
     * exceed warningFrequency, so with a frequency of 3, three days skips the dialog and four
     * shows it.
     */
    private suspend fun executeWarningFlow(config: AppEndOfLifeConfig) {
        val lastEolTimeStamp = appEndOfLifeManager.getLastWarningDate()
        var shouldShowDialog = true
        if (lastEolTimeStamp != null) {
            val daysSinceLastEolPromptWasDisplayed = DateUtils.daysSince(lastEolTimeStamp)
            shouldShowDialog = daysSinceLastEolPromptWasDisplayed > config.warningFrequency
        }

        if (shouldShowDialog) {
            showEolDialog(
                requestCode = 4002,
                message = buildDialogMessage(config),
                title = activityContext.getString(R.string.eol_dialog_title),
                buttonTextRes = R.string.ok_action,
                buttonText = getDialogButtonText(config),
                link = config.link
            )

            // This runs only after showEolDialog resumes, so the date is saved once the user has
            // answered.
            appEndOfLifeManager.saveLastWarningDate(Date())
        }
    }

    /**
     * Returns null unless both link and buttonText are non-empty, and a null result selects the
     * plain dialog.
     */
    private fun getDialogButtonText(config: AppEndOfLifeConfig) : String? {
        var buttonText: String? = null

        if (config.link.isNotEmpty() && config.buttonText.isNotEmpty()) {
            buttonText = config.buttonText
        }

        return buttonText
    }

    private fun buildDialogMessage(config: AppEndOfLifeConfig) : String {
        // A non-empty message gets a leading newline so it sits on its own line, while an empty
        // one adds nothing.
        val configMessage = if (config.message.isEmpty()) { String.emptyString() } else { "\n${config.message}" }

        // Uses the disable text only when appState equals "DISABLE" exactly; any other value gets
        // the warning text.
        val message = if (config.appState == AppEndOfLifeState.DISABLE.name) {
            activityContext.getString(R.string.eol_dialog_disable_text, configMessage)
        } else {
            activityContext.getString(R.string.eol_dialog_warning_text, configMessage)
        }

        return message
    }

    /**
     * Codes 4002 and 4003 match the ones given to showEolDialog, and any other code is ignored.
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            4002 -> { handleDialogResult(AppEndOfLifeState.WARNING, resultCode, data) }
            4003 -> { handleDialogResult(AppEndOfLifeState.DISABLE, resultCode, data) }
        }
    }

    private fun handleDialogResult(state: AppEndOfLifeState, resultCode: Int, data: Intent?) {
        val link = if (data == null) {
            null
        } else {
            LinkDialogFragment.getLink(data)
        }

        when(state) {
            AppEndOfLifeState.WARNING -> {
                if (link != null && resultCode == 0) {
                    val intent = Intent()
                    IntentUtils.setViewLink(intent, link)
                    activityContext.startActivity(intent)
                }
            }
            AppEndOfLifeState.DISABLE -> {
                // Result code 0 opens a link if there is one and exits, or does nothing if there
                // is no link; any other code exits at once.
                if (resultCode == 0) {
                    if (link != null) {
                        val intent = Intent()
                        IntentUtils.setViewLink(intent, link)
                        // A new task keeps the viewer apart from the task that exitApp removes
                        // right after.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ContextCompat.startActivity(activityContext, intent, null)
                        exitApp()
                    }
                } else {
                    exitApp()
                }
            }
            else -> { }
        }

        // Lets checkEndOfLife continue and frees dialog for a later prompt.
        EolDialogState.continuation?.resume(Unit)
        EolDialogState.dialog = null
    }

    /**
     * The continuation is stored only when no dialog is tracked and the context is an
     * AppCompatActivity. The dialog cannot be dismissed by back press or an outside touch, so only
     * its result ends the wait.
     */
    private suspend fun showEolDialog(requestCode: Int,
                                      message: String,
                                      title: String,
                                      @StringRes buttonTextRes: Int,
                                      buttonText: String?,
                                      link: String?) = suspendCancellableCoroutine<Unit> { continuation ->
        if (EolDialogState.dialog == null) {
            (activityContext as? AppCompatActivity)?.let { activity ->
                EolDialogState.continuation = continuation
                EolDialogState.dialog = buttonText?.let {
                    LinkDialogFragment.newLinkInstance(message, title, buttonTextRes, it, link)
                } ?: LinkDialogFragment.newInstance(message, title, buttonTextRes)
                EolDialogState.dialog?.let { eolDialog ->
                    eolDialog.isCancelable = false
                    eolDialog.setRequestCode(requestCode)
                    eolDialog.show(activity.supportFragmentManager, "app_eol_dialog")
                }
            }
        }
    }
}
