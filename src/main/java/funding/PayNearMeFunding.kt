package funding

import app.util.CurrencyUtils
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal

/**
 * PayNearMe always needs an account link and a PIN, and canProceed always returns false whatever
 * the selection.
 */
class PayNearMeFunding(
    private val enabled: Boolean,
    private val locked: Boolean,
    private var selected: Boolean
) : FundingMethodUi {
    /**
     * active, visible and serverMessage never change in this class, so hasAccountNumber and
     * isAvailable return false and getAccountLabel returns null.
     */
    private var active: Boolean = false
    private var serverMessage: String? = null
    private var visible: Boolean = false
    private val amountLimit: BigDecimal = CurrencyUtils.toAmount(BigDecimal.ZERO)
    private val compact = true
    private val fundingName: String = String.empty()
    override fun getMethod(): FundingMethods = FundingMethods.PAYNEARME
    override fun getFundingName(): String = fundingName
    override fun getLabelResId()= R.string.funding_paynearme
    override fun getSubtitleResId(): Int? = R.drawable.ic_paynearme_white_logo
    override fun getTermsResId(): Int? = null
    override fun isLocked() = locked
    /**
     * compact is always true, so isAcknowledged is always true.
     */
    override fun isAcknowledged() = compact
    override fun getFundName2() = getMethod().fundName
    override fun getDescription() = R.string.funding_paynearme_tile_desc
    override fun getAccountLabel(): String? = serverMessage
    override fun isAvailable(): Boolean = visible
    override fun getRemainingLimit(): BigDecimal? = null
    override fun getAccountNumber(): String? = null
    override fun hasAccountNumber() = active
    override fun requiresAccountLink(): Boolean = true
    override fun getLayoutResId(): Int? = null
    override fun setSelected(s: Boolean) { selected = s }
    override fun isSelected() = selected
    override fun requiresPin(): Boolean = true
    /**
     * code is ignored. Only url is passed to the navigation action.
     */
    override fun getTermsLink(url: String, code: String) = FundingMethodFragmentDirections.actionPayNearMe(url)
    override fun canProceed(selected: Boolean): Boolean = false
    override fun applyFormData(formData: Map<String, String>){}
    override fun getLogoResId() = R.drawable.ic_paynearme_logo

    companion object {
        /**
         * Takes enabled and locked from the server option. The selected state comes from the
         * caller.
         */
        fun create(option: FundingOption, selected: Boolean) = PayNearMeFunding(
            option.enabled, option.locked, selected
        )
    }
}
