/*
 * Bottom sheet about wagering responsibly. It shows a fixed string resource, converted with
 * toSpannedStrippingLinks, under a toolbar titled with the matching navigation item string. The
 * text is set once in onViewCreated and is not changed afterwards.
 */
package app.ui.legal

import android.os.Bundle
import android.view.View
import app.dialogs.ViewBindingBottomSheet
import app.ui.binding.FragmentHtmlBinding
import app.util.toSpannedStrippingLinks
import com.zalrolin.android.R

/**
 * A dialog fragment that tells the user about wagering responsibly
 */
class WagerResponsiblyFragment : ViewBindingBottomSheet<FragmentHtmlBinding>(R.layout.fragment_html) {
    override fun bindContentView(view: View): FragmentHtmlBinding {
        return FragmentHtmlBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.nav_item_wager_responsibly))
        views.htmlText.text = getString(R.string.wager_responsibly).toSpannedStrippingLinks()
    }
}
