/*
 * Builds a new angles state from four runner lists, one per angle type, by copying the model's
 * current angles state and replacing its four items. Each item comes from the model's toAngleItem
 * and keeps that item's current isSelected flag, so a user's selection survives fresh data.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.races.program.race.state.AngleItem
import com.zalrolin.android.features.races.program.race.state.AngleTypes
import com.zalrolin.android.features.races.program.race.state.AnglesState
import app.racing.Runner

@Suppress("ClassName")
internal class CollectAnglesCombine(private val model: RaceViewModel) {
    suspend operator fun invoke(
        topPicks: List<Runner>,
        topClass: List<Runner>,
        topSpeed: List<Runner>,
        topPace: List<Runner>
    ): AnglesState {
        // The parameters arrive as picks, class, speed, pace, but the copy fills them in a
        // different order; each list still goes to its matching field.
        return model._anglesState.value.copy(
            topPicks = model.toAngleItem(
                AngleTypes.TopPicks,
                topPicks,
                model._anglesState.value.topPicks.isSelected
            ),
            topSpeed = model.toAngleItem(
                AngleTypes.TopSpeed,
                topSpeed,
                model._anglesState.value.topSpeed.isSelected
            ),
            topClass = model.toAngleItem(
                AngleTypes.TopClass,
                topClass,
                model._anglesState.value.topClass.isSelected
            ),
            topPace = model.toAngleItem(
                AngleTypes.TopPace,
                topPace,
                model._anglesState.value.topPace.isSelected
            )
        )
    }
}
