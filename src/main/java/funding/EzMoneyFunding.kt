/*
 * Models the EZ Money funding choice for a deposit or a withdraw flow. fromOption builds it from a
 * FundingOption, and callers then read it through the FundingMethodUi, FundingAmounts and
 * BalanceSource interfaces. The action given at construction sets which FundingMethods entry and
 * fund name it reports. The verified flag controls the amount limits: verified accounts read
 * maxDeposit and minTransactionAmount, unverified ones read the initial values. Both setters write
 * only to the verified-side fields. The account number can later be replaced from form data, and
 * only its last four characters are kept.
 */
package funding

import android.content.Context
import app.util.asCurrency
import app.util.empty
import app.util.formatCurrency
import app.util.orDefault
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal

class EzMoneyFunding(accountNumber: String? = null,
                     private val enabled: Boolean = true,
                     private val firstTimeAmount: BigDecimal = BigDecimal.ZERO,
                     private val initialMax: BigDecimal = BigDecimal.ZERO,
                     private val initialMin: BigDecimal = BigDecimal.ZERO,
                     private val locked: Boolean = false,
                     private var maxDeposit: BigDecimal = BigDecimal.ZERO,
                     private var minTransactionAmount: BigDecimal = BigDecimal.ZERO,
                     private val pendingDepositAmount: BigDecimal = BigDecimal.ZERO,
                     private val action: FundingActions = FundingActions.DEPOSIT,
                     private val verified: Boolean = false,
                     private var selected: Boolean = false,
                     val lastUsedAmount: BigDecimal = BigDecimal.ZERO,
                     override var withdrawBalanceData: WithdrawBalanceData = WithdrawBalanceData()): FundingMethodUi, FundingAmounts, BalanceSource {

    private var acknowledged: Boolean = false

    private val available = true

    /**
     * Only applyFormData can change this after construction, because the setter is private.
     * accountLabel returns the same value.
     */
    override var accountNumber: String? = accountNumber
        private set

    val isVerified: Boolean get() = verified

    override fun requiresAccountLink(): Boolean = false

    /**
     * Both method and fundingName follow the constructor action, so a withdraw instance reports
     * WITHDRAW_EZMONEY instead of EZMONEY.
     */
    override val method: FundingMethods
        get() = when (action) {
            FundingActions.DEPOSIT -> FundingMethods.EZMONEY
            FundingActions.WITHDRAW -> FundingMethods.WITHDRAW_EZMONEY
        }

    override val remainingLimit: BigDecimal? = null
    override val fundingName: String
        get() = when (action) {
            FundingActions.DEPOSIT -> FundingMethods.EZMONEY.fundName
            FundingActions.WITHDRAW -> FundingMethods.WITHDRAW_EZMONEY.fundName
        }
    override val titleResId: Int
        get() = R.string.funding_ezmoney

    override val accountLabel: String?
        get() = accountNumber

    override val termsResId: Int?
        get() = R.string.funding_ezmoney_terms

    override val description: Int?
        get() = R.string.funding_ezmoney_tile_desc

    override val logoResId: Int
        get() = R.drawable.ic_ezmoney_logo

    override val isLocked: Boolean
        get() = locked

    override val isAvailable: Boolean
        get() = available

    override val layoutResId: Int?
        get() = R.layout.include_funding_form_ezmoney

    override val maxAmount: BigDecimal?
        get() {
            // A positive lastUsedAmount always wins. Otherwise the larger of firstTimeAmount and
            // balance is returned, and a tie goes to firstTimeAmount. Example: with lastUsed 0,
            // firstTime 50 and balance 20 the result is 50; with firstTime 10 it is 20.
            return when {
                lastUsedAmount > BigDecimal.ZERO -> lastUsedAmount
                firstTimeAmount >= balance -> firstTimeAmount
                else -> balance
            }
        }

    override var minAmount: BigDecimal?
        get() = when (isVerified) {
            true -> maxDeposit.asCurrency()
            false -> BigDecimal.ZERO.asCurrency()
                .max(initialMax.minus(pendingDepositAmount))
        }
        /**
         * Same rule as the balance setter: negatives are dropped and the rest pass through
         * asCurrency.
         */
        set(minAmount) {
            // The stored maxDeposit is read only by the verified branch of the getter, so for an
            // unverified account a set does not change what the getter returns.
            if (minAmount != null && minAmount >= BigDecimal.ZERO) {
                maxDeposit = minAmount.asCurrency()
            }
        }

    override var balance: BigDecimal?
        get() = when (isVerified) {
            true -> minTransactionAmount.max(BigDecimal.ZERO.asCurrency())
            false -> initialMin.max(BigDecimal.ZERO.asCurrency())
        }
        set(balance) {
            if (balance != null && balance >= BigDecimal.ZERO) {
                minTransactionAmount = balance.asCurrency()
            }
        }

    override val isAcknowledged: Boolean
        get() = acknowledged

    override val isSelected: Boolean
        get() = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun requiresPin(): Boolean = false

    override fun canProceed(force: Boolean): Boolean {
        return when(force) {
            true -> true
            else -> !hasAccountNumber()
        }
    }

    override fun formatSuccessMessage(context: Context, action: FundingActions, amount: BigDecimal): String {
        // The action argument picks the template, not the constructor action. Both messages end
        // with the last four characters of the account number, or String.empty when there is none.
        return when(action) {
            FundingActions.DEPOSIT -> context.getString(R.string.funding_success_message,
                amount.formatCurrency(), context.getString(titleResId), accountNumber?.takeLast(4) ?: String.empty)
            FundingActions.WITHDRAW -> context.getString(R.string.funding_withdraw_success_message,
                amount.formatCurrency(), context.getString(titleResId), accountNumber?.takeLast(4) ?: String.empty)
        }
    }

    override fun hasAccountNumber(): Boolean =
        !accountNumber.isNullOrBlank()

    override fun applyFormData(formData: Map<String, String>) {
        val accountNumber = formData["accountNumber"]
        // Only a non-blank accountNumber entry replaces the stored value. Only its last four
        // characters are kept, and accountLabel and success messages later show that suffix.
        if (!accountNumber.isNullOrBlank()) {
            this.accountNumber = accountNumber.takeLast(4)
        }
    }

    override fun getTransactionData(transactionData: Map<String, String>?, format: Boolean): Map<String, String>? {
        return transactionData
    }

    companion object {
        fun fromOption(option: FundingOption,
                       selected: Boolean,
                       lastUsedAmount: BigDecimal,
                       fundingAction: FundingActions): EzMoneyFunding {
            // Each nullable amount on the option falls back to 0 through orDefault. lastUsedAmount
            // is passed through asCurrency before it is stored.
            return EzMoneyFunding(
                accountNumber = option.accountInfo.toStringOrNull(),
                enabled = option.enabled,
                firstTimeAmount = option.firstTimeDepositAmount.orDefault(0),
                initialMax = option.initialMaxDeposit.orDefault(0),
                initialMin = option.initialMinDeposit.orDefault(0),
                locked = option.locked,
                maxDeposit = option.maxDeposit.orDefault(0),
                minTransactionAmount = option.minTransactionAmount.orDefault(0),
                pendingDepositAmount = option.pendingDepositAmount.orDefault(0),
                action = fundingAction,
                verified = option.verified,
                selected = selected,
                lastUsedAmount = lastUsedAmount.asCurrency()
            )
        }
    }
}
