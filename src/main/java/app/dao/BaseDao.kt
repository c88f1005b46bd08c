/*
 * Shared insert-if-absent logic for the DAOs: an item whose lookup returns -1 counts as absent and
 * gets inserted, and any other value leaves it alone. The blocking path pairs indexOf and
 * indexesOf with the plain inserts, and the suspend path pairs lookupIndices with the suspend
 * inserts.
 */
package app.dao

abstract class BaseDao<E> {

    open fun insertIfMissing(item: E) {
        val index = indexOf(item)
        if (index == -1L) {
            insertItem(item)
        }
    }

    open fun insertAllIfMissing(items: List<E>) {
        val indices = indexesOf(items)
        val update = mutableListOf<E>()
        // Results are matched to items by position; for example, items [a, b, c] with indices [4,
        // -1, -1] inserts only [b, c].
        for (i in indices.indices) {
            if (indices[i] == -1L) {
                update += items[i]
            }
        }

        // An empty update list never reaches insertItems.
        if (update.isNotEmpty()) {
            insertItems(update)
        }
    }

    open suspend fun insertIfMissingSuspend(item: E) {
        // The suspend insert, not indexOf: the impls run this inside withTransaction, where Room
        // refuses blocking calls.
        val index = lookupIndices(listOf(item)).first()
        if (index == -1L) {
            insertItemSuspend(item)
        }
    }

    open suspend fun insertAllIfMissingSuspend(items: List<E>) {
        val indices = lookupIndices(items)
        val update = mutableListOf<E>()
        for (i in indices.indices) {
            if (indices[i] == -1L) {
                update += items[i]
            }
        }

        if (update.isNotEmpty()) {
            insertItemsSuspend(update)
        }
    }

    abstract fun insertItem(item: E)
    abstract fun insertItems(items: List<E>)

    abstract suspend fun insertItemSuspend(item: E)
    abstract suspend fun insertItemsSuspend(items: List<E>)

    abstract fun indexOf(item: E): Long
    abstract fun indexesOf(items: List<E>): List<Long>

    abstract suspend fun lookupIndices(items: List<E>): List<Long>

    abstract suspend fun updateItem(item: E)
}
