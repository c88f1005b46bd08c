package com.zalrolin.android.features.races.program.race

import android.view.View
import app.ui.binding.RunnerViewHolderBinding
import com.zalrolin.android.components.CheckioBoxViewGroup

/**
 * Inline is preferred when both are visible. Null when neither is visible, so callers must handle
 * having no checkbox group.
 */
val RunnerViewHolderBinding.activeCheckboxes: CheckioBoxViewGroup? get() = if (wagerCheckboxesInline.visibility == View.VISIBLE) {
    wagerCheckboxesInline
} else if (wagerCheckboxesBlock.visibility == View.VISIBLE) {
    wagerCheckboxesBlock
} else {
    null
}
