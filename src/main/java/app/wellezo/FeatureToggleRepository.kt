/*
 * Keeps feature toggle states in sync between the CDI service, the local database and the
 * process-wide enabled flags of the FeatureToggles enum. Responses become FeatureToggleState
 * lists, are stored through the DAO, and are copied into the enum by applyToggleStates. Callers
 * pick a LiveData resource, a suspend fetch that ignores network errors, or a suspend loader that
 * reads the database first and calls the network only when it finds no rows.
 */
package app.wellezo

import account.history.FeatureToggleState
import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.data.network.CdiResource
import app.data.network.CdiService
import app.data.network.NetworkBoundResource
import app.data.network.NetworkBoundResourceLoader
import com.zalrolin.android.data.database.AppDatabase2
import app.util.AppExecutors
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

class FeatureToggleRepository(
        private val cdiApi: CdiService,
        private val appDb: AppDatabase2,
        private val eventManager: EventManager,
        private val appExecutors: AppExecutors
) {

    companion object {
        private val TAG = FeatureToggleRepository::class.java.simpleName
    }

    /**
     * The enum flags are updated before the insert, so they already show the response's values
     * while the write runs.
     */
    private fun storeResponse(response: FeatureTogglesResponse) {
        val states = FeatureToggleState.toToggleList(response)
        applyToggleStates(states)
        appDb.favoriteDao().insertAllIfMissing(states)
    }

    /**
     * Each constant takes the enabled value of the first state whose name equals its value;
     * constants with no match, or an empty list, keep their current flag.
     */
    private fun applyToggleStates(states: List<FeatureToggleState>) {
        FeatureToggles.values().forEach { toggle ->
            val state = states.find { it.name == toggle.value }
            state?.let {
                toggle.enabled = it.enabled
            }
        }
    }

    /**
     * The argument goes to load, while the overridden shouldFetch returns true whatever is cached.
     */
    fun fetchFeatureToggles(shouldFetch: Boolean): LiveData<CdiResource<List<FeatureToggleState>>> {
        return object: NetworkBoundResource<List<FeatureToggleState>, FeatureTogglesResponse>(appExecutors) {
            override fun loadFromDb(): LiveData<List<FeatureToggleState>> {
                val data = appDb.favoriteDao().observeFavorites()
                // Every database emission reapplies the rows to the enum, so the flags follow the
                // table.
                return data.map { favorites ->
                    applyToggleStates(favorites)
                    favorites
                }
            }

            override fun shouldFetch(data: List<FeatureToggleState>?): Boolean {
                return true
            }

            override fun saveCallResult(item: FeatureTogglesResponse) {
                storeResponse(item)
            }

            override fun createCall(): LiveData<CdiResource<FeatureTogglesResponse>> {
                // A CdiNetworkException becomes an error resource with null data; other exceptions
                // are not caught here.
                return liveData {
                    try {
                        val result = cdiApi.getFeatureToggles()
                        val response = result.data
                        emit(CdiResource.success(response))
                    }
                    catch (ex: CdiNetworkException) {
                        emit(CdiResource.error(ex, null))
                    }
                }
            }
        }.load(shouldFetch)
    }

    /**
     * On a CdiNetworkException neither the database nor the enum flags change.
     */
    suspend fun fetchFeatureToggles() {
        try {
            val result = cdiApi.getFeatureToggles()
            val response = result.data
            storeResponse(response)
        }
        catch (ex: CdiNetworkException) {
            // network failures are ignored
        }
    }

    suspend fun loadFeatureToggles() {
        val loader = object: NetworkBoundResourceLoader<List<FeatureToggleState>?, FeatureTogglesResponse>() {
            override suspend fun fetchFromNetwork(): FeatureTogglesResponse {
                val result = cdiApi.getFeatureToggles()
                return result.data
            }

            override suspend fun loadFromDb(): List<FeatureToggleState> {
                val data = appDb.favoriteDao().loadFavorites()
                applyToggleStates(data)
                return data
            }

            override fun shouldFetch(data: List<FeatureToggleState>?): Boolean {
                // For example, a null or empty table triggers one network fetch, while a single
                // cached row skips the network.
                return data == null || data.isEmpty()
            }

            override suspend fun saveNetworkResult(response: FeatureTogglesResponse) {
                val toggleStates = FeatureToggleState.toToggleList(response)
                // The DAO insert runs on the IO dispatcher, off the caller's thread.
                withContext(Dispatchers.IO) {
                    appDb.favoriteDao().insertAllIfMissing(toggleStates)
                }
            }
        }
        loader.loadData()
    }

    fun observeToggle(name: FeatureToggles): Flow<Boolean> {
        // Null values from the DAO are dropped, so collectors only ever receive true or false.
        return appDb.favoriteDao().observeIsFavorite(name.value).filterNotNull()
    }
}
