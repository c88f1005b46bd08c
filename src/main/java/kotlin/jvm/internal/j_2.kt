package kotlin.jvm.internal

/**
 * A function with a known number of parameters.
 */
public interface j_2<out R> : tl.c_2<R> {
    /**
     * The arity of the function.
     */
    public val arity: Int
}
