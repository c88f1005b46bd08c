package app.funding

import i0.u_2
import i0.v0_2
import n0.e1_2
import x1.a0_2
import z.n0_2

fun LinkText(
    message: String,
    linkText: String,
    style: a0_2?,
    onClick: (() -> Unit)?,
    composer: n0.i_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer3 = composer.q(1781700510)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xE) == 0) {
        dirty = (if (composer3.O(message)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer3.O(linkText)) 32 else 16)
    }
    var style3 = style
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if ((defaults and 4) == 0 && composer3.O(style)) 256 else 128)
    }
    val onClickDefaulted = defaults and 8
    var onClick3 = onClick
    if (onClickDefaulted != 0) {
        dirty = dirty or 0xC00
    } else if ((changed and 0x1C00) == 0) {
        dirty = dirty or (if (composer3.O(onClick)) 2048 else 1024)
    }
    // Each parameter has a three-bit slot (0xE, 0x70, 0x380, 0x1C00); 0x492 is
    // 0x2|0x10|0x80|0x400, meaning all four are unchanged, so the body is skipped.
    if ((dirty and 0x16DB) xor 0x492 == 0 && composer3.t()) {
        composer3.C()
    } else {
        composer3.p()
        if ((changed and 1) != 0 && !composer3.F()) {
            composer3.C()
            if ((defaults and 4) != 0) {
                // Clearing the style slot makes later comparisons treat style as uncertain, since
                // its default is resolved inside this call.
                dirty = dirty and 0x380.inv()
            }
        } else {
            if ((defaults and 4) != 0) {
                // The default style is the theme typography entry with one paragraph field
                // overridden; 245759 marks every other argument as defaulted.
                style3 = a0_2.c(
                    v0_2.a.c(composer3, 8).a(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, g2.d_2.g(g2.d_2.b.d()), null, 0L, null, 245759, null
                )
                dirty = dirty and 0x380.inv()
            }
            if (onClickDefaulted != 0) {
                onClick3 = {
                }
            }
        }
        composer3.N()
        // With message "Read terms" and linkText "terms", start is 5 and end is 10; when linkText
        // is absent, start is -1.
        val start = message.indexOf(linkText)
        val end = start + linkText.length
        composer3.f(1781700831)
        val annotated: x1.a_2
        // No match means plain text without spans.
        if (start == -1) {
            annotated = x1.a_2(message, null, null, 6, null)
        } else {
            // Text before the link, the link itself and the text after it, each with its own span style
            val builder = x1.a_2.a_3(0, 1, null)
            val leadingIndex = builder.i(
                x1.s_2(
                    composer3.u(u_2.a()).u(), 0L, null, null, null, null, null, 0L, null, null, null,
                    0L, null, null, 16382, null
                )
            )
            // Every pushed style is popped in finally, so a throwing append cannot leave a span
            // open.
            try {
                builder.d(message.substring(0, start))
            } finally {
                builder.g(leadingIndex)
            }
            composer3.f(1781701108)
            // This range check keeps the substring bounds valid before the link span is written.
            if (start in 0..message.length && end in start..message.length) {
                val linkIndex = builder.i(
                    x1.s_2(
                        v0_2.a.a(composer3, 8).l(), 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 16382, null
                    )
                )
                try {
                    builder.d(linkText)
                } finally {
                    builder.g(linkIndex)
                }
            }
            composer3.L()
            // The trailing segment is omitted when the link ends the message.
            if (end < message.length) {
                val trailingIndex = builder.i(
                    x1.s_2(
                        composer3.u(u_2.a()).u(), 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 16382, null
                    )
                )
                try {
                    builder.d(message.substring(end, message.length))
                } finally {
                    builder.g(trailingIndex)
                }
            }
            annotated = builder.j()
        }
        composer3.L()
        val modifier = n0_2.n(y0.f_2.f0, 0.0f, 1, null)
        composer3.f(-3686095)
        // The click lambda is remembered and rebuilt only when start, end or the click action
        // changes.
        val invalid = composer3.O(start) or composer3.O(end) or composer3.O(onClick3)
        var onTextClick = composer3.g()
        if (invalid || onTextClick == n0.i_2.a.a()) {
            val clickAction = onClick3
            onTextClick = { offset: Int ->
                if (offset in start..end) {
                    clickAction!!.invoke()
                }
            }
            composer3.H(onTextClick)
        }
        composer3.L()
        @Suppress("UNCHECKED_CAST")
        g0.d_2.a(
            annotated, modifier, style3, false, 0, 0, null, onTextClick as (Int) -> Unit, composer3,
            (dirty and 0x380) or 0x30, 120
        )
    }
    val endRestartGroup: e1_2? = composer3.z()
    if (endRestartGroup != null) {
        // On restart the resolved style and click action are passed back, with bit 1 set in
        // changed.
        endRestartGroup.a { nextComposer: n0.i_2, _: Int ->
            LinkText(message, linkText, style3, onClick3, nextComposer, changed or 1, defaults)
        }
    }
}
