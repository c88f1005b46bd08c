package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Uses the same source as AppModule.provideDispatchers. Both return Dispatchers.IO.
 */
internal object DispatcherHolder {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
