package com.zalrolin.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import pm.e1_2

internal object ApplicationScopeFactory : () -> CoroutineScope {
    /**
     * SupervisorJob keeps the scope alive when one child coroutine fails.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + e1_2.c())
}
