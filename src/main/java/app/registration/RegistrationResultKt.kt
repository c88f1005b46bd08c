/*
 * Renders the registration outcome screens in Jetpack Compose from one shared layout: a background
 * colored for success or failure, an icon, a header, a message area and a stack of up to three
 * buttons. Two public entry points choose the screen. RegistrationResultContent chooses from the
 * account-creation state flags, and RegistrationErrorContent chooses from a RegistrationErrors
 * value. Every button only passes a SupportAction to the caller's actionClick lambda, so
 * navigation stays with the caller. Click lambdas are remembered with actionClick as the key, so
 * they are rebuilt only when the caller supplies a new handler.
 */
package app.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.RegistrationErrors
import app.funding.AlertIcon
import app.funding.ClosedLockIcon
import app.ui.Surface
import app.ui.SolidButton
import app.ui.TextButton
import app.ui.solidCdiButtonColors
import app.util.bulletPrefix
import app.util.empty
import app.registration2.CreateAccountSuccessState
import app.registration2.SupportAction

/**
 * Stacks a primary solid button, an optional secondary solid button and an optional tertiary text
 * button. The optional buttons appear only when their text is non-empty, so the empty defaults
 * hide them. Every label is uppercased here, so callers that already uppercase their text get the
 * same result.
 */
@Composable
fun ResultActionContent(
    modifier: Modifier = Modifier,
    actionButtonText: String,
    actionButtonClick: () -> Unit = {},
    secondaryText: String = String.empty(),
    secondaryClick: () -> Unit = {},
    tertiaryText: String = String.empty(),
    tertiaryClick: () -> Unit = {},
) {
    // Arrangement.Bottom pins the buttons to the bottom of whatever height the caller's modifier
    // gives. Callers pass weight(1f), so the column fills the space left in the parent Column.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        SolidButton(
            text = actionButtonText.uppercase(),
            modifier = Modifier.fillMaxWidth(),
            onClick = actionButtonClick,
            colors = ButtonDefaults.solidCdiButtonColors(MaterialTheme.colors.onSecondary),
        )
        // The spacer sits inside the condition so that a hidden button leaves no gap.
        if (secondaryText.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            SolidButton(
                text = secondaryText.uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = secondaryClick,
                colors = ButtonDefaults.solidCdiButtonColors(MaterialTheme.colors.onSecondary),
            )
        }
        // Uses the same color helper as the solid buttons, so the tertiary label takes the
        // onSecondary-based colors too.
        if (tertiaryText.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            TextButton(
                text = tertiaryText.uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = tertiaryClick,
                colors = ButtonDefaults.solidCdiButtonColors(MaterialTheme.colors.onSecondary),
            )
        }
        // Leaves a trailing 8dp gap below whichever button comes last.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Shared result layout. isSuccess selects the background color, the icon and the header together,
 * so a screen cannot mix success and failure styling. The body is either the caller's
 * messageContent or the title and message texts.
 */
@Composable
private fun RegistrationResult(
    isSuccess: Boolean = true,
    messageContent: (@Composable () -> Unit)? = null,
    title: String = String.empty(),
    message: String = String.empty(),
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Surface(
        color = if (!isSuccess) {
            MaterialTheme.colors.error
        } else {
            MaterialTheme.colors.secondary
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 56.dp)
        ) {
            Spacer(Modifier.height(30.dp))
            if (!isSuccess) {
                AlertIcon(Modifier.size(51.dp).align(Alignment.CenterHorizontally), MaterialTheme.colors.onError)
            } else {
                ClosedLockIcon(Modifier.size(51.dp).align(Alignment.CenterHorizontally))
            }
            Spacer(Modifier.height(16.dp))
            // A failure shows a generic error header. A success formats the header string with the
            // app name.
            val header = if (!isSuccess) {
                stringResource(R.string.reg_error_content_description).uppercase()
            } else {
                stringResource(
                    R.string.registration_result_header_title,
                    stringResource(R.string.app_name)
                ).uppercase()
            }
            Text(
                text = header,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h1.copy(textAlign = TextAlign.Center),
            )
            Spacer(Modifier.height(32.dp))
            // When messageContent is given it replaces the body entirely, and title and message
            // are ignored.
            if (messageContent != null) {
                messageContent()
            } else {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h1.copy(
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    ),
                )
                // The message is drawn only if it has non-whitespace characters. The title is
                // always drawn, even when it is empty.
                if (!message.isBlank()) {
                    Spacer(Modifier.height(32.dp))
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.h1.copy(
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
            }
            Spacer(Modifier.height(32.dp))
            // content runs in ColumnScope, so callers can apply weight and align to their button
            // column.
            content()
        }
    }
}

/**
 * Failure screen for an existing account. The primary button sends ResetPassword and the tertiary
 * button sends Login.
 */
@Composable
private fun AccountExistsError(
    actionClick: SupportAction.() -> Unit = {},
) {
    RegistrationResult(
        isSuccess = false,
        title = stringResource(id = R.string.registration_result_account_exists_error),
        content = {
            ResultActionContent(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(id = R.string.forgot_password_form_header_title).uppercase(),
                actionButtonClick = remember(actionClick) { { actionClick(SupportAction.ResetPassword) } },
                tertiaryText = stringResource(id = R.string.login_title).uppercase(),
                tertiaryClick = remember(actionClick) { { actionClick(SupportAction.Login) } },
            )
        }
    )
}

