/*
 * Stores AccountTransaction rows, streams them as Flows, looks up or deletes single rows, clears
 * the table, and builds paging DataSource factories from a start date or from a date range given
 * as Long values.
 */
package app.dao

import account.history.AccountTransaction
import androidx.paging.DataSource
import kotlinx.coroutines.flow.Flow

abstract class TrackDao : BaseDao<AccountTransaction>() {

    abstract suspend fun clearTable()
    abstract fun observeAll(): Flow<AccountTransaction>
    abstract fun observeLists(): Flow<List<AccountTransaction>>
    abstract fun observeGroups(): Flow<List<AccountTransaction>>
    abstract suspend fun findByKey(key: String): AccountTransaction
    abstract suspend fun deleteById(id: Long)
    abstract suspend fun deleteAll()
    abstract fun pagingSource(fromDate: Long): DataSource.Factory<Int, AccountTransaction>
    abstract fun pagingSourceRange(
        fromDate: Long,
        toDate: Long
    ): DataSource.Factory<Int, AccountTransaction>
}
