/*
 * Renders the contact step of registration. It shows a StepHeader, then first name, last name and
 * email fields, and an offer code field only when contactStep.showOfferCode is true. Each field is
 * bound to the matching value in ContactStepValues, and ValidationTrailingIcon receives that same
 * value. The IME actions pass focus down the column, so whichever field is last shows Done.
 */
package app.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.samples.CdiTextField
import app.compose.samples.ValidationTrailingIcon
import app.compose.samples.maxLengthFilter
import app.compose.samples.trimmedFilter
import app.registration2.ContactStepValues
import com.zalrolin.android.R

@Composable
internal fun ContactStep(
    contactStep: ContactStepValues
) {
    // Read once here so the Done handlers of the email and offer code fields can both clear focus,
    // leaving no field focused after the last entry.
    val focusManager = LocalFocusManager.current
    Column {
        StepHeader(
            stringResource(R.string.registration_contact_step_title),
            stringResource(R.string.registration_contact_step_header_message)
        )
        // A fixed 35dp gap separates the header block from the first input field.
        Spacer(modifier = Modifier.height(35.dp))

        // First and last name use the same setup: maxLengthFilter(30), word capitalization, and
        // ImeAction.Next with no custom handler, so the default Next behavior moves focus to the
        // field below. The trailing icon is given the same value the field edits.
        CdiTextField(
            stringResource(R.string.registration_contact_step_firstname_label),
            Modifier.fillMaxWidth(),
            contactStep.firstName,
            maxLengthFilter(30),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
            clearButtonContent = {
                ValidationTrailingIcon(contactStep.firstName)
            }
        )
        CdiTextField(
            stringResource(R.string.registration_contact_step_lastname_label),
            Modifier.fillMaxWidth(),
            contactStep.lastName,
            maxLengthFilter(30),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
            clearButtonContent = {
                ValidationTrailingIcon(contactStep.lastName)
            }
        )
        // Email uses trimmedFilter() instead of a length filter. With showOfferCode false, this is
        // the last field, so its key shows Done and onDone clears focus; with showOfferCode true,
        // the key shows Next and onDone is not reached.
        CdiTextField(
            stringResource(R.string.registration_contact_step_email_label),
            Modifier.fillMaxWidth(),
            contactStep.email,
            trimmedFilter(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                // The offer code field follows the email field only when it is shown
                imeAction = if (contactStep.showOfferCode) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            clearButtonContent = {
                ValidationTrailingIcon(contactStep.email)
            }
        )
        // The offer code field is composed only while showOfferCode is true. It gets no filter and
        // no trailing icon, so it has neither the length cap nor the validation icon of the other
        // fields.
        if (contactStep.showOfferCode) {
            CdiTextField(
                stringResource(R.string.registration_contact_step_offercode_label),
                Modifier.fillMaxWidth(),
                contactStep.offerCode,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            )
        }
    }
}
