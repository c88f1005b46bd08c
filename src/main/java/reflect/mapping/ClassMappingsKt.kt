/*
 * Converts between c_2 values and java.lang.Class through unchecked casts; a receiver that is not
 * a d_2 makes the cast throw ClassCastException. toKClass goes the other way through f0_2.b.
 */
package reflect.mapping

import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.f0_2
import mm.c_2

fun <T : Any> c_2<T>.toJavaClass(): Class<T> = (this as d_2).b() as Class<T>

// Primitive classes are mapped to their boxed counterparts; other classes are returned unchanged.
fun <T : Any> c_2<T>.toBoxedJavaClass(): Class<T> {
	val jvmClass = (this as d_2).b()
	if (!jvmClass.isPrimitive) {
		return jvmClass as Class<T>
	}
	// Primitive classes are matched by their Java name, so a class named "int" yields
	// java.lang.Integer; an unmatched name returns the class unchanged.
	return when (jvmClass.name) {
		"double" -> java.lang.Double::class.java
		"int" -> java.lang.Integer::class.java
		"byte" -> java.lang.Byte::class.java
		"char" -> java.lang.Character::class.java
		"long" -> java.lang.Long::class.java
		"void" -> java.lang.Void::class.java
		"boolean" -> java.lang.Boolean::class.java
		"float" -> java.lang.Float::class.java
		"short" -> java.lang.Short::class.java
		else -> jvmClass
	} as Class<T>
}

fun <T : Any> Class<T>.toKClass(): c_2<T> = f0_2.b(this) as c_2<T>
