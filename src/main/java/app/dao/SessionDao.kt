/*
 * Stores DalteriaStats.JockeyStats; deletes rows by key and finds one by five key fields.
 */
package app.dao

import app.dalteria.DalteriaStats.JockeyStats

abstract class SessionDao : BaseDao<JockeyStats>() {

    abstract suspend fun deleteByKey(key: String)
    abstract suspend fun findByKeys(id: Long, brisCode: String, raceNumber: Int, date: String, name: String): JockeyStats
}
