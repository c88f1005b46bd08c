/*
 * Immutable screen state that the view model replaces through copy; error, hasData and
 * isInitialLoad are computed from the stored fields.
 */
package com.zalrolin.android.features.races.dalteria

import account.history.PastPerformanceProduct
import app.util.emptyString
import com.zalrolin.android.features.ViewState

data class PastPerformanceState(
    val loading: Boolean = false,
    val pPProductError: PpProductError? = null,
    val showLogin: Boolean = false,
    val showProduct: Boolean = false,
    val pastPerformanceProducts: List<PastPerformanceProduct> = emptyList(),
    val productUrl: String = String.emptyString()
) : ViewState {

    override val error: Exception?
        get() = pPProductError?.error

    val hasData: Boolean
        get() = pastPerformanceProducts.isNotEmpty()

    /**
     * True only for a first fetch in progress, for example when loading is true with no products
     * and no error.
     */
    val isInitialLoad: Boolean
        get() = error == null && !hasData && loading

}
