package com.zalrolin.android.features.evtavio

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import com.zalrolin.android.features.video.CdiVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.ServerRule
import testsupport.get
import testsupport.idle
import testsupport.idleUntil
import testsupport.money
import testsupport.signIn
import testsupport.snapshot
import testsupport.startDrawer
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import testsupport.windows

/**
 * My Bets from the drawer, signed in, against the replacement server: wagers placed earlier
 * listed, cancelled before and after their race closes, and the SSN entry that releases frozen
 * winnings, and a settled bet's finish order and replay. The Compose screen is read and driven through its semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class MyBetsTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var drawer: ActivityScenario<Activity>

    private fun openMyBets(user: String) {
        drawer = startDrawer()
        signIn(drawer, username = user)
        idle(500)
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.evtaVioFragment, 0) }
        idle(2500)
    }

    /** A bet (a win bet unless [betType] says otherwise) placed on the server as the app's bet slip places it, before My Bets is opened. */
    private fun placeWin(user: String, track: String, race: Int, runner: String, amount: String, betType: String = "WN") {
        val c = URL(server.baseUrl() + "/adw/wager/betslip").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("authorization", server.signIn(user))
        c.outputStream.use { it.write("track=$track&race=$race&betType=$betType&amount=$amount&runList=$runner".toByteArray()) }
        assertTrue(String(c.inputStream.readBytes()).contains("\"success\":true"))
    }

    // ---- the Compose screen and its dialogs, through their semantics ----

    /** Every semantics node of every window, in layout order. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        drawer.onActivity { a ->
            fun walk(v: View) {
                // Measured first, as Compose's own test rule does: a window that is not drawn here lays out no new list items.
                if (v is RootForTest) { v.measureAndLayoutForTest(); add(v.semanticsOwner.unmergedRootSemanticsNode) }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            windows(a).forEach(::walk)
        }
        return out
    }

    /** Waits for [what] on the screen; on timeout fails with what the screen shows instead. */
    private fun waitFor(what: String, done: () -> Boolean) {
        try {
            idleUntil(done = done)
        } catch (e: IllegalStateException) {
            if (e.message != "timed out") throw e
            drawer.onActivity { snapshot(it, "my-bets-failed") }
            throw AssertionError("$what not shown; the screen shows " + screenTexts())
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun screenTexts() = nodes().flatMap { it.texts() }

    private fun clickNode(n: SemanticsNode) {
        var c: SemanticsNode? = n
        while (c != null && SemanticsActions.OnClick !in c.config) c = c.parent
        drawer.onActivity { c!!.config[SemanticsActions.OnClick].action!!.invoke() }
        idle(1500)
    }

    private fun click(text: String) = clickNode(nodes().last { it.texts().any { t -> t.equals(text, ignoreCase = true) } })

    /** A dollar amount as shown, whatever the currency sign and spacing: "5.00". */
    private fun amount(t: String) = t.filter { it.isDigit() || it == '.' }

    private fun showsAmount(a: String) = screenTexts().any { amount(it) == a }

    /** The first clickable node after the one showing [a]: a bet card's menu dots after its total. */
    private fun clickAfter(a: String) {
        val all = nodes()
        val i = all.indexOfFirst { it.texts().any { t -> amount(t) == a } }
        clickNode(all.drop(i + 1).first { SemanticsActions.OnClick in it.config })
    }

    private fun typeInto(index: Int, value: String) {
        val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
        drawer.onActivity { field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        idle(300)
    }

    private fun cancelBet() {
        clickNode(nodes().last { it.texts().contains(app.getString(R.string.cancel_icon_description)) && SemanticsActions.OnClick in it.config })
        click(app.getString(R.string.yes_action))
    }

    @Test
    fun betsPlacedEarlierAreListedAndCancelRefundsThemUntilTheRaceGoesOff() {
        placeWin("demo", "MPD", 2, "1", "5")
        placeWin("demo", "MPD", 2, "3", "7")
        placeWin("demo", "MPD", 2, "6,WT,2", "4", "EX")
        val placed = server.balance("demo")
        openMyBets("demo")
        waitFor("both bets") { showsAmount("5.00") && showsAmount("7.00") }
        // the exacta's runners show first place before second
        assertTrue(screenTexts().contains("6/2"))
        drawer.onActivity { snapshot(it, "my-bets") }

        clickAfter("5.00")
        drawer.onActivity { snapshot(it, "my-bets-details") }
        cancelBet()
        idleUntil { server.balance("demo").compareTo(placed + BigDecimal("5.00")) == 0 }
        assertEquals("canceled", server.wagers("demo").first { it.amount.compareTo(BigDecimal("5")) == 0 && it.race == 2 }.status)

        while (server.raceStatus("MPD", 2) == "Open") server.advanceMinutes(1)
        clickAfter("7.00")
        cancelBet()
        waitFor("the refusal") { screenTexts().any { it.contains("race has gone off") } }
        assertEquals(0, server.balance("demo").compareTo(placed + BigDecimal("5.00")))
    }

    @Test
    fun frozenWinningsAskForTheSsnAndAreReleasedByTheRightOne() {
        val held = server.state().users["frozen"]!!.held
        // the banner shows the newest held wager's winnings, not a losing wager's loss
        val won = server.wagers("frozen").filter { it.frozen }.maxBy { it.created }
        val amount = money(won.payout)
        val before = server.balance("frozen")
        openMyBets("frozen")
        click("Ended")
        val banner = app.getString(R.string.ssn_banner_label, "\u0000").substringBefore("\u0000")
        waitFor("the banner") { screenTexts().any { it.startsWith(banner) } }
        assertTrue(screenTexts().contains(app.getString(R.string.ssn_banner_label, amount)))
        click(app.getString(R.string.claim_now_action))
        drawer.onActivity { snapshot(it, "my-bets-ssn") }

        typeInto(0, "98")
        typeInto(1, "76")
        click(app.getString(R.string.submit))
        waitFor("the SSN message") { screenTexts().contains(app.getString(R.string.account_history_ssn_update_error)) }
        assertTrue(server.wagers("frozen").any { it.frozen })

        typeInto(0, "987")
        typeInto(1, "65")
        click(app.getString(R.string.submit))
        waitFor("no banner") { screenTexts().none { it.startsWith(banner) } }
        assertTrue(server.wagers("frozen").none { it.frozen })
        assertEquals(0, server.balance("frozen").compareTo(before + held))
    }

    @Test
    fun aSettledBetShowsItsFinishOrderAndPlaysItsReplay() {
        // The replay lookup's 302 reaches the app as on a device, as in VideoTest.
        HttpURLConnection.setFollowRedirects(false)
        try { settledBet() } finally { HttpURLConnection.setFollowRedirects(true) }
    }

    private fun settledBet() {
        openMyBets("demo")
        click("Ended")
        waitFor("the settled win bet") { showsAmount("10.00") }
        clickAfter("10.00")
        val replay = app.getString(R.string.replay)
        waitFor("the finish order and replay button") { screenTexts().containsAll(listOf("4-2-6-1", replay)) }
        drawer.onActivity { snapshot(it, "my-bets-settled") }

        clickNode(nodes().last { it.texts().contains(replay) && SemanticsActions.OnClick in it.config })
        var uri: String? = null
        idleUntil { uri = drawer.get { a -> windows(a).firstNotNullOfOrNull { it.findViewById<CdiVideoView>(R.id.video) } }?.player?.currentMediaItem?.localConfiguration?.uri?.toString(); uri != null }
        assertEquals(server.baseUrl() + "/stub/media/replay-MPD-1.wav", uri)
    }
}
