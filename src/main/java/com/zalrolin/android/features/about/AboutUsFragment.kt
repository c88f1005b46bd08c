/*
 * Supplies the about-us string resource, converted by toSpannedStrippingLinks, as the HTML
 * screen's content.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import app.ui.legal.HtmlFragment
import app.util.toSpannedStrippingLinks
import com.zalrolin.android.R

class AboutUsFragment : HtmlFragment() {
    override suspend fun getHtmlContent(): Spanned = toSpannedStrippingLinks(getString(R.string.about_us))
}
