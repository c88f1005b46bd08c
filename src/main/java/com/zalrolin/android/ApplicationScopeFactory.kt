/*
 * Builds a new main-dispatcher coroutine scope whose supervisor job stops one failed child from
 * cancelling the others.
 */
package com.zalrolin.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

internal object ApplicationScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
