/*
 * Holds two preview lambdas built by u0.c_2.c. One only calls composer.C() when changed masked
 * with 0x0B is 2 and composer.t() is true; the other shows a checkbox row otherwise.
 */
package app.compose.samples

import n0.i_2

object PreviewSingletons {
    val emptyContentLambda: Function2<i_2, Int, Unit> =
        u0.c_2.c(
            -985532121,
            false,
            { composer: i_2, changed: Int ->
                if (changed and 0x0000000B == 0x00000002 && composer.t()) {
                    composer.C()
                }
            }
        )
    val ChipPreviewContent: Function2<i_2, Int, Unit> = u0.c_2.c(
        -985537262,
        false,
        c@ { composer: i_2, changed: Int ->
            if (changed and 0x0000000B != 0x00000002 || !composer.t()) {
                // The row is passed its label text, true and 0x36, and is emitted unless the
                // masked value is 2 and composer.t() is true.
                showCheckboxRow(
                    "matches passing", true, composer,
                    0x00000036
                )
            } else {
                composer.C()
            }
        }
    )
}
