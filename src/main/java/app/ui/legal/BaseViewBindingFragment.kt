/*
 * Holds a view binding for the lifetime of the fragment's view. onCreateView stores what the
 * subclass's inflate returns, views hands that binding out, and onDestroyView drops it. On each
 * resume, a screen event is sent through eventManager when a subclass supplies a screenName.
 */
package app.ui.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.EventManager
import com.zalrolin.android.features.ToolbarContainer

abstract class BaseViewBindingFragment<T : ViewBinding> : Fragment() {
    private var viewBinding: T? = null

    /**
     * Set by FragmentEventInjector from the subclass's Hilt_ base when the fragment is attached.
     */
    lateinit var eventManager: EventManager

    fun disableScrollableToolbar() {
        val toolbarContainer = (activity as? ToolbarContainer)
        toolbarContainer?.apply {
            setToolbarScrollFlags(flags = 0)
        }
    }

    /**
     * Throws IllegalAccessException outside the span from onCreateView to onDestroyView, so read
     * it only while the view exists.
     */
    val views: T
        get() = viewBinding
            ?: throw IllegalAccessException("Cannot access view binding. view has not been created yet, or has already been destroyed")

    protected abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = inflate(inflater, container)
        return views.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    protected open val screenName: String? = null

    override fun onResume() {
        super.onResume()
        // eventManager is lateinit, so it must be assigned before the first resume of a fragment
        // that has a screenName, or this line throws.
        screenName?.let { eventManager.trackScreen(it, this::class) }
    }
}
