/*
 * Models a saved or newly entered credit card as a funding method. It feeds deposit amounts,
 * display resources and transaction fields to the shared funding screens through the
 * FundingMethodUi and FundingAmounts interfaces. Instances are usually built by fromFundingOption
 * from a server option plus a stored card token. Entered card numbers arrive later through
 * applyFormData. The companion also holds the card-number checks (brand detection, length, CVV)
 * and rewrites deposit responses so declined and expired cards carry fixed error codes.
 */
package funding

import android.content.Context
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.CardTransactionStatus
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.CardToken
import com.zalrolin.android.data.network.models.funding.DepositDetails
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal
import app.util.asCurrency
import app.util.empty
import app.util.formatCurrency
import app.util.toStringOrNull
import app.util.withDefault

/**
 * The card fields (lastFour, cardTypeId, token) stay mutable so that applyFormData can fill them
 * from a form. hasLastFour is fixed at construction, so isTokenized does not change after a new
 * number is typed.
 */
class CreditCardMethod(
    private var lastFour: String? = null,
    private var cardTypeId: Int? = null,
    private var statusId: Int? = null,
    private var token: String? = null,
    private val enabled: Boolean = true,
    private val firstTimeAmount: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private val initialMin: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private val locked: Boolean = false,
    private var maxDeposit: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private var minTransactionAmount: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private val hasLastFour: Boolean = false,
    private var verified: Boolean = false,
    val lastUsedAmount: BigDecimal = BigDecimal.ZERO.asCurrency(),
    private var flatFee: BigDecimal? = BigDecimal.ZERO
) : FundingMethodUi, FundingAmounts {

    override val method: FundingMethods
        get() = FundingMethods.CREDITCARD

    override val fundingName: String = String.empty

    override val fundName: String
        get() = cardType?.displayName ?: method.fundName

    val cardType: CardTypes?
        get() = CardTypes.fromId(cardTypeId)

    override fun requiresAccountLink(): Boolean = false

    override fun hasAccountNumber(): Boolean = (token.isNullOrBlank().not())

    /**
     * A tokenized card reports minTransactionAmount and any other card reports initialMin, both
     * floored at zero. The setter ignores null or negative values and only writes
     * minTransactionAmount, so it changes the reported value only for tokenized cards.
     */
    override var balance: BigDecimal?
        get() {
            return if (isTokenized) {
                minTransactionAmount.max(BigDecimal.ZERO.asCurrency())
            } else {
                initialMin.max(BigDecimal.ZERO.asCurrency())
            }
        }
        set(value) {
            if (value != null && value >= BigDecimal.ZERO) {
                minTransactionAmount = value.asCurrency()
            }
        }

    override val isLocked: Boolean
        get() = locked

    val isTokenized: Boolean
            get() = hasLastFour

    /**
     * The getter returns the stored maxDeposit. The setter stores a non-negative value as currency
     * and ignores null or negative input.
     */
    override var minAmount: BigDecimal?
        get() = maxDeposit
        set(value) {
            if (value != null && value >= BigDecimal.ZERO) {
                maxDeposit = value.asCurrency()
            }
        }

    override val isSelected: Boolean
        get() = verified

    override val remainingLimit: BigDecimal?
        get() = flatFee

    /**
     * A positive last-used amount wins outright. Otherwise the larger of firstTimeAmount and
     * balance is taken, for example lastUsedAmount 0, firstTimeAmount 25 and balance 10 give 25.
     */
    override val maxAmount: BigDecimal?
        get() = when {
            lastUsedAmount > BigDecimal.ZERO -> lastUsedAmount
            firstTimeAmount >= balance -> firstTimeAmount
            else -> balance
        }

    override val isAvailable: Boolean = true

    override val isAcknowledged: Boolean = false

    /**
     * The argument is stored directly as the verified flag that isSelected reports.
     */
    override fun setSelected(clearVerification: Boolean) {
        verified = clearVerification
    }

    override val accountNumber: String?
        get() = lastFour

    override val accountLabel: String?
        get() = accountNumber

    override val logoResId: Int
        /**
         * A recognised card type supplies its own logo. Otherwise a generic logo is picked
         * according to the AMEX feature toggle.
         */
        @DrawableRes get() {
            return cardType?.logo ?:
                if (isAmexEnabled()) {
                    R.drawable.ic_cc_wamex_logo
                } else {
                    R.drawable.ic_cc_noamex_logo
                }
        }

    override val description: Int?
        get() = R.string.funding_cc_tile_desc

    override val titleResId: Int
        get() = R.string.funding_creditcard

    override fun canProceed(isDeposit: Boolean): Boolean = true

    override val termsResId: Int?
        get() = null

    override val layoutResId: Int?
        @LayoutRes get() = R.layout.include_funding_form_creditcard

    /**
     * The incoming map is copied, and a null map starts empty. The token and cardtype entries are
     * added only when a non-blank token exists and fundingOnly is false. An unknown card type id
     * is sent as an empty string.
     */
    override fun getTransactionData(
        fundingData: Map<String, String>?,
        fundingOnly: Boolean
    ): Map<String, String> {
        val data = fundingData?.toMutableMap() ?: mutableMapOf()
        if (hasAccountNumber() && !fundingOnly) {
            data["token"] = token.orEmpty()
            data["cardtype"] = cardTypeId.toStringOrNull() ?: String.empty
        }
        return data
    }

    override fun applyFormData(formData: Map<String, String>) {
        // A missing or blank cardNumber leaves the card untouched. For "4111111111111111",
        // lastFour becomes "1111" and cardTypeId becomes the VISA id. An unrecognised prefix sets
        // cardTypeId to null.
        formData["cardNumber"]?.takeIf { it.isNotBlank() }?.apply {
            lastFour = takeLast(4)
            cardTypeId = detectCardType(this)?.cardTypeId
        }
    }

    /**
     * Both actions pass the same arguments (formatted amount, method title and last four digits,
     * or empty) and differ only in the string resource.
     */
    override fun formatSuccessMessage(context: Context, action: FundingActions, amount: BigDecimal): String {
        return when (action) {
            FundingActions.DEPOSIT -> context.getString(
                R.string.funding_success_message,
                amount.formatCurrency(),
                context.getString(titleResId),
                accountNumber?.takeLast(4) ?: String.empty
            )
            FundingActions.WITHDRAW -> context.getString(
                R.string.funding_withdraw_success_message,
                amount.formatCurrency(),
                context.getString(titleResId),
                accountNumber?.takeLast(4) ?: String.empty
            )
        }
    }

    companion object {

        fun fromFundingOption(option: FundingOption, verified: Boolean, lastUsedAmount: BigDecimal, token: CardToken): CreditCardMethod {
            return CreditCardMethod(
                lastFour = token.lastFour.toStringOrNull(),
                cardTypeId = token.cardTypeID,
                statusId = token.statusID,
                token = token.token,
                enabled = option.enabled,
                firstTimeAmount = option.firstTimeDepositAmount.withDefault(0),
                initialMin = option.initialMinDeposit.withDefault(0),
                locked = option.locked,
                maxDeposit = option.maxDeposit.withDefault(0),
                minTransactionAmount = option.minTransactionAmount.withDefault(0),
                hasLastFour = token.lastFour.isNullOrBlank().not(),
                verified = verified,
                lastUsedAmount = lastUsedAmount.asCurrency(),
                flatFee = option.flatFee.withDefault(0)
            )
        }

        /**
         * The returned pair holds validity and an error message, null when valid. A null type
         * yields an unsupported-card message whose wording depends on the AMEX toggle. Too few
         * characters report the type's minLength, and too many report unsupported.
         */
        fun validateLength(text: String, cardTypes: CardTypes?, context: Context): Pair<Boolean, String?> {
            return if (cardTypes == null) {

                val errorMessage = when (isAmexEnabled()) {
                    true -> R.string.cc_not_supported_error_wamex
                    else -> R.string.cc_not_supported_error
                }
                Pair(false, context.getString(errorMessage))
            } else {
                when {
                    text.length < cardTypes.minLength -> Pair(
                        false,
                        context.getString(R.string.cc_min_length_error, cardTypes.minLength)
                    )
                    text.length > cardTypes.maxLength -> Pair(
                        false,
                        context.getString(R.string.cc_not_supported_error)
                    )
                    else -> Pair(true, null)
                }
            }
        }

        // Without a known card type a three-digit CVV is expected
        fun isValidCvv(cvv: String?, cardTypes: CardTypes?): Boolean {
            // Null, blank or non-digit input fails before the length check. A digit string must
            // match the type's cvvLength exactly.
            return !(cvv == null || cvv.isBlank() || !TextUtils.isDigitsOnly(cvv)) &&
                (cardTypes?.cvvLength ?: 3) == cvv.length
        }

        fun isAmexEnabled(): Boolean = FeatureToggles.AMEX.enabled

        // The card brand is inferred from the leading digits of the number
        fun detectCardType(cardNumber: String): CardTypes? {
            if (cardNumber.isBlank()) {
                return null
            }
            // A leading '4' is enough for VISA at any length. Other numbers need two characters,
            // whose leading pair is parsed as an integer, so callers pass digits only because a
            // non-numeric pair makes toInt throw.
            return if (cardNumber.first() == '4') {
                CardTypes.VISA
            } else {
                if (cardNumber.length < 2) {
                    null
                } else {
                    val first2Digits = cardNumber.substring(0..1).toInt()
                    when {
                        first2Digits in 51..55 -> CardTypes.MASTERCARD
                        // Prefixes 34 and 37 map to AMEX only while the toggle is on, so "3712"
                        // returns null when it is off.
                        isAmexEnabled() && first2Digits in listOf(34, 37) -> CardTypes.AMEX
                        else -> null
                    }
                }
            }
        }

        fun mapDepositResponse(response: DepositResponse): DepositResponse {
            // SubmitTransaction is preferred and Response is the fallback. When both are null, the
            // result wraps a null detail.
            val detail = (response.SubmitTransaction ?: response.Response)?.let { details ->
                val errorCode = when (CardTransactionStatus.fromStatus(details.response)) {
                    CardTransactionStatus.DECLINED -> FundingErrors.CC_DECLINED.code
                    CardTransactionStatus.EXPIRED -> FundingErrors.CC_EXPIRED.code
                    else -> details.errorCode
                }

                DepositDetails(
                    errorCode,
                    details.errorMessage,
                    details.messageArgs,
                    details.status,
                    details.response
                )
            }
            return DepositResponse(detail)
        }
    }
}
