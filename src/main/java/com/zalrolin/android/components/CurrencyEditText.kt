/*
 * An edit text that writes amounts through CurrencyUtils.format and reads them back through
 * CurrencyUtils.parse. The two must agree on the format for a value set by setValue to read back
 * as the same amount.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.util.CurrencyUtils
import java.math.BigDecimal

/**
 * Amount field of FundingInputView: shows an amount as currency and reads the typed text back as
 * a BigDecimal.
 */
class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The typed amount; text that holds no amount counts as zero.
     */
    val currencyValue: BigDecimal
        get() = CurrencyUtils.parse(text?.toString(), 0)

    fun setValue(value: BigDecimal) {
        setText(CurrencyUtils.format(value))
    }
}
