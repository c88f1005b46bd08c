package account.history

import app.util.emptyString
import app.util.toStringOrNull
import com.zalrolin.android.data.network.models.MyAccountResponse

data class MyAccountInfo(private val accountNumber: String) {
    /**
     * Returns the accountNumber with the hash prefix appended
     */
    fun getFormattedAccountNumber(): String {
        // A blank number yields an empty string, not a lone "#"; "1234" becomes "#1234".
        return if (!accountNumber.isBlank()) "#$accountNumber" else String.emptyString()
    }

    companion object {
        /**
         * Creates a [MyAccountInfo] from a [MyAccountResponse]
         */
        fun fromResponse(myAccountResponse: MyAccountResponse): MyAccountInfo {
            // A null account number becomes empty.
            return MyAccountInfo(myAccountResponse.accountNumber.toStringOrNull() ?: String.emptyString())
        }
    }
}
