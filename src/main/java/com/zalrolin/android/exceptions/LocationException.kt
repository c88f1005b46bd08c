/*
 * Exception carrying a LocationProvider.LocationError plus an optional message defaulting to null.
 */
package com.zalrolin.android.exceptions

import com.zalrolin.android.features.LocationProvider

class LocationException(
    val error: LocationProvider.LocationError,
    message: String? = null
) : Exception(message)
