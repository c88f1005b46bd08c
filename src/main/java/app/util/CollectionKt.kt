/*
 * Adds an element only when it is non-null, written as an infix call.
 */
package app.util

infix fun <T : Any> MutableCollection<in T>.addIfNotNull(element: T?) {
  element?.let { this.add(it) }
}
