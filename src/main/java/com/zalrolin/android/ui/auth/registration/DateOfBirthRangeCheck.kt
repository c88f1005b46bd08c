/*
 * Checks a date of birth against a 120-year bound and the view model's minimum age, and returns
 * Valid or an Invalid that carries the matching message.
 */
package com.zalrolin.android.ui.auth.registration

import com.zalrolin.android.ui.common.forms.state.InputValidation
import java.util.Date
import app.util.DateUtils

/**
 * The constructor takes tooOldMessage, then model, then tooYoungMessage, so positional callers
 * that swap the two strings get the wrong messages.
 */
internal class DateOfBirthRangeCheck(private val tooOldMessage: String,
                                     private val model: RegistrationViewModel,
                                     private val tooYoungMessage: String) : (Date) -> InputValidation {
    override fun invoke(dob: Date): InputValidation {

        // The branches are checked in order, so a date that fails both checks reports
        // tooOldMessage, and minimumAge() is read again on each call.
        return when {
            !DateUtils.isWithinYears(dob, 120) -> InputValidation.Invalid(tooOldMessage)
            !DateUtils.isOlderThanYears(dob, model.minimumAge()) -> InputValidation.Invalid(tooYoungMessage)
            else -> InputValidation.Valid
        }

    }
}
