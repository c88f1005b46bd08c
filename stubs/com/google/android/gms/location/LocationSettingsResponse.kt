// Stands in for Google Play services' LocationSettingsResponse (com.google.android.gms:play-services-location): the success result of SettingsClient.checkLocationSettings.
package com.google.android.gms.location

/** Which platform providers were usable when the settings were checked. */
class LocationSettingsResponse internal constructor(internal val usableProviders: List<String>)
