/*
 * Shared singleton () -> Unit whose invocation does nothing, for callers needing a callback.
 */
package app.network.redirect

internal object NoOpLambda : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
