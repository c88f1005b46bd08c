package account.history

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.models.FeatureTogglesResponse

class FeatureToggleState(val name: String, val enabled: Boolean) {
    companion object {
        /**
         * Converts the canonical State to list form.  Includes features not returned from server with their default state
         */
        fun toToggleList(networkModel: FeatureTogglesResponse): List<FeatureToggleState> {
            // toMutableMap keeps server order, and the defaults below are appended after it in
            // enum order.
            val enabledToggles = networkModel.featureToggles.toMutableMap()

            for (toggle in FeatureToggles.values()) {
                // Server values win; only toggles the server left out take their default state.
                if (enabledToggles[toggle.value] == null) {
                    enabledToggles[toggle.value] = toggle.enabled
                }
            }

            return enabledToggles.map { FeatureToggleState(it.key, it.value) }
        }
    }
}
