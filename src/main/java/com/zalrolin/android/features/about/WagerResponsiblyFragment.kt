/*
 * Supplies the wager-responsibly string resource, converted by toSpannedStrippingLinks, as the
 * HTML screen's content.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import app.ui.legal.HtmlFragment
import app.util.toSpannedStrippingLinks
import com.zalrolin.android.R

class WagerResponsiblyFragment : HtmlFragment() {
    override suspend fun getHtmlContent(): Spanned = toSpannedStrippingLinks(getString(R.string.wager_responsibly))
}
