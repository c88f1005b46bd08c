/*
 * Supplies the terms and conditions, fetched through its view model, as the HTML screen's content.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import androidx.fragment.app.viewModels
import app.ui.legal.HtmlFragment

class TermsConditionsFragment : HtmlFragment() {

    val viewModel: TermsConditionsViewModel by viewModels()

    override suspend fun getHtmlContent(): Spanned {
        return viewModel.getTermsConditions()
    }
}
