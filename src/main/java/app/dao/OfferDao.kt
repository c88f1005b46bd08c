/*
 * Room DAO for offers. It streams offers with their claims by status, finds a single offer by id,
 * uuid or code, and rewrites status columns in bulk. updateOffers sorts the incoming offers into
 * one id list per status, then issues one bulk status update per list, all inside a single
 * transaction.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.offers.Offer
import app.offers.OfferWithOfferClaims
import com.zalrolin.android.data.enums.offers.OfferStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class OfferDao : BaseDao<Offer>() {
    @Transaction
    @Query(value = "SELECT * FROM offers WHERE status IN (:status)")
    abstract fun observeOffersByStatus(status: List<OfferStatus>): Flow<List<OfferWithOfferClaims>>


    @Query("SELECT * FROM offers WHERE offerId=:id")
    abstract suspend fun findOfferById(id: Long?): Offer?

    @Query("SELECT * FROM offers WHERE uuid=:uuid")
    abstract suspend fun findOfferByUuid(uuid: String): Offer?

    @Query("SELECT * FROM offers WHERE code=:code")
    abstract suspend fun findOfferByCode(code: String): Offer?

    @Query("UPDATE offers SET status=:status WHERE offerId IN (:ids)")
    abstract suspend fun updateStatusIds(status: OfferStatus, ids: List<Long>)

    /**
     * There is no WHERE clause, so every row in offers gets this status.
     */
    @Query("UPDATE offers SET status=2")
    abstract suspend fun refreshOffers()

    @Transaction
    open suspend fun updateOffers(offers: List<Offer>) {
        // Each list starts with 0, so the IN clause of updateStatusIds always has at least one
        // value.
        val statuses = hashMapOf<OfferStatus, MutableList<Long>>(
            OfferStatus.Available to mutableListOf(0),
            OfferStatus.Active to mutableListOf(0),
            OfferStatus.Ended to mutableListOf(0)
        )
        // Offers whose status is not one of the three map keys are skipped by the safe call.
        offers.forEach {
            statuses[it.status]?.add(it.offerId)
        }
        updateStatusIds(OfferStatus.Active, statuses[OfferStatus.Active] ?: listOf(0))
        updateStatusIds(OfferStatus.Available, statuses[OfferStatus.Available] ?: listOf(0))
        updateStatusIds(OfferStatus.Ended, statuses[OfferStatus.Ended] ?: listOf(0))
    }
}
