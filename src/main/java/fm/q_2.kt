/*
 * Three-argument functional interface; lambdas convert to it and are called with invoke syntax.
 */
package fm

fun interface q_2<P1, P2, P3, R> : tl.c_2<R> {

    operator fun invoke(
            p1: P1,
            p2: P2,
            p3: P3
    ): R
}
