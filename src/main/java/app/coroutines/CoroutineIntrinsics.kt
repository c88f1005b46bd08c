/*
 * Starts a suspending lambda with a receiver as a Continuation that does nothing until its first
 * resume, then finishes through the given completion. Lambdas compiled as BaseContinuationImpl
 * build their own instance through create. Any other lambda is wrapped in a small label-driven
 * state machine: RestrictedContinuationImpl when the context is EmptyCoroutineContext, otherwise
 * ContinuationImpl carrying that context. interceptContinuationOnContext lets callers get the
 * dispatcher-wrapped form of a continuation before resuming it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Every later step uses this returned completion, never the original, so a debug probe that
    // replaces it sees the whole coroutine.
    val probeFilteredCompletion = probeCoroutineCreated(completion)

    if (this is BaseContinuationImpl) {
        // create returns a fresh instance bound to receiver and completion, so no wrapper is
        // needed.
        return this.create(receiver, probeFilteredCompletion)
    }

    val context = probeFilteredCompletion.context
    // Otherwise wrap the block in a two-step state machine that runs it on the first resume
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(probeFilteredCompletion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // Rethrows a failure passed to the first resume, so the block never runs
                        // in that case.
                        result.getOrThrow()
                        (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                    }
                    // Reached only when the block suspended; its eventual result arrives here and
                    // completes the coroutine.
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    } else {
        // Passing the context lets intercepted() find the context's interceptor.
        object : ContinuationImpl(probeFilteredCompletion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    }
}

/**
 * Only ContinuationImpl can be intercepted; anything else is returned as is.
 */
public fun <T> Continuation<T>.interceptContinuationOnContext(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
