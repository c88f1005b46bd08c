/*
 * Models PayPal as a funding option for either deposits or withdrawals, and is built by create()
 * from a server FundingOption. Whether an account is linked decides which limits feed balance and
 * minAmount: the per-transaction limits when linked, the initial limits otherwise. maxAmount
 * suggests a starting amount, and availableAmount takes the flat fee off the withdrawal balance.
 * The setters change fields held from the constructor, so later reads see the new values.
 */
package funding

import androidx.navigation.NavDirections
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal
import app.util.asCurrency
import app.util.emptyString
import app.util.parseOrDefault
import app.util.toStringOrNull

class PayPalFundingMethod(
    private val accountInfo: String? = null,
    private val enabled: Boolean = true,
    private val locked: Boolean = false,
    private var useLastUsed: Boolean = false,
    val lastUsedAmount: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private var minTransactionAmount: BigDecimal = BigDecimal.ZERO,
    private var maxDeposit: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private val initialMin: BigDecimal = BigDecimal.ZERO,
    private val initialMax: BigDecimal = BigDecimal.ZERO,
    private val pendingDepositAmount: BigDecimal = BigDecimal.ZERO,
    private val action: FundingActions = FundingActions.DEPOSIT,
    private val firstTimeAmount: BigDecimal = BigDecimal.ZERO,
    private var transactionFee: BigDecimal? = BigDecimal.ZERO,
    override var withdrawBalanceData: WithdrawBalanceData = WithdrawBalanceData()
) : FundingMethodUi, FundingAmounts, BalanceSource {

    private var ready: Boolean = false

    override val subtitleResId: Int? = R.drawable.ic_paypal_white_logo

    override val titleResId: Int
        get() = R.string.funding_paypal

    /**
     * The getter reads minTransactionAmount for a linked account and initialMin otherwise, and
     * floors the result at zero so a negative limit reads as zero.
     */
    override var balance: BigDecimal?
        get() = if (hasAccountNumber()) minTransactionAmount.max(BigDecimal.ZERO.asCurrency())
        else initialMin.max(BigDecimal.ZERO.asCurrency())
        set(amount) {
            // Null and negative amounts are ignored, which keeps the previous value. Accepted
            // amounts pass through asCurrency() before they are stored.
            if (amount != null && amount >= BigDecimal.ZERO) minTransactionAmount = amount.asCurrency()
        }

    override val logoResId: Int
        get() = R.drawable.ic_paypal_logo

    private var email: String? = null

    override val accountLabel: String?
        get() = email

    /**
     * True only when accountInfo is non-null and has some non-whitespace content. This check
     * chooses between the linked and the initial limits below.
     */
    override fun hasAccountNumber(): Boolean = accountInfo?.isNotBlank() == true

    override val accountNumber: String?
        get() = accountInfo

    /**
     * supported is declared further down, but a function runs only after construction, so this
     * always returns true.
     */
    override fun requiresAccountLink(): Boolean = supported

    private var hasWithdrawal: Boolean = false

    override val isPendingVerification: Boolean
        get() = hasWithdrawal

    override val termsResId: Int? = null

    override fun getTermsLink(url: String, code: String): NavDirections {
        return FundingMethodFragmentDirections.actionPayPal(url, code)
    }

    /**
     * formData and refresh are ignored. The request carries only the account info under "email",
     * or emptyString() when none is set.
     */
    override fun getTransactionData(formData: Map<String, String>?, refresh: Boolean): Map<String, String> {
        return mapOf("email" to (accountInfo ?: String.emptyString()))
    }

    override fun applyFormData(formData: Map<String, String>) {
        return
    }

    override fun canProceed(forceRefresh: Boolean): Boolean { return true }

    override val description: Int?
        get() = R.string.funding_paypal_tile_desc

    /**
     * This when has no else branch, so it must cover every FundingActions value; adding a new
     * value will not compile until it is mapped here.
     */
    override val method: FundingMethods
        get() = when (action) {
            FundingActions.DEPOSIT -> FundingMethods.PAYPAL
            FundingActions.WITHDRAW -> FundingMethods.WITHDRAW_PAYPAL
        }

    override val isLocked: Boolean
        get() = locked

    override val isAcknowledged: Boolean
        get() = available

    private val available: Boolean = true

    // Without a linked account the limit is the initial maximum less any pending deposits.
    override var minAmount: BigDecimal?
        get() = if (hasAccountNumber()) maxDeposit.asCurrency()
        else BigDecimal.ZERO.asCurrency().max(initialMax - pendingDepositAmount)
        set(amount) {
            // Like the balance setter, this ignores null or negative values and leaves maxDeposit
            // unchanged. Only the getter's linked branch reads maxDeposit. For example, an
            // unlinked method with initialMax 500 and pending 120 returns 380, and with pending
            // 600 it returns 0.
            if (amount != null && amount >= BigDecimal.ZERO) maxDeposit = amount.asCurrency()
        }

    override val fundingName: String = String.emptyString()

    override val fundName: String
        get() = method.fundName

    override val isSelected: Boolean
        get() = useLastUsed
    /**
     * Overwrites the flag passed at construction, which isSelected then returns.
     */
    override fun setSelected(useLastUsed: Boolean) {
        this.useLastUsed = useLastUsed
    }

    // Prefers the last used amount, falling back to the first-time amount but never below the minimum.
    override val maxAmount: BigDecimal
        get() = if (lastUsedAmount > BigDecimal.ZERO) {
            lastUsedAmount
        } else {
            // For example, with no last used amount, a firstTimeAmount of 25 and a balance of 10
            // give 25, while a firstTimeAmount of 5 gives 10.
            firstTimeAmount.max(balance)
        }

    override val remainingLimit: BigDecimal? get() = transactionFee

    private val supported: Boolean = true

    override val isAvailable: Boolean
        get() = ready

    override val layoutResId: Int?
        get() = R.layout.include_funding_form_paypal

    /**
     * Overrides the interface default to subtract the flat fee, treating a null fee as zero. For
     * example, 50.00 available with a 2.50 fee gives 47.50, and 2.00 available gives 0 rather than
     * a negative amount.
     */
    override val availableAmount: BigDecimal
        get() {
            val balance = withdrawBalanceData.availableBalance
            val transactionFee = transactionFee ?: BigDecimal.ZERO
            return if (balance <= transactionFee) BigDecimal.ZERO else balance.subtract(transactionFee)
        }

    companion object {
        /**
         * Every amount field goes through parseOrDefault(0), and flatFee becomes transactionFee.
         * withdrawBalanceData keeps its default, so availableAmount stays zero until a caller
         * assigns real balance data.
         */
        fun create(
            option: FundingOption,
            useLastUsed: Boolean,
            lastUsedAmount: BigDecimal,
            fundingAction: FundingActions
        ): PayPalFundingMethod {
            return PayPalFundingMethod(
                accountInfo = option.accountInfo.toStringOrNull(),
                enabled = option.enabled,
                locked = option.locked,
                useLastUsed = useLastUsed,
                lastUsedAmount = lastUsedAmount.asCurrency(),
                minTransactionAmount = option.minTransactionAmount.parseOrDefault(0),
                maxDeposit = option.maxDeposit.parseOrDefault(0),
                initialMin = option.initialMinDeposit.parseOrDefault(0),
                initialMax = option.initialMaxDeposit.parseOrDefault(0),
                firstTimeAmount = option.firstTimeDepositAmount.parseOrDefault(0),
                pendingDepositAmount = option.pendingDepositAmount.parseOrDefault(0),
                action = fundingAction,
                transactionFee = option.flatFee.parseOrDefault(0)
            )
        }
    }
}
