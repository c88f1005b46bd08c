/*
 * Holds a runner's layout and exposes up to three boolean flags as custom drawable states, so
 * state-list drawables and colors in its style can react to them. Each setter stores its flag and
 * calls refreshDrawableState. That call makes the framework run onCreateDrawableState again, which
 * appends one state attribute for each flag that is set.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrolin.android.R

class RunnerConstraintLayout : ConstraintLayout {
    // Custom drawable state
    private val scratchedStateAttr = R.attr.state_runner_scratched
    private val favoriteStateAttr = R.attr.state_runner_favorite
    private val profitLineStateAttr = R.attr.state_runner_profit_line

    private var scratched = false
    private var favorite = false
    private var profitLineFavorable = false

    // Constructors

    constructor(context: Context, attrSet: AttributeSet)
        : this(context, attrSet, R.attr.CdiProgramRunnerStyle)

    constructor(context: Context, attrSet: AttributeSet?, defStyle: Int)
        : super(context, attrSet, defStyle)

    /**
     * The states are collected first so that the base array can be sized for them. With scratched
     * and favorite both set, two extra slots are reserved and then filled by mergeDrawableStates.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val stateSpecs = mutableListOf<Int>()

        if (scratched) {
            stateSpecs.add(scratchedStateAttr)
        }

        if (favorite) {
            stateSpecs.add(favoriteStateAttr)
        }

        if (profitLineFavorable) {
            stateSpecs.add(profitLineStateAttr)
        }

        // With no flags set, the default state array is returned without any reserved slots.
        if (stateSpecs.size > 0) {
            return super.onCreateDrawableState(extraSpace + stateSpecs.size).also { drawableState ->
                View.mergeDrawableStates(drawableState, stateSpecs.toIntArray())
            }
        }

        return super.onCreateDrawableState(extraSpace)
    }

    fun setFavorite(favorite: Boolean) {
        // An unchanged value returns early and skips a needless drawable-state rebuild.
        if (this.favorite == favorite) {
            return
        }

        this.favorite = favorite
        refreshDrawableState()
    }

    fun setProfitLineFavorable(profitLineFavorable: Boolean) {
        if (this.profitLineFavorable == profitLineFavorable) {
            return
        }

        this.profitLineFavorable = profitLineFavorable
        refreshDrawableState()
    }

    fun setScratched(scratched: Boolean) {
        if (this.scratched == scratched) {
            return
        }

        this.scratched = scratched
        refreshDrawableState()
    }
}
