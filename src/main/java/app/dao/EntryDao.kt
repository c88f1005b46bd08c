/*
 * Stores RunnerStats; removes rows by key and fetches one by five fields.
 */
package app.dao

import app.dalteria.RunnerStats

abstract class EntryDao : BaseDao<RunnerStats>() {

    abstract suspend fun deleteByKey(key: String)
    abstract suspend fun findByKeys(id: Long, brisCode: String, raceNumber: Int, date: String, name: String): RunnerStats
}
