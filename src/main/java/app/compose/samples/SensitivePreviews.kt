/*
 * Holds preview content lambdas: three draw nothing, and one shows an SSN field seeded with a
 * nine-digit value through rememberDefaultFormFieldState.
 */
package app.compose.samples

import androidx.compose.runtime.Composable
import form.validation.rememberDefaultFormFieldState

object SensitivePreviews {

    val emptyContent: @Composable () -> Unit = {}

    val blankContent: @Composable () -> Unit = {}

    val blankAltContent: @Composable () -> Unit = {}

    val ssnFieldContent: @Composable () -> Unit = {
        Ssn9TextField(
            label = "SSN",
            state = rememberDefaultFormFieldState(initialValue = "123456789"),
        )
    }
}
