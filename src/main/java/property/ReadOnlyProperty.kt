/*
 * Declares the getter operator that Kotlin's by delegation calls on reads.
 */
package property

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
