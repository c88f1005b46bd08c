/*
 * Carries an SSN submission outcome and whether it failed on a first attempt.
 */
package account.history

data class SubmitSSNResult(
        val success: Boolean,
        val isFirstAttemptError: Boolean = false
)
