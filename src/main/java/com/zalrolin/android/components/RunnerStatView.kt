/*
 * Draws a runner statistic as text whose drawable state carries two extra flags, scratched and
 * stats leader, for the style to act on. Each setter stores its flag and, only when the value
 * changes, triggers refreshDrawableState. The framework then rebuilds the state array through
 * onCreateDrawableState.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalrolin.android.R

class RunnerStatView : AppCompatTextView {
    // Custom drawable state
    private val statsLeaderStateAttr = R.attr.state_runner_stats_leaders
    private val scratchedStateAttr = R.attr.state_runner_scratched

    private var statsLeader = false
    private var scratched = false

    // Constructors

    constructor(context: Context, attrSet: AttributeSet)
        : this(context, attrSet, R.attr.CdiProgramRunnerStatsStyle)

    constructor(context: Context, attrSet: AttributeSet?, defStyle: Int)
        : super(context, attrSet, defStyle)

    /**
     * One slot is reserved for each active flag before merging. Both flags set gives extraSpace
     * plus 2.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val stateSpecs = mutableListOf<Int>()

        if (scratched) {
            stateSpecs.add(scratchedStateAttr)
        }

        if (statsLeader) {
            stateSpecs.add(statsLeaderStateAttr)
        }

        // When neither flag is set, the plain base state is used.
        if (stateSpecs.size > 0) {
            return super.onCreateDrawableState(extraSpace + stateSpecs.size).also { drawableState ->
                View.mergeDrawableStates(drawableState, stateSpecs.toIntArray())
            }
        }

        return super.onCreateDrawableState(extraSpace)
    }

    fun setScratched(scratched: Boolean) {
        if (this.scratched == scratched) {
            return
        }

        this.scratched = scratched
        refreshDrawableState()
    }

    fun setStatsLeader(statsLeader: Boolean) {
        if (this.statsLeader == statsLeader) {
            return
        }

        this.statsLeader = statsLeader
        refreshDrawableState()
    }
}
