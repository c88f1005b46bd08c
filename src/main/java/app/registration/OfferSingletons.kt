/*
 * Holds fixed lambda values, each built once through c_2.c from a numeric key and false, that take
 * a composer and a changed bit mask. Each lambda except emptyScopeContent first tests the mask and
 * composer.t(). When both pass it calls composer.C() and draws nothing; otherwise it calls one
 * result, message or error function with fixed arguments. resultActionSurface uses
 * resultActionContent as its content, so those two properties depend on their declaration order.
 */
package app.registration

import app.ui.Surface
import i0.v0_2
import u0.c_2
import y0.f_2
import n0.i_2
import z.l_2
import z.n0_2

object OfferSingletons {
    /**
     * This lambda also takes a scope. Its check ((changed and 0x51) xor 0x10) == 0 holds only when
     * those bits are exactly 0x10: changed 0x10 gives 0x10 xor 0x10 = 0, while 0x11 gives 1. The
     * false branch does nothing, so this content is empty whichever way the check goes.
     */
    val emptyScopeContent = c_2.c(
        -985540644,
        false,
    ) { scope: l_2, composer: i_2, changed: Int ->
        if (changed and 0x51 xor 0x10 == 0 && composer.t()) {
            composer.C()
        }
    }

    /**
     * The check ((changed and 0xB) xor 2) == 0 holds only when the masked bits are exactly 2. For
     * example, changed 2 or 6 passes, but 3 fails because 3 xor 2 = 1. Because && short-circuits,
     * composer.t() is called only once the mask matches. Each later lambda in this file uses the
     * same check.
     */
    val resultActionContent = c_2.c(
        -985543769,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            // Passes the result of n0_2.n(f_2.f0) first, then three fixed labels.
            ResultActionContent(
                n0_2.n(
                    f_2.f0,
                ),
                primaryText = "ACTION",
                secondaryText = "SECONDARY",
                tertiaryText = "TERTIARY",
                composer = composer,
                changed = 199734,
            )
        }
    }

    /**
     * This reads resultActionContent during initialisation, so it must stay declared after it.
     * Object properties initialise in textual order, and reading one declared later would give
     * null.
     */
    val resultActionSurface = c_2.c(
        -985543708,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            // The colour comes from v0_2.a.a(composer, 8).l() and is looked up each time this
            // branch runs, not stored.
            Surface(
                color = v0_2.a.a(
                    composer,
                    8,
                ).l(),
                content = resultActionContent,
                composer = composer,
                changed = 1572864,
            )
        }
    }

    /**
     * successResultCard and errorResultCard differ only in the leading Boolean, true here and
     * false below, and in their fixed title and message.
     */
    val successResultCard = c_2.c(
        -985543404,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showResultCard(
                true,
                title = "SUCCESS STRING ONE",
                message = "SUCCESS STRING TWO",
                composer = composer,
                changed = 3462,
            )
        }
    }

    val errorResultCard = c_2.c(
        -985543664,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showResultCard(
                false,
                title = "ERROR STRING ONE",
                message = "ERROR STRING TWO",
                composer = composer,
                changed = 3462,
            )
        }
    }

    val pleaseWaitMessage = c_2.c(
        -985542893,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showPleaseWaitMessage(composer, 0)
        }
    }

    /**
     * Passes the fixed name "OfferName" to showClaimOfferMessage.
     */
    val claimOfferMessage = c_2.c(
        -985542768,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showClaimOfferMessage(
                "OfferName",
                composer = composer,
                changed = 6,
            )
        }
    }

    /**
     * This lambda and the next two pass nothing but the composer and a changed value of 0.
     */
    val accountCreatedMessage = c_2.c(
        -985543123,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showAccountCreatedMessage(composer = composer, changed = 0)
        }
    }

    val accountExistsError = c_2.c(
        -985542987,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showAccountExistsError(composer = composer, changed = 0)
        }
    }

    val hardFailError = c_2.c(
        -985550536,
        false,
    ) { composer: i_2, changed: Int ->
        if (changed and 0xb xor 2 == 0 && composer.t()) {
            composer.C()
        } else {
            showHardFailError(composer = composer, changed = 0)
        }
    }
}
