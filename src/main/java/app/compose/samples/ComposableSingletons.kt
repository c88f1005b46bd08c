/*
 * Holds reusable composable lambdas for date-of-birth sample screens, each built once by u0.c_2.c
 * from a fixed key, false and a body that takes the composer and a changed mask. Every body first
 * tests whether changed masked with 0x0B equals 2 and composer.t() is true; in that case the body
 * only calls composer.C(), and otherwise it emits its content. The column lambdas lay out
 * DateOfBirthFields.getSampleFields() with spacers around each field. The card and tag lambdas
 * wrap those columns. itemCardContentAlt reaches dateField through BackgroundSurface, Surface and
 * itemListContentFallback. itemTagContent reaches compactDateField through itemCardContentFallback
 * and itemListContentCompact.
 */
package app.compose.samples

import app.ui.Surface
import h2.g_2
import n0.a2_2
import n0.e_2
import n0.g1_2
import n0.i_2
import p1.u_2
import r1.a_2
import ui.theme.BackgroundSurface
import y0.f_2
import z.d0_2
import z.m_2
import z.n0_2
import z.q0_2

/**
 * Each property is initialized once, when the object is first accessed. Lambdas that name other
 * properties read them only when they run, so a body may name a property declared further down.
 */
object ComposableSingletons {
    /**
     * Worked mask: changed 2 gives 2 and 0x0B = 2, and changed 6 gives 6 and 0x0B = 2, so both go
     * on to check composer.t(). Changed 3 gives 3, so the body ends with nothing called.
     */
    val emptyContentLambda: Function2<i_2, Int, Unit> =
        u0.c_2.c(
            -985531836,
            false,
            { composer: i_2, changed: Int ->
                if (changed and 0x0000000B == 0x00000002 && composer.t()) {
                    composer.C()
                }
            }
        )
    /**
     * Has the same body as emptyContentLambda under a different key; apart from the conditional
     * composer.C() it emits nothing.
     */
    val itemListContent: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985538223,
        false,
        { composer: i_2, changed: Int ->
            if (changed and 0x0000000B == 0x00000002 && composer.t()) {
                composer.C()
            }
        }
    )
    /**
     * The test here is the negation of the empty lambdas' test: the column is built unless the
     * masked value is exactly 2 and composer1.t() is true. itemListContentFallback repeats this
     * body line for line, except for the key given to composer2.f before the loop. Edits here
     * therefore usually need mirroring there and in itemListContentCompact.
     */
    val itemListContentAlt: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985539150,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                // Column: a spacer before every sample field and one after the last
                val modifier0 = n0_2.n(f_2.f0, 0F, 1, null)
                // passedContent is modifier0 after d0_2.k with g_2.g(8f) and 0F. It reaches the
                // column only through u_2.a, which turns it into restartImpl.
                val passedContent = d0_2.k(modifier0, g_2.g(8f), 0F, 2, null)
                composer1.f(-1113030915)
                // skippableUpdate comes from z.k_2.a with values from z.c_2.a and y0.a_2.a. The
                // first a2_2.c call below stores it against resolver.d().
                val skippableUpdate = z.k_2.a(z.c_2.a.h(), y0.a_2.a.i(), composer1, 0)
                composer1.f(1376089394)
                // The providers from n0_2.e, j and n are each read through composer1.u. Their
                // results, consume2, consume3 and consume, are written below against resolver.b(),
                // c() and f() in that order, so keep those pairings if the reads are reordered.
                val changedProxy = androidx.compose.ui.platform.n0_2.e()
                val consume2 = composer1.u(changedProxy)
                val changedProxy1 = androidx.compose.ui.platform.n0_2.j()
                val consume3 = composer1.u(changedProxy1)
                val changedProxy2 = androidx.compose.ui.platform.n0_2.n()
                val consume = composer1.u(changedProxy2)
                val resolver = a_2.b0
                val usePlatformDefaultWidth = resolver.a()
                val restartImpl =
                    u_2.a(passedContent)
                // When composer1.x() is not an e_2 instance, n0.h_2.c() is called before the steps
                // that follow.
                val changed2 = composer1.x() is e_2
                if (!changed2) {
                    n0.h_2.c()
                }
                composer1.s()
                // composer1.n() picks the branch. When it is true, usePlatformDefaultWidth (from
                // resolver.a()) goes to composer1.B; when it is false, composer1.G() runs instead.
                if (composer1.n()) {
                    composer1.B(usePlatformDefaultWidth)
                } else {
                    composer1.G()
                }
                composer1.v()
                // All four a2_2.c calls target previousComposer3, the value a2_2.a returns for
                // composer1, and all of them come before composer1.i().
                val previousComposer3 = a2_2.a(
                    composer1
                )
                a2_2.c(
                    previousComposer3,
                    skippableUpdate,
                    resolver.d()
                )
                a2_2.c(
                    previousComposer3,
                    consume2,
                    resolver.b()
                )
                a2_2.c(
                    previousComposer3,
                    consume3,
                    resolver.c()
                )
                a2_2.c(
                    previousComposer3,
                    consume,
                    resolver.f()
                )
                composer1.i()
                // composer2 is the same object as composer1, so the loop's calls through composer2
                // and the outer calls through composer1 reach one composer.
                val composer2 = composer1
                // restartImpl runs only after the four a2_2.c writes. It receives the value g1_2.a
                // builds from g1_2.b(composer2), then composer1 and 0.
                restartImpl.invoke(
                    g1_2.a(
                        g1_2.b(composer2)
                    ),
                    composer1,
                    0
                )
                composer1.f(2058660585)
                composer1.f(276693625)
                val columnScope = m_2.a
                composer2.f(-1316814355)
                // With three sample fields the column holds spacer, field, spacer, field, spacer,
                // field, spacer, which makes seven children. An empty list leaves only the
                // trailing spacer.
                val sampleFields = DateOfBirthFields.getSampleFields()
                val iterator =
                    sampleFields.iterator()
                while (iterator.hasNext()) {
                    val nLabel = iterator.next()
                    // This spacer gets n0_2.o(f_2.f0, g_2.g(16f)), the same argument the trailing
                    // spacer below uses. Changing the gap in one place leaves the other unchanged.
                    q0_2.a(
                        n0_2.o(f_2.f0, g_2.g(16f)),
                        composer2,
                        6
                    )
                    val label0 = nLabel.label
                    val fieldModifier =
                        n0_2.n(f_2.f0, 0F, 1, null)
                    val state0 = nLabel.state
                    // Each entry supplies its own label and state, and the width modifier is
                    // rebuilt for every entry. The remaining arguments, 0, null, null, 560 and 56,
                    // are passed as given.
                    DateOfBirthFields.dateField(
                        label0, fieldModifier, state0,
                        0, null, null, composer2, 560, 56
                    )
                }
                // Five f calls were made on the way in (-1113030915, 1376089394, 2058660585,
                // 276693625, -1316814355). From here five L calls and one M follow, and only the
                // first L comes before the trailing spacer.
                composer1.L()
                q0_2.a(
                    n0_2.o(f_2.f0, g_2.g(16f)),
                    composer1,
                    6
                )
                composer1.L()
                composer1.L()
                composer1.M()
                composer1.L()
                composer1.L()
            } else {
                // Reached when the masked changed value is 2 and composer1.t() is true; no column
                // is emitted then.
                composer1.C()
            }
        }
    )
    /**
     * Identical to itemListContentAlt except for the key -1285793806 given to composer2.f.
     * itemCardContent hosts it inside Surface.
     */
    val itemListContentFallback: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985538844,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                // Column: a spacer before every sample field and one after the last
                val modifier0 = n0_2.n(f_2.f0, 0F, 1, null)
                val passedContent = d0_2.k(modifier0, g_2.g(8f), 0F, 2, null)
                composer1.f(-1113030915)
                val skippableUpdate = z.k_2.a(z.c_2.a.h(), y0.a_2.a.i(), composer1, 0)
                composer1.f(1376089394)
                val changedProxy = androidx.compose.ui.platform.n0_2.e()
                val consume2 = composer1.u(changedProxy)
                val changedProxy1 = androidx.compose.ui.platform.n0_2.j()
                val consume3 = composer1.u(changedProxy1)
                val changedProxy2 = androidx.compose.ui.platform.n0_2.n()
                val consume = composer1.u(changedProxy2)
                val resolver = a_2.b0
                val usePlatformDefaultWidth = resolver.a()
                val restartImpl =
                    u_2.a(passedContent)
                val changed2 = composer1.x() is e_2
                if (!changed2) {
                    n0.h_2.c()
                }
                composer1.s()
                if (composer1.n()) {
                    composer1.B(usePlatformDefaultWidth)
                } else {
                    composer1.G()
                }
                composer1.v()
                val previousComposer3 = a2_2.a(
                    composer1
                )
                a2_2.c(
                    previousComposer3,
                    skippableUpdate,
                    resolver.d()
                )
                a2_2.c(
                    previousComposer3,
                    consume2,
                    resolver.b()
                )
                a2_2.c(
                    previousComposer3,
                    consume3,
                    resolver.c()
                )
                a2_2.c(
                    previousComposer3,
                    consume,
                    resolver.f()
                )
                composer1.i()
                val composer2 = composer1
                restartImpl.invoke(
                    g1_2.a(
                        g1_2.b(composer2)
                    ),
                    composer1,
                    0
                )
                composer1.f(2058660585)
                composer1.f(276693625)
                val columnScope = m_2.a
                composer2.f(-1285793806)
                val sampleFields = DateOfBirthFields.getSampleFields()
                val iterator =
                    sampleFields.iterator()
                while (iterator.hasNext()) {
                    val nLabel = iterator.next()
                    q0_2.a(
                        n0_2.o(f_2.f0, g_2.g(16f)),
                        composer2,
                        6
                    )
                    val label0 = nLabel.label
                    val fieldModifier =
                        n0_2.n(f_2.f0, 0F, 1, null)
                    val state0 = nLabel.state
                    DateOfBirthFields.dateField(
                        label0, fieldModifier, state0,
                        0, null, null, composer2, 560, 56
                    )
                }
                composer1.L()
                q0_2.a(
                    n0_2.o(f_2.f0, g_2.g(16f)),
                    composer1,
                    6
                )
                composer1.L()
                composer1.L()
                composer1.M()
                composer1.L()
                composer1.L()
            } else {
                composer1.C()
            }
        }
    )
    /**
     * Supplies itemListContentFallback as the only content and passes null, 0L and 0F for the
     * other Surface arguments. 1572864 and 63 are handed through unchanged.
     */
    val itemCardContent: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985538867,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                Surface(
                    null, null, 0L, 0L, null,
                    0F, itemListContentFallback, composer1, 1572864, 63
                )
            } else {
                composer1.C()
            }
        }
    )
    /**
     * Outermost dateField sample: BackgroundSurface wraps itemCardContent, which wraps
     * itemListContentFallback in a Surface.
     */
    val itemCardContentAlt: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985539018,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                BackgroundSurface(
                    (itemCardContent),
                    composer1, 6
                )
            } else {
                composer1.C()
            }
        }
    )
    /**
     * itemListContentCompact is declared below this property, but the reference sits inside the
     * lambda. It is read only when this body runs, and nothing in the object invokes the body
     * while the object is being initialized.
     */
    val itemCardContentFallback: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985545854,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                Surface(
                    null, null, 0L, 0L, null,
                    0F, itemListContentCompact, composer1, 1572864, 63
                )
            } else {
                composer1.C()
            }
        }
    )
    /**
     * Compact counterpart of itemCardContentAlt: BackgroundSurface wraps itemCardContentFallback,
     * whose Surface holds the compactDateField column.
     */
    val itemTagContent: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985545749,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                BackgroundSurface(
                    (itemCardContentFallback),
                    composer1, 6
                )
            } else {
                composer1.C()
            }
        }
    )
    /**
     * Runs the same column steps as itemListContentAlt under the key -1192733566, but hands each
     * entry to compactDateField.
     */
    val itemListContentCompact: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985545831,
        false,
        c@ { composer1: i_2, changed1: Int ->
            if (changed1 and 0x0000000B != 0x00000002 || !composer1.t()) {
                // Column: a spacer before every sample field and one after the last
                val modifier0 = n0_2.n(f_2.f0, 0F, 1, null)
                val passedContent = d0_2.k(modifier0, g_2.g(8f), 0F, 2, null)
                composer1.f(-1113030915)
                val skippableUpdate = z.k_2.a(z.c_2.a.h(), y0.a_2.a.i(), composer1, 0)
                composer1.f(1376089394)
                val changedProxy = androidx.compose.ui.platform.n0_2.e()
                val consume2 = composer1.u(changedProxy)
                val changedProxy1 = androidx.compose.ui.platform.n0_2.j()
                val consume3 = composer1.u(changedProxy1)
                val changedProxy2 = androidx.compose.ui.platform.n0_2.n()
                val consume = composer1.u(changedProxy2)
                val resolver = a_2.b0
                val usePlatformDefaultWidth = resolver.a()
                val restartImpl =
                    u_2.a(passedContent)
                val changed2 = composer1.x() is e_2
                if (!changed2) {
                    n0.h_2.c()
                }
                composer1.s()
                if (composer1.n()) {
                    composer1.B(usePlatformDefaultWidth)
                } else {
                    composer1.G()
                }
                composer1.v()
                val previousComposer3 = a2_2.a(
                    composer1
                )
                a2_2.c(
                    previousComposer3,
                    skippableUpdate,
                    resolver.d()
                )
                a2_2.c(
                    previousComposer3,
                    consume2,
                    resolver.b()
                )
                a2_2.c(
                    previousComposer3,
                    consume3,
                    resolver.c()
                )
                a2_2.c(
                    previousComposer3,
                    consume,
                    resolver.f()
                )
                composer1.i()
                val composer2 = composer1
                restartImpl.invoke(
                    g1_2.a(
                        g1_2.b(composer2)
                    ),
                    composer1,
                    0
                )
                composer1.f(2058660585)
                composer1.f(276693625)
                val columnScope = m_2.a
                composer2.f(-1192733566)
                val sampleFields = DateOfBirthFields.getSampleFields()
                val iterator =
                    sampleFields.iterator()
                while (iterator.hasNext()) {
                    val nLabel = iterator.next()
                    q0_2.a(
                        n0_2.o(f_2.f0, g_2.g(16f)),
                        composer2,
                        6
                    )
                    val label0 = nLabel.label
                    val fieldModifier =
                        n0_2.n(f_2.f0, 0F, 1, null)
                    val state0 = nLabel.state
                    // compactDateField takes one fewer trailing null than dateField and is passed
                    // 560 and 24, where dateField gets 560 and 56.
                    DateOfBirthFields.compactDateField(
                        label0, fieldModifier, state0,
                        0, null, composer2, 560, 24
                    )
                }
                composer1.L()
                q0_2.a(
                    n0_2.o(f_2.f0, g_2.g(16f)),
                    composer1,
                    6
                )
                composer1.L()
                composer1.L()
                composer1.M()
                composer1.L()
                composer1.L()
            } else {
                composer1.C()
            }
        }
    )
}
