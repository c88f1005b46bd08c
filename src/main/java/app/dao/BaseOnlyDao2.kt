/*
 * Room DAO with only the inherited BaseDao members, its entity type Any.
 */
package app.dao

import androidx.room.Dao

@Dao
abstract class BaseOnlyDao2 : BaseDao<Any>()
