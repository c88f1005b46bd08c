/*
 * Seven-argument functional interface; callers use p0 by name, since it is not an operator.
 */
package fm

fun interface u_2<P1, P2, P3, P4, P5, P6, P7, R> : tl.c_2<R> {

    fun p0(
            p1: P1,
            p2: P2,
            p3: P3,
            p4: P4,
            p5: P5,
            p6: P6,
            p7: P7
    ): R
}
