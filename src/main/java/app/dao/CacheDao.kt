/*
 * Stores OfferClaim rows, with lookup by id and full deletion.
 */
package app.dao

import app.offers.OfferClaim

abstract class CacheDao : BaseDao<OfferClaim>() {

    abstract suspend fun findById(id: Int): OfferClaim

    abstract suspend fun deleteAll()
}
