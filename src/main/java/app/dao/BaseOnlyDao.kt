/*
 * Room DAO that adds nothing to the BaseDao members, typed for Any.
 */
package app.dao

import androidx.room.Dao

@Dao
abstract class BaseOnlyDao : BaseDao<Any>()
