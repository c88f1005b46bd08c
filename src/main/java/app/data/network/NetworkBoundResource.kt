package app.data.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.AppExecutors
import com.zalrolin.android.exceptions.NoDataAvailableException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A generic class that can provide a resource backed by both the sqlite database and the
 * network.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) : NetworkPoller<RequestType>() {

    private var initialized = false

    private lateinit var currentDbSource: LiveData<ResultType>

    private var fetchStarted = false

    private val result2 = MediatorLiveData<CdiResource<ResultType>>()

    private val fetching = AtomicBoolean(false)

    private val requestInFlight = AtomicBoolean(false)

    /**
     * Loads the data from the database on the first call. Later calls start polling or
     * fetch from the network depending on [forceUpdate], on whether a fetch was already
     * started and on [shouldFetch].
     *
     * @param forceUpdate set to true to update or initiate polling of the LiveData object
     * @return a LiveData object containing the database and network result
     */
    fun load(forceUpdate: Boolean): LiveData<CdiResource<ResultType>> {
        if (!initialized) {
            initialize(forceUpdate)
        } else {
            val data: ResultType? = result2.value?.data
            // Once fetchStarted is true, startPolling does nothing if already polling. It is also
            // subject to the single-request guard.
            when (Pair(forceUpdate, fetchStarted)) {
                Pair(true, true) -> {
                    startPolling(forceUpdate)
                }
                Pair(true, false) -> {
                    fetchFromNetwork(forceUpdate)
                }
                Pair(false, true) -> {
                    if (shouldFetch(data)) {
                        startPolling(false)
                    }
                }
                Pair(false, false) -> {
                    if (shouldFetch(data)) {
                        fetchFromNetwork(false)
                    }
                }
            }
        }
        return result2
    }

    private fun initialize(forceUpdate: Boolean) {
        initialized = true
        val dbSource = loadFromDb()
        currentDbSource = dbSource
        // The db source stays attached until the first network emission, so each db change until
        // then re-runs shouldFetch.
        result2.addSource(dbSource) {
            if (shouldFetch(it)) {
                if (null != it) {
                    result2.value = CdiResource.success(it)
                }
                fetchFromNetwork(forceUpdate)
            } else if (null != it) {
                result2.value = CdiResource.success(it)
            } else {
                // Reached when there is no cached data and shouldFetch declined; the error carries
                // null data.
                val error = NoDataAvailableException(
                        "No data available and not fetching from API")
                result2.value = CdiResource.error(error, null)
            }
        }
    }

    private fun fetchFromNetwork(forceUpdate: Boolean) {
        fetchStarted = true
        val data = start(forceUpdate)
        // start returns the same LiveData each time. While a request is in flight it is not
        // attached again with a second observer.
        if (requestInFlight.compareAndSet(false, true)) {
            result2.addSource(data) { response ->
                result2.removeSource(currentDbSource)
                when (response?.status) {
                    ResourceStatus.SUCCESS -> {
                        requestInFlight.set(false)
                        processResponse(response)
                    }
                    ResourceStatus.ERROR -> {
                        requestInFlight.set(false)
                        // On error the cached rows are re-read so the error carries whatever data
                        // is stored.
                        val dataSource: LiveData<ResultType> = loadFromDb()
                        currentDbSource = dataSource
                        result2.addSource(dataSource) {
                            val error = response.error
                                    ?: NoDataAvailableException("Unable to fetch from network.")
                            result2.value = CdiResource.error(error, it)
                        }
                    }
                    ResourceStatus.PENDING -> {
                        // PENDING emits null data, so observers lose the cached value until the
                        // request ends.
                        result2.value = CdiResource.pending(null)
                    }
                    null -> {
                    }
                }
            }
        }
    }

    private fun processResponse(response: CdiResource<RequestType>) {
        // Saving runs on the IO executor. The reload goes back to the main executor because
        // addSource must be called on the main thread.
        appExecutors.ioExecutor.execute {
            // Save the response to the database
            response.data?.let { saveCallResult(it) }
            appExecutors.mainExecutor.execute { reloadFromDatabase() }
        }
    }

    private fun reloadFromDatabase() {
        val dataSource = loadFromDb()
        currentDbSource = dataSource
        result2.addSource(dataSource) {
            result2.value = CdiResource.success(it)
        }
    }

    /**
     * Called to save the result of the API response into the database
     */
    protected abstract fun saveCallResult(item: RequestType)

    /**
     * Called with the data in the database to decide whether to fetch updated data from the
     * network.
     */
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * Called to get the cached data from the database
     */
    protected abstract fun loadFromDb(): LiveData<ResultType>

    companion object {

        private val TAG = NetworkBoundResource::class.java.simpleName
    }
}
