/*
 * Holds a nullable list of AddressInfo results from a geocoding reply.
 */
package com.zalrolin.android.data.network.models

data class GeocodingApiResponse(val results: List<AddressInfo>?)
