/*
 * Declares what a funding choice exposes to the deposit and withdraw screens: labels, resources,
 * limits, selection state and form handling. Implementers supply method, and several defaults
 * derive from it, such as fundName and fundingActionName. Other defaults return null or false, or
 * do nothing, until overridden. Form input arrives through applyFormData, and by default
 * getTransactionData returns its map unchanged.
 */
package funding

import android.content.Context
import androidx.navigation.NavDirections
import app.util.formatCurrency
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import java.math.BigDecimal

interface FundingMethodUi {
    val method: FundingMethods
    val fundingName: String
    val fundName: String get() = method.fundName
    val titleResId: Int
    /**
     * Defaults to the title resource, so the label matches the title unless an implementer
     * overrides it.
     */
    val labelResId: Int get() = titleResId
    val termsResId: Int?
    val description: Int?
    val subtitleResId: Int? get() = null
    val logoResId: Int
    val layoutResId: Int?
    fun requiresPin(): Boolean = false
    val isAvailable: Boolean
    fun getTermsLink(url: String, code: String): NavDirections? = null
    /**
     * The default messages show only the formatted amount. Implementers that hold an account
     * number, such as EzMoneyFunding, override this to add its last digits.
     */
    fun formatSuccessMessage(context: Context, action: FundingActions, amount: BigDecimal): String {
        return when (action) {
            FundingActions.DEPOSIT -> context.getString(
                R.string.funding_success_message_no_account_number,
                amount.formatCurrency()
            )
            FundingActions.WITHDRAW -> context.getString(
                R.string.funding_withdraw_success_message_no_account,
                amount.formatCurrency()
            )
        }
    }
    val isPendingVerification: Boolean get() = false
    fun canProceed(force: Boolean): Boolean
    fun populateFormData(formData: Map<String, String>, source: String?) {}
    fun prepareForDeposit() {}
    fun applyFormData(formData: Map<String, String>)
    fun getTransactionData(transactionData: Map<String, String>?, format: Boolean = false): Map<String, String>? {
        return transactionData
    }
    val isLocked: Boolean
    val isAcknowledged: Boolean
    fun requiresAccountLink(): Boolean = false
    fun hasAccountNumber(): Boolean
    val accountNumber: String?
    val accountLabel: String?
    val fundingActionName: String get() = method.fundingAction.displayName
    val remainingLimit: BigDecimal?
    val isSelected: Boolean
    fun setSelected(selected: Boolean)
}
