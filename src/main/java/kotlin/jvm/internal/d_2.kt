package kotlin.jvm.internal

/**
 * Backed by a Java class, returned from [b].
 */
interface d_2 : mm.d_2 {
    /**
     * Returns the backing Java class; u_2 bases equals and hashCode on it.
     */
    fun b(): Class<*>
}
