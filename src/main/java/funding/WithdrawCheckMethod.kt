/*
 * A fixed description of the check-withdrawal funding method. Every resource id and flag is
 * constant except two: locked, which is set at construction, and selected, which setSelected
 * changes. fromOption copies only the option's locked flag and leaves withdrawBalanceData at its
 * default. deliveryOptions is held for callers and is not read inside the class.
 */
package funding

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal

/**
 * Withdrawal by a check mailed to the address in [deliveryOptions], by one of its delivery
 * methods. There is no account to link, so the form (delivery method and signature) always shows.
 */
class WithdrawCheckMethod(
    val deliveryOptions: DeliveryOptions,
    private val locked: Boolean = false,
    private var selected: Boolean = false,
    override var withdrawBalanceData: WithdrawBalanceData = WithdrawBalanceData()
) : FundingMethodUi, BalanceSource {

    override val method: FundingMethods
        get() = FundingMethods.WITHDRAW_CHECK

    override val fundingName: String
        get() = method.fundName

    override val titleResId: Int
        get() = R.string.funding_check_w

    override val termsResId: Int? = null

    override val description: Int?
        get() = R.string.funding_check_w_tile_desc

    override val logoResId: Int
        get() = R.drawable.ic_check_w_logo

    override val layoutResId: Int?
        get() = R.layout.include_funding_form_check_w

    override val isAvailable: Boolean = true

    override val isLocked: Boolean
        get() = locked

    override val isAcknowledged: Boolean = false

    override val accountNumber: String? = null

    override val accountLabel: String? = null

    override val remainingLimit: BigDecimal? = null

    override val isSelected: Boolean
        get() = selected

    /**
     * Apart from withdrawBalanceData, this is the only state that changes after construction;
     * isSelected reads the var directly.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Kept in line with accountNumber and accountLabel, which are both null.
     */
    override fun hasAccountNumber(): Boolean = false

    /**
     * Returns true whatever force is, because nothing in this class can block a check withdrawal.
     */
    override fun canProceed(force: Boolean): Boolean = true

    /**
     * The delivery method and signature travel with the form data on each withdraw, so nothing is
     * kept here.
     */
    override fun applyFormData(formData: Map<String, String>) {}

    companion object {
        /**
         * selected comes from the caller rather than from the option, so the same option can be
         * built either selected or not.
         */
        fun fromOption(option: FundingOption, selected: Boolean, deliveryOptions: DeliveryOptions) =
            WithdrawCheckMethod(deliveryOptions, option.locked, selected)
    }
}
