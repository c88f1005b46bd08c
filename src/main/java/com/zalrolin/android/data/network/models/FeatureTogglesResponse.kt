/*
 * Holds feature toggles as a map from string key to Boolean flag.
 */
package com.zalrolin.android.data.network.models

data class FeatureTogglesResponse(val featureToggles: Map<String, Boolean>)
