/*
 * Supplies the BottomSheetBinding container to ViewBoundBottomSheetDialogFragment: inflate creates
 * it, and the getters return its toolbar, close button and content stub.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.ui.binding.BottomSheetBinding

/**
 * A bottom sheet in the full-screen container (dialog_fullscreen_bottom_sheet): a toolbar with a
 * close button above the content layout, which is inflated into the container's stub and bound by
 * the subclass's bindContentView.
 */
abstract class ViewBindingBottomSheet<VB : ViewBinding>(@LayoutRes contentLayout: Int) :
    ViewBoundBottomSheetDialogFragment<BottomSheetBinding, VB>(contentLayout) {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): BottomSheetBinding =
        BottomSheetBinding.inflate(inflater, container, false)

    /**
     * Each cast assumes the argument is the binding that inflate produced; any other type throws
     * ClassCastException.
     */
    override fun <T> getToolbar(container: T): Toolbar = (container as BottomSheetBinding).toolbar

    override fun <T> getCloseButton(container: T): ImageView = (container as BottomSheetBinding).closeButton

    override fun <T> getContentView(container: T): ViewStub = (container as BottomSheetBinding).contentStub
}
