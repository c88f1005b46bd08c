/*
 * Singleton supplier returning a new random version-4 UUID on every invocation.
 */
package app.network.redirect

import java.util.UUID

internal object RandomUuidSupplier : () -> UUID {
    override fun invoke() = UUID.randomUUID()
}
