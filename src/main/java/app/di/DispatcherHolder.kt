package app.di

import pm.AppDispatchers
import pm.IoDispatcher

/**
 * Uses the same source as AppModule.provideDispatchers. Both return AppDispatchers.io().
 */
internal object DispatcherHolder {
    fun dispatcher(): IoDispatcher = AppDispatchers.io()
}
