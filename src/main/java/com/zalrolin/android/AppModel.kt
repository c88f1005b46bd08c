package com.zalrolin.android

import analytics.EventManager
import app.data.network.CdiService
import app.wellezo.FeatureToggleRepository
import app.wellezo.LocationRepository
import app.wellezo.UserRepository
import app.tracking.RemoteConfigProvider
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.exceptions.LocationException

/**
 * A top level class of delegates for accessing core features of the app from within different
 * activities, view models, etc
 */
class AppModel(
    private val cdiApi: CdiService,
    private val featureTogglesRepo: FeatureToggleRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
    val firebaseConfig: RemoteConfigProvider,
    val eventManager: EventManager
) {
    /**
     * Helper method to check if a user is signed in
     */
    fun isSignedIn(): Boolean {
        // Signed-in status rests only on what userRepository.hasToken() reports; nothing here
        // checks the token against the server.
        return userRepository.hasToken()
    }

    suspend fun lookupState(latitude: Double, longitude: Double): UnitedStates {
        return locationRepository.fetchState(latitude, longitude)
    }

    suspend fun fetchRemoteConfig() {
        firebaseConfig.fetchAndActivate()
    }

    suspend fun refreshFeatureToggles() {
        featureTogglesRepo.loadFeatureToggles()
    }

    /** Registers with the API a handler that resolves the user's state through [block] and checks
     * whether login is allowed there; a [LocationException] counts as not allowed
     * */
    fun registerApiLocationHandler(block: suspend () -> UnitedStates) {
        // Configure location handling
        cdiApi.withRefreshedSession {
            // The handler yields whether login is allowed in the resolved state. Only
            // LocationException becomes false; any other exception from block or canLoginInState
            // leaves the handler.
            val state = try {
                block().let { userState ->
                    locationRepository.canLoginInState(userState)
                }
            } catch (e: LocationException) {
                false
            }
            state
        }
    }
}
