/*
 * Keeps the suspended state of CollectWager3's emit so it can resume: on resumption it stores the
 * result, flags label and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalrolin.android.features.races.program.race

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("ClassName")
internal class CollectWager3EmitContinuation(
    private val outer: CollectWager3,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    /**
     * Resume point inside emit; it starts at 0.
     */
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption of emit
        this.label = this.label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
