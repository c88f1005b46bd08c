/*
 * Supplies the CdiBottomSheetBinding container to ViewBoundBottomSheetDialogFragment: inflate
 * creates it, and the three getters pick its toolbar, close button and content stub out of it.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.ui.binding.CdiBottomSheetBinding

/**
 * A bottom sheet in the app's standard container (dialog_cdi_bottom_sheet): a toolbar with a close
 * button above the content layout, which is inflated into the container's stub and bound by the
 * subclass's bindContentView.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding>(@LayoutRes contentLayout: Int) :
    ViewBoundBottomSheetDialogFragment<CdiBottomSheetBinding, VB>(contentLayout) {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): CdiBottomSheetBinding =
        CdiBottomSheetBinding.inflate(inflater, container, false)

    /**
     * Each cast assumes container is the binding that inflate returned; any other type throws
     * ClassCastException.
     */
    override fun <T> getToolbar(container: T): Toolbar = (container as CdiBottomSheetBinding).bottomsheetToolbar

    override fun <T> getCloseButton(container: T): ImageView = (container as CdiBottomSheetBinding).bottomsheetClose

    override fun <T> getContentView(container: T): ViewStub =
        (container as CdiBottomSheetBinding).bottomsheetContentLayout
}
