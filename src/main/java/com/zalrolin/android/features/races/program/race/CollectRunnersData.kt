/*
 * Returns the race held by a UI state, or null when its data is null.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.UIState
import app.racing.Race

@Suppress("ClassName")
internal class CollectRunnersData {
    suspend operator fun invoke(uiState: UIState<Race>): Race? {
        return uiState.data
    }
}
