/*
 * Collects a registration prospect's details step by step. Each with-method returns a copy in
 * which only that step's fields are replaced, so steps can be applied in any order and applied
 * again. Most fields keep their entered value only when the form field is valid and otherwise
 * become empty, but a few are copied raw.
 */
package account.history

import com.zalrolin.android.data.enums.UnitedStates
import form.validation.FormFieldState
import app.registration2.AccountStepValues
import app.registration2.AddressStepValues
import app.registration2.ContactStepValues
import app.util.emptyString

data class Prospect(
    val id: String = String.emptyString(),
    val camId: Long = 0L,
    val firstName: String = String.emptyString(),
    val lastName: String = String.emptyString(),
    val email: String = String.emptyString(),
    val address1: String = String.emptyString(),
    val address2: String = String.emptyString(),
    val city: String = String.emptyString(),
    val state: UnitedStates = UnitedStates.UNKNOWN,
    val zip: String = String.emptyString(),
    val dob: String = String.emptyString(),
    val phone: String = String.emptyString(),
    val userName: String = String.emptyString(),
    val password: String = String.emptyString(),
    val ssn: String = String.emptyString(),
    val offerCode: String = String.emptyString()
) {

    // The field's value when it is valid, otherwise an empty string.
    private val FormFieldState.orEmpty: String
        get() = if (this.isValid) value else String.emptyString()

    fun withPersonalInfo(values: AccountStepValues): Prospect {
        val username = values.username.orEmpty
        val password = values.password.orEmpty
        val dob = values.dateOfBirth.orEmpty
        val phone = values.phone.orEmpty
        val ssn = values.ssn.orEmpty

        // The copy leaves id, camId, names, email, address and offer code as they were.
        return this.copy(
            userName = username,
            password = password,
            dob = dob,
            phone = phone,
            ssn = ssn
        )

    }

    fun withAddressInfo(values: AddressStepValues): Prospect {
        val address1 = values.address1.orEmpty
        val address2 = values.address2.value
        val city = values.city.orEmpty
        // The state comes from the raw field value without a validity check, so unrecognised input
        // is left to UnitedStates.fromString.
        val state = UnitedStates.fromString(values.state.value)
        val zip = values.zipCode.orEmpty

        return this.copy(
            address1 = address1,
            address2 = address2,
            city = city,
            state = state,
            zip = zip
        )
    }

    fun withOfferInfo(values: ContactStepValues): Prospect {
        val firstName = values.firstName.orEmpty
        val lastName = values.lastName.orEmpty
        val email = values.email.orEmpty
        // The offer code is copied raw, so an invalid entry is kept rather than cleared.
        val offerCode = values.offerCode.value
        return this.copy(
            firstName = firstName,
            lastName = lastName,
            email = email,
            offerCode = offerCode
        )
    }
}
