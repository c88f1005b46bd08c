package app.data.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A generic class that can provide data backed by both the sqlite database and the
 * network and, when a fetch is needed, returns the data only after the db has been updated
 */
abstract class NetworkBoundResourceLoader<DataModel, NetworkModel> constructor(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Called to get the cached data from the database
     */
    protected abstract suspend fun loadFromDb(): DataModel

    /**
     * Called with the data in the database to decide whether to fetch updated data from the
     * network.
     */
    protected abstract fun shouldFetch(data: DataModel): Boolean

    /**
     * Called to fetch fresh data from the API
     */
    protected abstract suspend fun fetchFromNetwork(): NetworkModel

    /**
     * Called to save the result of the API response into the database
     */
    protected abstract suspend fun saveNetworkResult(networkModel: NetworkModel)

    /**
     * Errors from fetchFromNetwork propagate and leave the db unchanged.
     */
    suspend fun loadData(): DataModel {
        val dbModel = loadFromDb()
        return if (shouldFetch(dbModel)) {
            updateResourceFromNetwork()
            // The db is read again so callers get the stored form rather than the network model.
            loadFromDb()
        } else {
            dbModel
        }
    }

    private suspend fun updateResourceFromNetwork() {
        val networkData = fetchFromNetwork()
        // Only the save is moved to ioDispatcher. The network call runs in the caller's context.
        withContext(ioDispatcher) {
            saveNetworkResult(networkData)
        }
    }
}
