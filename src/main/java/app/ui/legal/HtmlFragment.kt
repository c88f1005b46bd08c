/*
 * Shows HTML content from a subclass's suspend getHtmlContent in a text view, with a loading
 * spinner visible until the content arrives. After the view is created, it turns off toolbar
 * scrolling, shows the toolbar and starts loading.
 */
package app.ui.legal

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentHtmlBinding
import com.zalrolin.android.features.getToolbarContainer
import kotlinx.coroutines.launch

/**
 * A fragment that shows HTML formatted strings
 */
abstract class HtmlFragment : Hilt_HtmlFragment<FragmentHtmlBinding>() {
    protected abstract suspend fun getHtmlContent(): Spanned

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentHtmlBinding {
        return FragmentHtmlBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // all html views don't have the toolbar as scrollable.
        disableScrollableToolbar()
        val toolbarContainer = activity?.getToolbarContainer()
        toolbarContainer?.showToolbar()
        setupHtmlContent()
    }

    private fun setupHtmlContent() {
        val legalItem = id

        with(views.loadingSpinner) {
            visibility = View.VISIBLE
        }

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed rather than running on against a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            with(views.htmlText) {
                text = getHtmlContent()
                // LinkMovementMethod makes the links inside the spanned text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            views.loadingSpinner.isGone = true
        }
    }
}
