/*
 * Describes the PayNearMe funding method to the funding UI through FundingMethodUi. It supplies
 * fixed title, description and logo resources, lock and selection state from the constructor or
 * create(), and constant answers: it needs an account link and a PIN.
 */
package funding

import app.util.CurrencyUtils
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal

class PayNearMeFunding(
    private val enabled: Boolean,
    private val locked: Boolean,
    private var selected: Boolean
) : FundingMethodUi {
    /**
     * active, visible and serverMessage never change in this class, so hasAccountNumber and
     * isAvailable return false and accountLabel is null.
     */
    private var active: Boolean = false
    private var serverMessage: String? = null
    private var visible: Boolean = false
    private val amountLimit: BigDecimal = CurrencyUtils.toAmount(BigDecimal.ZERO)
    /**
     * Always true and backs isAcknowledged, so this method always reports as acknowledged.
     */
    private val compact = true
    override val fundingName: String = String.empty()
    override val method: FundingMethods get() = FundingMethods.PAYNEARME
    override val titleResId get() = R.string.funding_paynearme
    /**
     * Returns a drawable id rather than a string id.
     */
    override val subtitleResId: Int? get() = R.drawable.ic_paynearme_white_logo
    override val termsResId: Int? get() = null
    override val isLocked get() = locked
    override val isAcknowledged get() = compact
    override val fundName get() = method.fundName
    override val description: Int? get() = R.string.funding_paynearme_tile_desc
    override val accountLabel: String? get() = serverMessage
    override val isAvailable: Boolean get() = visible
    override val remainingLimit: BigDecimal? get() = null
    override val accountNumber: String? get() = null
    override fun hasAccountNumber() = active
    override fun requiresAccountLink(): Boolean = true
    override val layoutResId: Int? get() = null
    /**
     * The only state changed after construction; isSelected reads it back.
     */
    override fun setSelected(s: Boolean) { selected = s }
    override val isSelected get() = selected
    override fun requiresPin(): Boolean = true
    /**
     * Ignores code and builds the navigation action to the PayNearMe destination, carrying only
     * url.
     */
    override fun getTermsLink(url: String, code: String) = FundingMethodFragmentDirections.actionPayNearMe(url)
    /**
     * Always false whatever selected is, so this check never lets the flow proceed.
     */
    override fun canProceed(selected: Boolean): Boolean = false
    /**
     * Form data has no effect on this method.
     */
    override fun applyFormData(formData: Map<String, String>){}
    override val logoResId get() = R.drawable.ic_paynearme_logo

    companion object {
        /**
         * Copies enabled and locked from the option; selected comes from the caller.
         */
        fun create(option: FundingOption, selected: Boolean) = PayNearMeFunding(
            option.enabled, option.locked, selected
        )
    }
}
