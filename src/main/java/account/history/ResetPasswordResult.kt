/*
 * Builds a reset result whose success holds only when the response text equals
 * "SUCCESS_CHANGE_PASSWORD" exactly. The error is set independently, from the error code when one
 * is present.
 */
package account.history

import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.network.models.ResetPasswordResponse

data class ResetPasswordResult(
        val success: Boolean,
        val error: ResetPasswordErrors? = null
) {

    companion object {

        fun fromResponse(response: ResetPasswordResponse): ResetPasswordResult {
            return with(response) {
                ResetPasswordResult(this.response == "SUCCESS_CHANGE_PASSWORD", ErrorCode?.let { ResetPasswordErrors.fromCode(it) })
            }
        }
    }
}
