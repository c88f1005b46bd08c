/*
 * Bottom sheet that shows a title and a message passed through newInstance, which stores both in
 * the fragment arguments so they are kept when the fragment is recreated. On view creation, the
 * message fills the body text and the title becomes the toolbar title.
 */
package app.ui.legal

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.BaseBottomSheetFragment
import app.ui.binding.DialogInfoBinding
import app.util.emptyString
import com.zalrolin.android.R

class InfoDialogFragment() : BaseBottomSheetFragment<DialogInfoBinding>(R.layout.dialog_info) {
    companion object {
        private const val MESSAGE_KEY = "MESSAGE"
        private const val TITLE_KEY = "TITLE"

        fun newInstance(title: String, message: String): InfoDialogFragment {
            return InfoDialogFragment().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    MESSAGE_KEY to message
                )
            }
        }
    }

    /**
     * Read lazily, once per instance. It is null when there are no arguments or the key is absent,
     * as with the no-argument constructor called directly.
     */
    private val messageArg by lazy {
        arguments?.getString(MESSAGE_KEY)
    }

    private val titleArg by lazy {
        arguments?.getString(TITLE_KEY)
    }

    private val message: String?
        get() = messageArg

    private val title: String?
        get() = titleArg

    override fun bindContentView(view: View): DialogInfoBinding {
        return DialogInfoBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.dialogInfoMessage.text = message
        setToolbarTitle(title ?: String.emptyString())
    }
}
