package kotlin.jvm.internal

/**
 * Wraps a Java class for which Kotlin reflection is not available.
 * @param moduleName the name of the module.
 */
class u_2(
  jClass: Class<*>,
  moduleName: String
) : d_2 {

  private val a: Class<*> = jClass

  private val b: String = moduleName

  override fun b(): Class<*> = a

  /**
   * Only the wrapped class counts; wrappers differing just in moduleName compare equal.
   */
  override fun equals(other: Any?): Boolean = other is u_2 && b() == other.b()

  override fun hashCode(): Int = b().hashCode()

  override fun toString(): String {
    return "${b()} (Kotlin reflection is not available)"
  }
}
