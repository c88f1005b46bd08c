/*
 * Builds two composable lambdas once in a singleton: the brand logo image with a localized
 * description, and a ClosableSheet with default arguments and an empty action. Each body draws
 * only when its masked changed flags differ from the expected value or composer.t() is false;
 * otherwise it calls composer.C().
 */
package app.funding

import com.zalrolin.android.R
import i0.v0_2
import z.n0_2

internal object ComposableSingletons {
    // Brand logo drawn on a full-width 30dp strip
    val lambda1: (z.f_2, n0.i_2, Int) -> Unit = u0.c_2.c(
        -985533311,
        false
    ) { scope: z.f_2, composer: n0.i_2, changed: Int ->
        if ((changed and 0x51) xor 0x10 != 0 || !composer.t()) {
            // The painter and the description come from the brand_logo drawable and
            // logo_description string resources.
            val painter = u1.c_2.c(R.drawable.brand_logo, composer, 0)
            val contentDescription = u1.e_2.b(R.string.logo_description, composer, 0)
            val contentScale = p1.d_2.a.a()
            w.m_2.a(
                painter, contentDescription, n0_2.s(n0_2.n(w.b_2.b(y0.f_2.f0, v0_2.a.a(composer, 8).n(), null, 2, null), 0.0f, 1, null), h2.g_2.g(30)), null, contentScale, 0.0f, null, composer, 24584, 104
            )
        } else composer.C()
    } as (z.f_2, n0.i_2, Int) -> Unit
    /**
     * Declared var, so unlike lambda1 it can be reassigned.
     */
    var lambda2: (n0.i_2, Int) -> Unit = u0.c_2.c(
        -985531589,
        false
    ) { composer: n0.i_2, changed: Int ->
        if ((changed and 0xB) xor 0x2 != 0 || !composer.t()) ClosableSheet(
            null, null, 0, {}, composer, 3072, 7)
        else composer.C()
    } as (n0.i_2, Int) -> Unit
}
