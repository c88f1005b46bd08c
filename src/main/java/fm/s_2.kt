/*
 * Five-argument functional interface whose invoke operator lets instances be called like
 * functions.
 */
package fm

fun interface s_2<P1, P2, P3, P4, P5, R> : tl.c_2<R> {

    operator fun invoke(
            p1: P1,
            p2: P2,
            p3: P3,
            p4: P4,
            p5: P5
    ): R
}
