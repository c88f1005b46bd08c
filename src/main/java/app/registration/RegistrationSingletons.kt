/*
 * Builds lambdas for an error snackbar, a snackbar host and the contact and address registration
 * steps, each once, through c_2.c with a numeric key and false. registrationSnackbarHost hands
 * registrationErrorSnackbar to s1_2.b, so the snackbar must be initialised first. The two step
 * lambdas build RegistrationScreen from empty FormFieldState values, back and next ButtonState
 * settings, and callbacks that do nothing. Each lambda except registrationErrorSnackbar tests its
 * changed mask and composer.t(), and calls composer.C() instead of drawing when both pass.
 */
package app.registration

import app.funding.ErrorSnackbar
import app.util.emptyString
import app.registration2.AddressStepValues
import app.registration2.ButtonState
import app.registration2.ContactStepValues
import com.zalrolin.android.R
import form.validation.FormFieldState
import i0.p1_2
import i0.s1_2
import i0.t1_2
import n0.i_2
import u0.c_2
import u1.e_2

object RegistrationSingletons {
    /**
     * There is no mask check here, so this always calls ErrorSnackbar with the given data and a
     * message from e_2.b on reg_error_content_description.
     */
    val registrationErrorSnackbar = c_2.c(
        -985535303,
        false,
    ) {
            data: p1_2,
            composer: i_2,
            changed: Int,
        ->
        ErrorSnackbar(
            snackbarData = data,
            message = e_2.b(
                R.string.reg_error_content_description,
                composer,
                0,
            ),
            composer = composer,
            changed = 8,
        )
    }

    /**
     * This must stay after registrationErrorSnackbar because it reads that property while
     * initialising. A property declared later would still be null at that point.
     */
    val registrationSnackbarHost = c_2.c(
        -985535340,
        false,
    ) {
            it: t1_2,
            composer: i_2,
            changed: Int,
        ->
        val i = changed
        // changed2 starts as the incoming mask and may gain bits for the host value before the
        // skip test.
        var changed2: Int = i
        // When the 0xE bits are all zero, 4 is ORed in if composer.O(it) is true, and 2 otherwise,
        // so changed 0 becomes 4 or 2. Bits already set within 0xE are kept as given.
        if (i and 0xE == 0) {
            changed2 = changed2 or (if (composer.O(it)) 4 else 2)
        }
        // This passes only when changed2 masked with 0x5B equals 0x12. For example, changed 0x10
        // with O false gives 0x12, which passes; 0x14 masks to 0x10, which fails.
        if (changed2 and 0x5B xor 0x12 == 0 && composer.t()) {
            composer.C()
        } else {
            // Forwards only the 0xE bits of changed2 and also sets 0x180. For example, 0x12
            // becomes 0x02 or 0x180 = 0x182.
            s1_2.b(
                it,
                snackbarHost = registrationErrorSnackbar,
                composer = composer,
                changed = changed2 and 0xE or 0x180,
            )
        }
    }

    /**
     * Shows the contact step with four empty FormFieldState values. The back button is not allowed
     * on the last step and leaves showAsSecondAction at its default.
     */
    val contactStepScreen =
        c_2.c(
            -985538842,
            false,
        ) { composer: i_2, changed: Int ->
            if (changed and 0xB xor 2 == 0 && composer.t()) {
                composer.C()
            } else {
                // backAction and nextAction are empty lambdas, so pressing either button changes
                // nothing.
                RegistrationScreen(
                    contactStepFieldStates = ContactStepValues(
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                    ),
                    backButtonState = ButtonState(
                        textRes = R.string.action_back,
                        allowedOnLastStep = false,
                    ),
                    nextButtonState = ButtonState(
                        textRes = R.string.registration_next_button,
                        allowedOnLastStep = true,
                        showAsSecondAction = false,
                    ),
                    emailOpted = true,
                    composer = composer,
                    changed = 224264,
                    backAction = {},
                    nextAction = {},
                )
            }
        }

    /**
     * This differs from contactStepScreen in three ways: it has five address fields, its back
     * button is allowed on the last step and shown as the second action, and it takes four
     * callbacks instead of back and next.
     */
    val addressStepScreen =
        c_2.c(
            -985546073,
            false,
        ) { composer: i_2, changed: Int ->
            if (changed and 0xB xor 2 == 0 && composer.t()) {
                composer.C()
            } else {
                // All four callbacks are empty, and emailOpted is true as in the contact step.
                RegistrationScreen(
                    addressStepFieldStates = AddressStepValues(
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                        FormFieldState(String.emptyString()),
                    ),
                    backButtonState = ButtonState(
                        textRes = R.string.action_back,
                        allowedOnLastStep = true,
                        showAsSecondAction = true,
                    ),
                    nextButtonState = ButtonState(
                        textRes = R.string.registration_next_button,
                        allowedOnLastStep = true,
                        showAsSecondAction = false,
                    ),
                    emailOpted = true,
                    composer = composer,
                    changed = 14380040,
                    firstAction = {},
                    secondAction = {},
                    thirdAction = {},
                    fourthAction = {},
                )
            }
        }
}
