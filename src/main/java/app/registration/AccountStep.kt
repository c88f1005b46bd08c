/*
 * Builds the registration account step and the SSN tool tip sheet. AccountStep holds no state of
 * its own: each field component is handed its state from AccountStepValues. The terms link, the
 * SSN tool tip button and the terms checkbox only call back to the caller. The keyboard action
 * walks the fields with Next and ends with Done on the phone field. SsnToolTipSheet is a
 * self-contained column whose only interaction is its close button.
 */
package app.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.samples.CdiTextFieldWithSupport
import app.compose.samples.CheckboxGroup
import app.compose.samples.PhoneField
import app.compose.samples.SsnInput
import app.compose.samples.ValidationTrailingIcon
import app.compose.samples.dateField
import app.compose.samples.maxLengthFilter
import app.funding.ClosableSheet
import app.funding.LinkText
import app.registration2.AccountStepValues
import com.zalrolin.android.R

/**
 * The account step: username, password with its rule checklist, date of birth, SSN (last four or
 * all nine digits), cell phone and the terms checkbox. Every field reads and writes its own state
 * object; the terms checkbox reports through [onAcceptTermsCheckedChange].
 */
@Composable
internal fun AccountStep(
    accountStep: AccountStepValues,
    onTermsClick: () -> Unit = {},
    onSsnToolTipClick: () -> Unit = {},
    onAcceptTermsCheckedChange: (Boolean) -> Unit = {},
) {
    // Read here in the composable body, since a CompositionLocal cannot be read inside the
    // checkbox's click lambda.
    val focusManager = LocalFocusManager.current
    Column {
        // The title is formatted with the prospect's first name from the step values.
        StepHeader(
            stringResource(R.string.registration_account_step_title, accountStep.prospectFirstName),
            stringResource(R.string.registration_account_step_header_message)
        )
        Spacer(modifier = Modifier.height(35.dp))

        // maxLengthFilter(12) caps the username at 12 characters. The trailing icon is given the
        // same state object as the field.
        CdiTextFieldWithSupport(
            supportTextLabel = stringResource(R.string.registration_account_step_username_label),
            modifier = Modifier.fillMaxWidth(),
            state = accountStep.username,
            filter = maxLengthFilter(12),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            trailingIcon = { ValidationTrailingIcon(accountStep.username) }
        )
        // The rule list below the password shows which of the server's password rules are met.
        CheckboxGroup(
            label = stringResource(R.string.registration_account_step_password_label),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            labelText = accountStep.passwordRuleListHeader,
            checkboxes = accountStep.passwordRuleList,
            fieldState = accountStep.password
        )
        // Date of birth keeps the same Next action as the fields before it.
        dateField(
            label = stringResource(R.string.registration_account_step_dob_label),
            modifier = Modifier.fillMaxWidth(),
            state = accountStep.dateOfBirth,
            imeAction = ImeAction.Next
        )
        // The tool tip button explains why the SSN is asked for.
        SsnInput(
            modifier = Modifier.fillMaxWidth(),
            state = accountStep.ssn,
            ssn4 = accountStep.useLast4Ssn,
            imeAction = ImeAction.Next,
            content = {
                IconButton(onClick = onSsnToolTipClick) {
                    // A tap only calls onSsnToolTipClick; the SSN state is left untouched.
                    StepComposables.content()
                }
            }
        )
        // ImeAction.Done on the last field closes the Next chain that runs from the username.
        PhoneField(
            label = stringResource(R.string.registration_account_step_phone_label),
            modifier = Modifier.fillMaxWidth(),
            inputState = accountStep.phone,
            imeAction = ImeAction.Done
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The box shows accountStep.termsAcceptance and never flips itself. A tap first clears
        // focus, so no field stays focused, and then only reports the new value. The new value
        // appears once the caller updates accountStep.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = accountStep.termsAcceptance,
                onCheckedChange = { checked ->
                    focusManager.clearFocus()
                    onAcceptTermsCheckedChange(checked)
                }
            )
            // The terms and conditions string both fills the message's placeholder and is passed
            // as linkText, so the linked words match the words shown. Changing one use without the
            // other breaks that match.
            LinkText(
                text = stringResource(
                    R.string.registration_account_step_terms_message,
                    stringResource(R.string.legal_terms_and_conditions)
                ),
                linkText = stringResource(R.string.legal_terms_and_conditions),
                style = MaterialTheme.typography.body1,
                onLinkClicked = onTermsClick
            )
        }
    }
}

/**
 * The SSN tool tip: why the number is asked for, with a close button that calls [onCloseClick].
 */
@Composable
internal fun SsnToolTipSheet(
    onCloseClick: () -> Unit = {}
) {
    // 16dp padding on all sides surrounds the tool tip's header and message.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The title goes in ClosableSheet's content slot, the same way ModalHeaderBar passes its
        // title.
        ClosableSheet(
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(R.string.registration_ssn_tool_tip_title),
                    style = MaterialTheme.typography.h3
                )
            },
            onClose = onCloseClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The message sits 16dp below the header, in body1.
        Text(
            text = stringResource(R.string.registration_ssn_tool_tip_message),
            style = MaterialTheme.typography.body1
        )
    }
}
