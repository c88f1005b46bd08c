package app.wellezo

import androidx.annotation.WorkerThread
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import account.history.ClaimOfferData
import analytics.AnalyticsEvent
import analytics.EventManager
import app.data.network.CdiResource
import app.data.network.NetworkBoundResource
import app.data.network.CdiService
import app.data.network.NetworkBoundResourceLoader
import com.zalrolin.android.data.database.AppDatabase2
import app.offers.Offer
import app.offers.OfferClaim
import app.offers.OfferWithOfferClaims
import app.util.AppExecutors
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Combines the remote offer API, the local offer tables and analytics: network results are written
 * into the database, and callers read offers back from it, either once through suspend calls or as
 * observed LiveData.
 */
class OffersRepository(
    private val db: AppDatabase2,
    private val cdiApi: CdiService,
    private val eventManager: EventManager) {

    companion object

    /**
     * Tracks the API call, then claims by code; a response flagged as error becomes a generic
     * Exception, so the claimed-offer analytics event is sent only on success. If the response
     * carries no offer, the event reports the Custom template.
     */
    private suspend fun claimOfferByCode(code: String, name: String, offerId: Long, camId: Long): ClaimOfferData {

        eventManager.trackEvent("Create Account", "API Calls", 1)

        val claimedOffer = ClaimOfferData.fromResponse(cdiApi.claimOffer(code))
        if (claimedOffer.error) {
            throw Exception("failed to claim bonus code! (${code})")
        }

        val offerTemplate = claimedOffer.offer?.offerType ?: OfferTemplates.Custom
        eventManager.sendEvent(AnalyticsEvent.OfferClaimedEvent(camId, name, offerId, offerTemplate))
        return claimedOffer
    }

    @WorkerThread
    suspend fun claimOffer(offer: Offer, camId: Long): Offer {
        // Fields from the claim response are copied onto the passed-in offer, which is changed in
        // place and also returned.
        val claimedOffer = claimOfferByCode(offer.offerCode, offer.name, offer.offerId, camId)

        // match all update fields are all mutable fields !!!
        offer.status = claimedOffer.assignmentStatus
        // endedDate is stamped with the current time only when the claim result is Ended; any
        // other status leaves it as it was.
        if (offer.status == OfferStatus.Ended) {
            offer.endedDate = Date()
        }

        claimedOffer.offer?.let {
            offer.playthrough = it.playthrough
            offer.requiresDeposit = it.requiresDeposit
        }

        db.offerDao().insertIfMissingSuspend(offer)
        return offer
    }

    @WorkerThread
    private suspend fun fetchOffers(includeCompleted: Boolean) : List<Offer> {
        val offers: MutableList<Offer> = mutableListOf()
        val completedOffers: MutableList<OfferClaim> = mutableListOf()

        try {
            val activeResponse = cdiApi.fetchOffers()
            val activeOffers = Offer.parseActiveOffers(activeResponse)
            for (o in activeOffers) {
                offers.add(o)
            }

            // Returning here skips both the completed-offers call and the cache refresh, so the
            // cache table keeps its previous contents.
            if (!includeCompleted)  { return offers }

            val completedResponse = cdiApi.fetchCompletedOffers()
            val earnedOffers = Offer.parseCompletedOffers(completedResponse)

            for (o in earnedOffers) {
                // A completed offer whose offerId already appears among the active ones is not
                // added twice, but its claim summary is still recorded below.
                if (offers.none { x -> x.offerId == o.offerId })
                    offers.add(o)

                completedOffers.add(OfferClaim(o.offerId, o.endedDate, o.completedDate, o.amountAwarded, o.amount, o.assignmentStatus))
            }

            // The cache is cleared and refilled only after both network calls succeed, so an
            // exception earlier leaves the old cache untouched; each successful run replaces it
            // with just the latest completed list.
            db.cacheDao().deleteAll()
            db.cacheDao().insertAllIfMissingSuspend(completedOffers)
        }
        catch(networkException: CdiNetworkException) {
            eventManager.logException(networkException, message = "Error occurred trying to fetch offers from the api")
        }
        return offers
    }

    @WorkerThread
    private suspend fun getOffer(code: String? = null, uuid: String? = null)
            : Offer?
    {
        // Builds a one-shot loader that reads from the database first and calls the network only
        // when nothing is stored.
        return OfferDetailFetcher(code, uuid).loadData()
    }

    @WorkerThread
    suspend fun getOfferByCode(code: String) : Offer? {
        return getOffer(code)
    }

    @WorkerThread
    suspend fun getOfferByUuid(uuid: String) : Offer? {
        // The named argument passes the value as uuid, leaving code null.
        return getOffer(uuid = uuid)
    }

    @WorkerThread
    suspend fun getOfferById(id: Long?) : Offer? {
        return db.offerDao().findOfferById(id)
    }

    @WorkerThread
    suspend fun getOfferSummaryById(id: Int) : OfferClaim? {
        return db.cacheDao().findById(id)
    }

    @WorkerThread
    private suspend fun updateOffers(offers: List<Offer>) {
        db.offerDao().insertAllIfMissingSuspend(offers)
        db.offerDao().updateOffers(offers)
    }

    @WorkerThread
    suspend fun clearOffers() {
        db.offerDao().refreshOffers()
    }

    @WorkerThread
    suspend fun fetchPendingOffers() : List<String>
    {
        // Any CdiNetworkException yields an empty list, so callers cannot tell a failure from
        // having no pending offers.
        try {
            val offerResponse = cdiApi.fetchOfferOptOutList()
            return offerResponse.bonusShortDescriptionList
        } catch (e: CdiNetworkException) {
            return emptyList()
        }
    }

    /**
     * Each change to offerTypes re-queries the database for the new statuses, while the network
     * fetch is driven by includeCompleted.
     */
    fun getOffersLiveData(offerTypes: LiveData<List<OfferStatus>>, includeCompleted: Boolean)
            : NetworkBoundResource<List<OfferWithOfferClaims>, List<Offer>>
    {
        return OffersLiveDataSource(offerTypes, includeCompleted)
    }

    inner class OfferDetailFetcher(
        val code: String?,
        val uuid: String?
    )
        : NetworkBoundResourceLoader<Offer?, OfferDetailsResponse?>()
    {

        init {
            // Constructing with both code and uuid null or blank throws IllegalArgumentException.
            require ((code?.isNotBlank() == true) || (uuid?.isNotBlank() == true))
        }

        override suspend fun fetchFromNetwork(): OfferDetailsResponse? {
            try {
                // The network lookup prefers code when both are given, while loadFromDb prefers
                // uuid; with both set, the database is searched by uuid but the network by code.
                if(code?.isNotBlank() == true)
                {
                    eventManager.logInfo("Offers", "Fetch Code: $code")
                    return cdiApi.getOfferDetails(code)
                }
                else if (uuid?.isNotBlank() == true)
                {
                    eventManager.logInfo("Offers", "Fetch uuid: $uuid")
                    return cdiApi.getOfferInfo(uuid)
                }

                return null
            }
            catch (networkException: CdiNetworkException) {
                eventManager.logException(networkException, message = "Error occurred trying to fetch single offer from the api")
                return null
            }
        }

        override suspend fun loadFromDb(): Offer? {
            if (uuid?.isNotBlank() == true) {
                return db.offerDao().findOfferByUuid(uuid)
            } else if (code?.isNotBlank() == true) {
                return db.offerDao().findOfferByCode(code)
            }

            return null
        }

        /**
         * The network is used only on a database miss, so a stored offer is never refreshed by
         * this loader.
         */
        override fun shouldFetch(data: Offer?): Boolean {
            return data == null
        }

        override suspend fun saveNetworkResult(response: OfferDetailsResponse?) {
            response?.let {
                // Offers saved from detail responses are marked Available and carry the uuid
                // passed in, which is null for lookups by code.
                val offer = Offer.fromOfferDetails(it, OfferStatus.Available, uuid)
                offer?.let {
                    // fromOfferDetails can return null, and then nothing is stored.
                    db.offerDao().insertIfMissing(offer)
                }
            }
        }
    }

    inner class OffersLiveDataSource(
        private val offerTypes: LiveData<List<OfferStatus>>,
        private val includeCompleted: Boolean
    )
            : NetworkBoundResource<List<OfferWithOfferClaims>, List<Offer>>(AppExecutors.getInstance())
    {

        /**
         * The list is always wrapped as success because fetchOffers catches network errors itself,
         * so a failed fetch shows up as a success with fewer or no offers.
         */
        override fun createCall() : LiveData<CdiResource<List<Offer>>> = liveData {
            emit(CdiResource.success(fetchOffers(includeCompleted)))
        }

        override fun loadFromDb() : LiveData<List<OfferWithOfferClaims>> {
            return offerTypes.switchMap(OffersLiveDataMapper()::apply)
        }

        /**
         * Always fetches from the network, whatever the cached data holds.
         */
        override fun shouldFetch(data: List<OfferWithOfferClaims>?) = true

        /**
         * runBlocking bridges this non-suspend override to the suspend DAO calls, blocking the
         * calling thread until both writes finish.
         */
        override fun saveCallResult(offers: List<Offer>) = runBlocking {
            updateOffers(offers)
        }

        inner class OffersLiveDataMapper
            : Function<List<OfferStatus>, LiveData<List<OfferWithOfferClaims>>> {

            // distinctUntilChanged drops repeated identical lists from the database flow before it
            // becomes LiveData, so observers are not notified again for unchanged query results.
            override fun apply(offerStatuses: List<OfferStatus>) : LiveData<List<OfferWithOfferClaims>> {
                return db.offerDao()
                    .observeOffersByStatus(offerStatuses)
                    .distinctUntilChanged()
                    .asLiveData()
            }
        }
    }
}
