/*
 * A base bottom sheet dialog fragment that inflates a container layout supplied by a subclass,
 * then fills a ViewStub inside it with the content layout and binds that content. onCreateView
 * inflates the container and hooks the stub's inflate listener. onViewCreated applies the stored
 * toolbar state, styles the toolbar and close button, and inflates the stub, which triggers that
 * listener. It then schedules an optional auto dismiss read from the arguments. Toolbar setters
 * only store their value when no view exists yet.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.emptyString
import app.util.getColorFromAttr
import com.zalrolin.android.R

/**
 * mainContentLayout is the layout resource placed into the content ViewStub in onViewCreated.
 */
abstract class ViewBoundBottomSheetDialogFragment<Container : ViewBinding, Content : ViewBinding>(
    private val mainContentLayout: Int
) : BottomSheetDialogFragment() {

    /**
     * These abstract methods keep the subtypes from needing to care
     * about what specifically it's working with.
     */
    protected abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): Container
    /**
     * T is unbounded; the private overloads below always pass the current Container binding.
     */
    protected abstract fun <T> getToolbar(container: T): Toolbar
    protected abstract fun <T> getCloseButton(container: T): ImageView
    protected abstract fun <T> getContentView(container: T): ViewStub

    /**
     * Non-null only between onCreateView and onDestroyView; getContainerViews throws
     * IllegalAccessException outside that window, and the toolbar setters catch it.
     */
    private var viewBinding: Container? = null
    /**
     * Set by the stub's inflate listener during onViewCreated, so views throws before then.
     */
    private var contentBinding: Content? = null

    private fun getContainerViews(): Container =
        viewBinding ?: throw IllegalAccessException(
            "Cannot access view binding. view has not been created yet, or has already been destroyed"
        )

    private fun getToolbar(): Toolbar = getToolbar(getContainerViews())
    private fun getContentView(): ViewStub = getContentView(getContainerViews())
    private fun getCloseButton(): ImageView = getCloseButton(getContainerViews())
    open var onCloseCallback: (() -> Unit)? = null

    protected open val toolbarStyle = ToolbarStyle.LIGHT

    /** Subclasses provide their own way of binding view resources. */
    abstract fun bindContentView(content: View): Content

    /** Main content view binding. */
    val views: Content
        get() =
            contentBinding ?: throw IllegalAccessException(
                "Cannot access view binding. Did you create a class and forget to override bindContentView?"
            )

    /**
     * Remembered so a title set before the view exists is applied in onViewCreated.
     */
    private var toolbarTitle: String = String.emptyString()

    private var isToolbarVisible: Boolean = true

    /**
     * Before the view exists or after it is destroyed, getToolbar throws and only the value is
     * stored; onViewCreated applies the stored value to the toolbar.
     */
    fun setToolbarTitle(title: String) {
        toolbarTitle = title
        try {
            getToolbar().title = title
        } catch (e: IllegalAccessException) {}
    }

    fun setToolbarVisible(isVisible: Boolean) {
        isToolbarVisible = isVisible
        try {
            getToolbar().isVisible = isVisible
        } catch (e: IllegalAccessException) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflate(inflater, container)
        // The listener must be registered before the stub is inflated in onViewCreated, otherwise
        // contentBinding stays null and views throws.
        getContentView().setOnInflateListener { _, mainContentContainer ->
            contentBinding = bindContentView(mainContentContainer)
        }

        return getContainerViews().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * The sheet opens fully expanded and closes without stopping at the collapsed height.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies values that setToolbarTitle or setToolbarVisible may have stored while no view
        // existed.
        val toolbar = getToolbar()
        toolbar.title = toolbarTitle
        toolbar.isVisible = isToolbarVisible

        // With LIGHT, the layout's own toolbar colors are left unchanged.
        if (toolbarStyle == ToolbarStyle.DARK) {
            toolbar.setBackgroundColor(requireContext().getColorFromAttr(R.attr.colorPrimary))
            toolbar.setTitleTextColor(
                requireContext().getColorFromAttr(com.zalrolin.android.R.attr.colorOnPrimary)
            )
        }

        val closeButton = getCloseButton()
        if (toolbarStyle == ToolbarStyle.DARK) {
            closeButton.imageTintList = ColorStateList.valueOf(
                requireContext().getColorFromAttr(com.zalrolin.android.R.attr.colorOnPrimary)
            )
        }
        // dismiss leads to onDismiss, which runs onCloseCallback.
        closeButton.setOnClickListener { dismiss() }

        // Inflating replaces the stub with mainContentLayout and fires the listener set in
        // onCreateView.
        getContentView().run {
            layoutResource = mainContentLayout
            inflate()
        }

        setUpDismissType(arguments)
    }

    fun setOnCloseListener(closeCallback: (() -> Unit)?) {
        onCloseCallback = closeCallback
    }

    private fun setUpDismissType(args: Bundle?) {
        // Null arguments or missing keys give false and 0, so no auto dismiss happens. For
        // example, createArguments(true, 3000) dismisses about 3000 ms after the view is created.
        val dismissType = DismissType(
            autoDismiss = args?.getBoolean(KEY_AUTO_DISMISS) ?: false,
            timeMillis = args?.getLong(KEY_DISMISS_TIME) ?: 0L
        )

        if (dismissType.autoDismiss) {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed first. dismissAllowingStateLoss lets it run even after state
            // has been saved.
            lifecycleScope.launch {
                delay(dismissType.timeMillis)
                dismissAllowingStateLoss()
            }
        }
    }

    data class DismissType(
        val autoDismiss: Boolean,
        val timeMillis: Long
    )

    companion object {
        private const val KEY_AUTO_DISMISS = "autoDismiss"
        private const val KEY_DISMISS_TIME = "dismissTime"

        /**
         * The result is meant to be set as the fragment's arguments, which setUpDismissType reads
         * back with these keys.
         */
        fun createArguments(
            autoDismiss: Boolean,
            timeMillis: Long
        ): Bundle {
            return bundleOf(
                KEY_AUTO_DISMISS to autoDismiss,
                KEY_DISMISS_TIME to timeMillis
            )
        }

        /**
         * The same arguments as [createArguments], under the name some callers use.
         */
        fun createArgs(autoDismiss: Boolean, timeMillis: Long): Bundle =
            createArguments(autoDismiss, timeMillis)

        /**
         * DARK recolors the toolbar background, the title and the close button tint from theme
         * attributes.
         */
        enum class ToolbarStyle {
            LIGHT, DARK
        }
    }
}
