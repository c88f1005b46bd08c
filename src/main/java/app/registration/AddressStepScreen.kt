/*
 * Renders the registration address step as a column: a header, then full-width fields for two
 * address lines and a zip code, then a row that pairs city with a state dropdown. Each field is
 * bound to its own state object from AddressStepValues. The text field edits that object, and its
 * trailing ValidationTrailingIcon reads the same object, so the input and its indicator share one
 * source. Filters cap line one at 80 characters, city at 27 and zip at five digits, and line two
 * gets no filter. The first three fields request the Next IME key, while city uses Done to clear
 * focus.
 */
package app.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.samples.CdiTextFieldWithSupport
import app.compose.samples.ValidationTrailingIcon
import app.compose.samples.StateDropdown
import app.compose.samples.digitsOnlyFilter
import app.compose.samples.maxLengthFilter
import app.registration2.AddressStepValues
import com.zalrolin.android.R

/**
 * Keeps no remembered state of its own; every field value and its validation display live in the
 * passed AddressStepValues, so changes there drive recomposition.
 */
@Composable
internal fun AddressStep(addressStep: AddressStepValues) {

    // Read during composition so the city field's Done action can clear focus, dropping the cursor
    // after the last text field; the state dropdown that follows has no keyboard action.
    val focusManager = LocalFocusManager.current

    Column {
        // Header
        StepHeader(
            title = stringResource(id = R.string.registration_address_step_title),
            header = stringResource(id = R.string.registration_address_step_header_message)
        )
        // A fixed 35dp gap separates the header text from the first address field.
        Spacer(
            Modifier.height(35.dp)
        )

        // Address Line One
        CdiTextFieldWithSupport(
            supportTextLabel = stringResource(id = R.string.registration_address_step_address_label),
            modifier = Modifier.fillMaxWidth(),
            state = addressStep.address1,
            filter = maxLengthFilter(80),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            trailingIcon = {
                ValidationTrailingIcon(
                    inputState = addressStep.address1
                )
            }
        )

        // Address Line Two
        CdiTextFieldWithSupport(
            supportTextLabel = stringResource(id = R.string.registration_address_step_address_two_label),
            modifier = Modifier.fillMaxWidth(),
            state = addressStep.address2,
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            trailingIcon = {
                ValidationTrailingIcon(
                    inputState = addressStep.address2
                )
            }
        )

        // ZipCode
        CdiTextFieldWithSupport(
            supportTextLabel = stringResource(id = R.string.registration_address_step_zipcode_label),
            modifier = Modifier.fillMaxWidth(),
            state = addressStep.zipCode,
            filter = digitsOnlyFilter(5),
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Number
            ),
            trailingIcon = {
                ValidationTrailingIcon(
                    inputState = addressStep.zipCode
                )
            }
        )

        // City and state each take weight 1f, and Top alignment keeps their tops level even when
        // only one shows support text below it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // City
            CdiTextFieldWithSupport(
                supportTextLabel = stringResource(id = R.string.registration_address_step_city_label),
                modifier = Modifier.weight(1f),
                state = addressStep.city,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                filter = maxLengthFilter(27),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                }),
                trailingIcon = {
                    ValidationTrailingIcon(
                        inputState = addressStep.city
                    )
                }
            )
            // With both sides weighted equally, each one gets half of the row width that remains
            // after this 16dp gap.
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // State
            StateDropdown(
                fieldLabel = stringResource(id = R.string.registration_address_step_state_label),
                modifier = Modifier.weight(1f),
                state = addressStep.state
            )
        }
    }
}
