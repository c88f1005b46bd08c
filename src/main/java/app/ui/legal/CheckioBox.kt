/*
 * A check box whose label follows four flags. Each setter stores its flag and recomputes the label
 * at once, so the setters may be called in any order. The when takes the first match: all beats
 * key, and key applies only at position 1, so a key box at position 2 inside a set shows "2".
 */
package app.ui.legal

import android.content.Context
import androidx.appcompat.widget.AppCompatCheckBox
import com.zalrolin.android.R

/**
 * One wager check box of a CheckioBoxViewGroup. In a set it shows its 1-based position, the key box
 * (position 1 of a key wager) shows the key label, and a box of a header that selects all runners
 * shows the all label.
 */
class CheckioBox(context: Context, val groupId: Int?) : AppCompatCheckBox(context) {
    /**
     * Starts at 1, so a box marked as key before any setPosition call already shows the key label.
     */
    private var position = 1
    private var partOfSet = false
    private var all = false
    private var key = false

    fun setPosition(position: Int) { this.position = position; updateLabel() }

    fun setPartOfSet(partOfSet: Boolean) { this.partOfSet = partOfSet; updateLabel() }

    fun setAll(all: Boolean) { this.all = all; updateLabel() }

    fun setKey(key: Boolean) { this.key = key; updateLabel() }

    fun isBoxChecked(): Boolean = isChecked

    private fun updateLabel() {
        text = when {
            all -> context.getString(R.string.checkio_box_all)
            key && position == 1 -> context.getString(R.string.checkio_box_key)
            partOfSet -> position.toString()
            else -> ""
        }
    }
}
