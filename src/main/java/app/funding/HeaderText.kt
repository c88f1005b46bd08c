package app.funding

import androidx.compose.ui.platform.w1_2
import i0.p2_2
import i0.u_2
import i0.v0_2
import n0.a2_2
import n0.e1_2
import n0.g1_2
import p1.z_2
import ui.theme.primaryContentColor
import x1.a0_2
import z.d0_2
import z.n0_2

fun HeaderText(
    headerText: String,
    backgroundColor: Long,
    textColor: Long,
    composer: n0.i_2,
    changed: Int,
    defaults: Int
) {
    var backgroundColor3 = backgroundColor
    var textColor3 = textColor
    var i2 = changed
    val composer3 = composer.q(-1367990169)
    if ((defaults and 1) != 0) {
        i2 = changed or 6
    } else if ((changed and 0xE) == 0) {
        i2 = (if (composer3.O(headerText)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        // Colors are compared through the Long overload; a defaulted color always marks its slot
        // as "same" (0x10 or 0x80).
        i2 = i2 or (if ((defaults and 2) == 0 && composer3.k(backgroundColor3)) 0x20 else 0x10)
    }
    if ((changed and 0x380) == 0) {
        i2 = i2 or (if ((defaults and 4) == 0 && composer3.k(textColor3)) 0x100 else 0x80)
    }
    // 0x92 is 0x2|0x10|0x80, meaning all three parameters are unchanged, so the body is skipped.
    if ((i2 and 0x2DB) xor 0x92 == 0 && composer3.t()) composer3.C()
    else {
        composer3.p()
        if ((changed and 1) != 0 && !(composer3.F())) {
            composer3.C()
            if ((defaults and 2) != 0) {
                i2 = i2 and 0x70.inv()
            }
            if ((defaults and 4) != 0) {
                i2 = i2 and 0x380.inv()
            }
        } else {
            if ((defaults and 2) != 0) {
                // Defaults come from the theme and the current content color, and their slots are
                // cleared because they are computed here.
                backgroundColor3 = v0_2.a.a(composer3, 8).primaryContentColor
                i2 = i2 and 0x70.inv()
            }
            if ((defaults and 4) != 0) {
                textColor3 = composer3.u(u_2.a()).u()
                i2 = i2 and 0x380.inv()
            }
        }
        composer3.N()
        val modifierCompanion = y0.f_2.f0
        // The box is full width and filled with the background color.
        val boxModifier = w.b_2.b(n0_2.n(modifierCompanion, 0.0f, 1, null), backgroundColor3, null, 2, null)
        val alignment = y0.a_2.a.d()
        composer3.f(-1990474327)
        val measurePolicy: z_2
        measurePolicy = z.e_2.i(alignment, false, composer3, 6)
        composer3.f(1376089394)
        val density: h2.d_2
        density = composer3.u(androidx.compose.ui.platform.n0_2.e())
        val layoutDirection: h2.q_2
        layoutDirection = composer3.u(androidx.compose.ui.platform.n0_2.j())
        val viewConfiguration: w1_2
        viewConfiguration = composer3.u(androidx.compose.ui.platform.n0_2.n())
        val composeUiNode = r1.a_2.b0
        val constructor = composeUiNode.a()
        val factory = p1.u_2.a(boxModifier)
        if (composer3.x() !is n0.e_2<*>) n0.h_2.c()
        composer3.s()
        // A new node is constructed only while inserting; otherwise the existing node is reused.
        if (composer3.n()) composer3.B(constructor)
        else composer3.G()
        composer3.v()
        // Apply measure policy, density, layout direction and view configuration to the new node
        val updater = a2_2.a(composer3)
        // These four updaters set properties on the node only when their values differ.
        a2_2.c(updater, measurePolicy, composeUiNode.d())
        a2_2.c(updater, density, composeUiNode.b())
        a2_2.c(updater, layoutDirection, composeUiNode.c())
        a2_2.c(updater, viewConfiguration, composeUiNode.f())
        composer3.i()
        factory.invoke(g1_2.a(g1_2.b(composer3)), composer3, 0)
        composer3.f(2058660585)
        composer3.f(-1253629305)
        val boxScope = z.g_2.a
        val style: a0_2
        style = a0_2.c(
            v0_2.a.c(composer3, 8).f(), textColor3, 0L, b2.j_2.b.d(), null, null, null, null, 0L, null, null, null, 0L,
            null, null, g2.d_2.g(g2.d_2.b.a()), null, 0L, null, 245754, null
        )
        // The header is full width with 5dp padding, and 0x30 marks the modifier as static.
        p2_2.c(
            headerText, d0_2.i(n0_2.n(modifierCompanion, 0.0f, 1, null), h2.g_2.g(5)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, null, style, composer3, (i2 and 0xE) or 0x30, 0, 32764
        )
        // These five closes mirror the five opens in reverse order; changing the count or order
        // mismatches the group structure.
        composer3.L()
        composer3.L()
        composer3.M()
        composer3.L()
        composer3.L()
    }
    val endRestartGroup: e1_2? = composer3.z()
    if (endRestartGroup != null) {
        // On restart the resolved colors are passed back, so theme defaults are not recomputed.
        endRestartGroup.a { nextComposer: n0.i_2, _: Int ->
            HeaderText(headerText, backgroundColor3, textColor3, nextComposer, changed or 1, defaults)
        }
    }
}
