/*
 * Hosts a Compose screen inside a fragment. onCreateView returns a ComposeView that draws
 * ScreenContent. The host's toolbar is hidden when the view is created and shown again when it is
 * destroyed, and the screen is tracked on each resume.
 */
package com.zalrolin.android.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * A screen drawn in Compose. Its content draws its own app bar, so the host's toolbar is hidden
 * while the view exists. The screen name, when set, is tracked on every resume through the host
 * activity's event manager.
 */
abstract class BaseComposeFragment : Fragment() {

    /**
     * The null default means a subclass that does not override this is never tracked.
     */
    protected open val screenName: String? = null

    @Composable
    protected abstract fun ScreenContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition lives as long as the fragment's view, not the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ScreenContent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.getToolbarContainer()?.hideToolbar()
    }

    override fun onDestroyView() {
        // The toolbar is restored before super.onDestroyView, so the next screen does not find it
        // hidden.
        activity?.getToolbarContainer()?.showToolbar()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The safe cast means that under any other host activity nothing is tracked.
        screenName?.let { name ->
            (activity as? ZalrolinActivity<*>)?.eventManager?.trackScreen(name, this::class)
        }
    }
}