@Composable
private fun ClaimOfferMessage(
    offerName: String,
    actionClick: SupportAction.() -> Unit = {},
) {
    // A blank offerName falls back to the plain completion message. Otherwise the offer name is
    // formatted into the claim message and passed through bulletPrefix. The result is converted
    // with toString because title takes a String.
    val message =
        if (offerName.isBlank())
            stringResource(R.string.registration_result_registration_complete_msg)
        else
            stringResource(R.string.registration_result_claim_offer_message, offerName).bulletPrefix().toString()
    // A success screen with no secondary button. The primary button sends FundMyAccount and the
    // "deposit later" button sends TodayRaces.
    RegistrationResult(
        title = message,
        content = {
            ResultActionContent(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(id = R.string.registration_result_fund_account_btn_title),
                actionButtonClick = remember(actionClick) { { actionClick(SupportAction.FundMyAccount) } },
                tertiaryText = stringResource(R.string.registration_result_deposit_later_btn_title),
                tertiaryClick = remember(actionClick) { { actionClick(SupportAction.TodayRaces) } },
            )
        }
    )
}

/**
 * Maps ACCOUNT_EXISTS and HARD_FAIL to their screens. Any other RegistrationErrors value falls
 * through to the else branch and renders nothing.
 */
@Composable
fun RegistrationErrorContent(
    registrationError: RegistrationErrors,
    actionClick: SupportAction.() -> Unit = {},
) {
    when (registrationError) {
        RegistrationErrors.ACCOUNT_EXISTS -> {
            AccountExistsError(
                actionClick
            )
        }

        RegistrationErrors.HARD_FAIL -> {
            HardFailError(
                actionClick
            )
        }

        else -> {}
    }
}

/**
 * Failure screen that replaces the plain title with an intro, a numbered list of requirements and
 * a call to action. Its buttons send Chat and Login.
 */
@Composable
private fun HardFailError(
    actionClick: SupportAction.() -> Unit = {},
) {
    // The requirements resource holds all items in one string, separated by "##"
    val requirements = stringResource(id = R.string.registration_result_hard_fail_error_requirements).split(
        "##",
    )
    // The three body texts share one style, so the intro, list and call to action look alike.
    val textStyle = MaterialTheme.typography.h1.copy(fontWeight = FontWeight.SemiBold)
    RegistrationResult(
        isSuccess = false,
        messageContent = {
            Text(
                text = stringResource(R.string.registration_result_hard_fail_error_intro),
                modifier = Modifier.fillMaxWidth(),
                style = textStyle,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = buildAnnotatedString {
                    // Each requirement becomes its own paragraph numbered from 1. For example, a
                    // resource "A##B" gives "1.\tA" and "2.\tB". A resource with no separator
                    // yields one item, and a trailing separator yields an empty last item that
                    // shows only its number. The restLine indent of 18sp shifts wrapped lines in
                    // from the number.
                    requirements.forEachIndexed { index, requirement ->
                        withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 18.sp))) {
                            append("${index + 1}.")
                            // A tab separates the number from the requirement text.
                            append("\t")
                            append(requirement)
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                style = textStyle,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.registration_result_hard_fail_error_cta),
                modifier = Modifier.fillMaxWidth(),
                style = textStyle,
            )
        },
        content = {
            ResultActionContent(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(id = R.string.nav_item_chat).uppercase(),
                actionButtonClick = remember(actionClick) { { actionClick(SupportAction.Chat) } },
                tertiaryText = stringResource(R.string.login_title).uppercase(),
                tertiaryClick = remember(actionClick) { { actionClick(SupportAction.Login) } },
            )
        }
    )
}

/**
 * Shown when the account exists but login failed. It has only a Login button, with no secondary or
 * tertiary button.
 */
@Composable
private fun AccountCreatedMessage(
    actionClick: SupportAction.() -> Unit = {},
) {
    RegistrationResult(
        title = stringResource(R.string.registration_result_account_created),
        content = {
            ResultActionContent(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(R.string.login_title),
                actionButtonClick = remember(actionClick) { { actionClick(SupportAction.Login) } },
            )
        }
    )
}

/**
 * Interim screen with a title and no buttons, because content keeps its empty default.
 */
@Composable
private fun PleaseWaitMessage() {
    RegistrationResult(
        title = stringResource(R.string.registration_result_please_wait),
    )
}

@Composable
fun RegistrationResultContent(
    createAccountSuccessState: CreateAccountSuccessState,
    actionClick: SupportAction.() -> Unit = {},
) {
    // The branches are checked in order. If isLoginCompleted and loginFailed are both true, the
    // claim-offer screen wins. If neither flag is set, the please-wait screen is shown.
    when {
        createAccountSuccessState.isLoginCompleted -> {
            ClaimOfferMessage(
                offerName = createAccountSuccessState.offerName,
                actionClick = actionClick,
            )
        }

        createAccountSuccessState.loginFailed -> {
            AccountCreatedMessage(
                actionClick = actionClick,
            )
        }

        else -> {
            PleaseWaitMessage()
        }
    }
}
