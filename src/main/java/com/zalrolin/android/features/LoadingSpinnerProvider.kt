/*
 * Contract for showing and hiding loading spinners keyed by an integer id.
 */
package com.zalrolin.android.features

interface LoadingSpinnerProvider {

    fun showLoadingSpinner(id: Int)
    fun hideLoadingSpinner(id: Int)
}
