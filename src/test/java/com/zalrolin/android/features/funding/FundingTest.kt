/*
 * Exercises the Funds area end to end against the test server. Each test signs in through the
 * drawer, opens My Funds from Account, picks a deposit or withdrawal method in classic views and
 * submits it, then checks the server balance and the result sheet. View lookups walk the
 * activity's decor view, and results arrive in dialogs read through Robolectric's latest-dialog
 * shadow. Server state is shared by the class rule, so every amount check is relative to a balance
 * read in the same test. Tests that replace saved methods restore them afterwards. PayPal and
 * PayNearMe run through a WebView, driven by fetching the server's pages directly and calling the
 * app's JavaScript bridge.
 */
package com.zalrolin.android.features.funding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.idle
import testsupport.idleUntil
import testsupport.money
import testsupport.snapshot
import testsupport.texts
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer
import testsupport.get

/** Funds: balance, deposits and withdrawals, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class FundingTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Returns the drawer activity with the default user signed in; the login scenario that
     * testsupport.signIn returns is not kept.
     */
    private fun signedIn(): ActivityScenario<Activity> {
        val drawer = startDrawer()
        testsupport.signIn(drawer)
        return drawer
    }

    /**
     * Searches visible views depth first for a TextView whose text equals the given text, ignoring
     * case; a hidden view skips its whole subtree. When nothing matches, the test fails with every
     * text on screen.
     */
    private fun click(drawer: ActivityScenario<Activity>, text: String) = drawer.onActivity { a ->
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is android.widget.TextView && v.text.toString().equals(text, ignoreCase = true) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val view = find(a.window.decorView) ?: error("no $text in ${texts(a)}")
        var v: View? = view
        // Climbs to the nearest ancestor with a click listener, since a row usually holds the
        // listener rather than its label, and falls back to the label itself.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
    }

    private fun sheetTexts(): List<String> {
        // Only the most recently created dialog counts, and one no longer showing reads as empty,
        // so a wait on sheetTexts().isNotEmpty() needs the previous sheet dismissed first.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return emptyList()
        if (!sheet.isShowing) return emptyList()
        return texts(sheet.window!!.decorView)
    }

    /**
     * Compares at scale 2, so 100, 100.0 and 100.00 are equal; setScale(2) with no rounding mode
     * throws ArithmeticException when rounding is needed, as for 1.005.
     */
    private fun assertMoney(e: java.math.BigDecimal, a: java.math.BigDecimal) = assertEquals(e.setScale(2), a.setScale(2))

    /** Signed in, the drawer's Account entry, then My Funds. */
    private fun myFunds(): ActivityScenario<Activity> {
        val drawer = signedIn()
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.account_graph, 0) }
        // Waits on screen text instead of fixed delays; the final wait for the formatted server
        // balance ensures My Funds has loaded before anything is read.
        idleUntil { drawer.get { texts(it) }.contains("My Funds") }
        click(drawer, "My Funds")
        idleUntil { drawer.get { texts(it) }.contains(money(server.balance("demo"))) }
        return drawer
    }

    private fun setAmount(drawer: ActivityScenario<Activity>, amount: String) = drawer.onActivity {
        // Sets the amount through the input view's own setter instead of typing; callers then idle
        // so enablement and limits can update.
        it.findViewById<com.zalrolin.android.components.FundingInputView>(R.id.funding_method_input).setAmount(java.math.BigDecimal(amount))
    }

    private fun submit(drawer: ActivityScenario<Activity>) = drawer.onActivity { a ->
        val button = a.findViewById<View>(R.id.funding_method_submit)
        // Fails with the screen's texts when the button is disabled, instead of a click that does
        // nothing.
        check(button.isEnabled) { "submit disabled: ${texts(a)}" }
        button.performClick()
    }

    /** The method's Min and Max labels above the amount. */
    private fun limits(drawer: ActivityScenario<Activity>) = drawer.get { a ->
        listOf(R.id.funding_method_amount_min, R.id.funding_method_amount_max).map { a.findViewById<android.widget.TextView>(it).text.toString() }
    }

    /** Taps the method list's row that shows [name] (rows show the account or the method's line, by its logo). */
    private fun openMethod(drawer: ActivityScenario<Activity>, name: String) {
        // The row must show before the tap; afterwards, the method's submit button being shown
        // marks the method form as open.
        idleUntil { drawer.get { texts(it) }.contains(name) }
        click(drawer, name)
        idleUntil { drawer.get { it.findViewById<View>(R.id.funding_method_submit)?.let { b -> b.isShown } ?: false } }
    }

    @Test
    fun balanceShowsEverywhereAndASavedCardDepositCreditsIt() {
        val drawer = myFunds()
        val before = server.balance("demo")
        drawer.onActivity { snapshot(it, "my-funds") }
        depositList(drawer)
        openMethod(drawer, "1111")
        // The saved card only needs its CVV entered again before the amount.
        drawer.onActivity { it.findViewById<EditText>(R.id.cc_existing_card_cvv).setText("123") }
        setAmount(drawer, "100")
        idle(500)
        drawer.onActivity { snapshot(it, "deposit-card") }
        // Captured before submit for the comparison at the end.
        val shownLimits = limits(drawer)
        submit(drawer)
        idleUntil { sheetTexts().isNotEmpty() }
        assertMoney(before + java.math.BigDecimal("100.00"), server.balance("demo"))
        // The sheet must show the new balance, formatted as money, as the server now reports it.
        assertTrue(sheetTexts().any { it.contains(money(server.balance("demo"))) })
        // the limits the deposit's answer carries keep Min and Max in their places
        assertEquals(shownLimits, limits(drawer))
    }

    @Test
    fun anAmountOverTheLimitOrEmptyCannotBeSubmitted() {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        openMethod(drawer, "1111")
        drawer.onActivity { it.findViewById<EditText>(R.id.cc_existing_card_cvv).setText("123") }
        // 3000 is over the method's maximum, so submit is disabled and the Max label is activated.
        // Clearing the field must keep submit disabled, and the balance is unchanged because
        // nothing was sent.
        setAmount(drawer, "3000")
        idle(500)
        drawer.onActivity {
            assertTrue(!it.findViewById<View>(R.id.funding_method_submit).isEnabled)
            assertTrue(it.findViewById<View>(R.id.funding_method_amount_max).isActivated)
        }
        drawer.onActivity { it.findViewById<EditText>(R.id.funding_method_amount).setText("") }
        idle(500)
        drawer.onActivity { assertTrue(!it.findViewById<View>(R.id.funding_method_submit).isEnabled) }
        assertMoney(before, server.balance("demo"))
    }

    @Test
    fun bankDepositFromTheMethodList() {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        drawer.onActivity { snapshot(it, "deposit-methods") }
        // The bank row is matched by its account-number text; no CVV step comes before the amount.
        openMethod(drawer, "000123456789")
        setAmount(drawer, "60")
        idle(500)
        submit(drawer)
        idleUntil { sheetTexts().isNotEmpty() }
        assertMoney(before + java.math.BigDecimal("60.00"), server.balance("demo"))
    }

    @Test
    fun withdrawByBankPayPalAndCheck() {
        // an offer in progress, claimed as the offers screen claims it; the first withdrawal ends it
        get(server.baseUrl() + "/adw/offers/assignment?bonusCode=BET100", server.signIn("demo"))
        // The pending-offers title and message are expected together only on the first withdrawal
        // screen, the bank one; that withdrawal ends the offer, so the check expects false for the
        // other two.
        val warning = listOf(app.getString(R.string.funding_pending_offers_title), app.getString(R.string.funding_pending_offers_message))
        val drawer = myFunds()
        var expected = server.balance("demo")
        // Three withdrawals in order, each matched by its row's text; expected drops by each
        // amount, so 25, 30 and 40 take the balance down by 95 in all.
        for ((title, amount) in listOf("000123456789" to "25", "dana.rivers@paypal.example" to "30", "Withdraw by a check mailed to your address" to "40")) {
            // after a withdrawal the app is back on the account screen
            if (!drawer.get { texts(it) }.contains("Withdraw")) click(drawer, "My Funds")
            idleUntil { drawer.get { texts(it) }.contains("Withdraw") }
            click(drawer, "Withdraw")
            idle()
            drawer.onActivity { snapshot(it, "withdraw-methods") }
            assertEquals(title == "000123456789", drawer.get { texts(it) }.containsAll(warning))
            openMethod(drawer, title)
            // The check method needs a delivery option, and the first radio button is chosen.
            if (title.startsWith("Withdraw by a check")) drawer.onActivity { a ->
                val group = a.findViewById<android.widget.RadioGroup>(R.id.delivery_method_options)
                (group.getChildAt(0) as android.widget.RadioButton).performClick()
                snapshot(a, "withdraw-check")
            }
            setAmount(drawer, amount)
            idle(500)
            submit(drawer)
            idleUntil { sheetTexts().isNotEmpty() }
            expected -= java.math.BigDecimal(amount)
            assertMoney(expected, server.balance("demo"))
            // Dismissing the result sheet lets the next round's sheetTexts wait see a new showing
            // dialog instead of this one.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
            idle()
        }
    }

    /**
     * Null while the activity has no WebView; the PayPal and PayNearMe tests poll it until a page
     * loads.
     */
    private fun webView(drawer: ActivityScenario<Activity>) = drawer.get { it.findViewById<android.webkit.WebView>(R.id.webView) }

    /**
     * Reads the whole response body to complete the request, then discards it; an error status
     * makes inputStream throw and fails the test. The authorization header is set only when one is
     * given.
     */
    private fun get(url: String, authorization: String? = null) = (java.net.URL(url).openConnection() as java.net.HttpURLConnection)
        .run { authorization?.let { setRequestProperty("authorization", it) }; inputStream.readBytes(); disconnect() }

    /** My Funds' Deposit opens the last-used method over the method list; back shows the list. */
    private fun depositList(drawer: ActivityScenario<Activity>) {
        // Deposit may open the last-used method form or a WebView instead of the list, and the
        // first wait accepts any of these. Back is pressed once, only if the list is not shown,
        // and the last wait requires the list.
        click(drawer, "Deposit")
        val list = { drawer.get { it.findViewById<View>(R.id.funding_list_recycler)?.isShown ?: false } }
        idleUntil { list() || drawer.get { it.findViewById<View>(R.id.funding_method_submit)?.isShown ?: false || it.findViewById<View>(R.id.webView) != null } }
        if (!list()) drawer.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        idleUntil { list() }
    }

    /** Taps Replace on the method list's row that shows [account], then confirms on the sheet that asks. */
    private fun replace(drawer: ActivityScenario<Activity>, account: String) {
        // Searches only the RecyclerView's laid-out children, so a row scrolled out of view would
        // not be found.
        drawer.onActivity { a ->
            val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.funding_list_recycler)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(account) }
            row.findViewById<View>(R.id.funding_method_replace).performClick()
        }
        idleUntil { sheetTexts().isNotEmpty() }
        // Confirms on the latest dialog; the wait then needs the new method's form, with its
        // submit button, to be shown.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.funding_method_replace_confirm_button).performClick()
        idleUntil { drawer.get { it.findViewById<View>(R.id.funding_method_submit)?.isShown ?: false } }
    }

    /** Puts the demo user's saved card and bank account back as the seed has them, for the tests that follow. */
    private fun restoreSavedMethods(block: () -> Unit) {
        // Copies the card list and bank fields under the state lock before the block runs, and
        // puts them back in finally so a failing test still leaves the seed for later tests. The
        // restored cards are the same objects, and each gets primary set to true again.
        val user = server.state().users["demo"]!!
        val (cards, bank, routing) = synchronized(server.state()) { Triple(user.cards.toList(), user.bankAccount, user.bankRouting) }
        try {
            block()
        } finally {
            synchronized(server.state()) {
                user.cards.clear(); user.cards.addAll(cards); cards.forEach { it.primary = true }
                user.bankAccount = bank; user.bankRouting = routing
            }
        }
    }

    @Test
    fun aNewCardDepositSendsTheCardsDetails() = restoreSavedMethods {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        replace(drawer, "1111")
        drawer.onActivity {
            // Enters a new card; the test expects its last four digits on the sheet and on the
            // server's single primary card.
            it.findViewById<EditText>(R.id.cc_number).setText("4012888888881881")
            it.findViewById<EditText>(R.id.cc_new_card_expire_date).setText("12/39")
            it.findViewById<EditText>(R.id.cc_new_card_cvv).setText("321")
        }
        setAmount(drawer, "75")
        idle(500)
        drawer.onActivity { snapshot(it, "deposit-new-card") }
        submit(drawer)
        idleUntil { sheetTexts().isNotEmpty() }
        assertMoney(before + java.math.BigDecimal("75.00"), server.balance("demo"))
        assertTrue(sheetTexts().any { it.contains("1881") })
        assertEquals("1881", server.state().users["demo"]!!.cards.single { it.primary }.lastFour)
    }

    @Test
    fun aNewBankAccountDepositSendsTheAccountsDetails() = restoreSavedMethods {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        replace(drawer, "000123456789")
        drawer.onActivity {
            // Enters routing and account numbers with the checking type; the server's saved
            // account must become the typed number.
            it.findViewById<EditText>(R.id.ezmoney_routing_number).setText("011000015")
            it.findViewById<EditText>(R.id.ezmoney_account_number).setText("55501234")
            it.findViewById<android.widget.RadioButton>(R.id.ezmoney_checking).performClick()
        }
        setAmount(drawer, "80")
        idle(500)
        drawer.onActivity { snapshot(it, "deposit-new-bank") }
        submit(drawer)
        idleUntil { sheetTexts().isNotEmpty() }
        assertMoney(before + java.math.BigDecimal("80.00"), server.balance("demo"))
        assertEquals("55501234", server.state().users["demo"]!!.bankAccount)
    }

    @Test
    fun infoFeesAndTermsShowTheirTexts() {
        val drawer = myFunds()
        click(drawer, "Withdraw")
        openMethod(drawer, "000123456789")
        // Opens the info sheet, then the terms link, dismissing each sheet before the next wait so
        // sheetTexts reads the new dialog.
        drawer.onActivity { it.findViewById<View>(R.id.pending_ez_money_info).performClick() }
        idleUntil { sheetTexts().isNotEmpty() }
        assertTrue(sheetTexts().containsAll(listOf(app.getString(R.string.pending_ez_money_info_title), app.getString(R.string.pending_ez_money_info_message))))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        idle()
        click(drawer, app.getString(R.string.funding_method_terms_conditions_link))
        idleUntil { sheetTexts().isNotEmpty() }
        assertTrue(sheetTexts().containsAll(listOf(app.getString(R.string.terms_conditions), app.getString(R.string.funding_ezmoney_terms))))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        idle()
        // the fees panel of a method that shows one: the amount, the method's fee and the total
        drawer.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        openMethod(drawer, "dana.rivers@paypal.example")
        setAmount(drawer, "30")
        idle(500)
        val fees = drawer.get { texts(it.findViewById<View>(R.id.funding_method_fees)) }
        // Expects the fee panel in this order: label, amount, PayPal fee label, fee, total; a 30
        // amount with a 0.00 fee gives a 30.00 total.
        assertEquals(listOf(app.getString(R.string.funding_action_amount_withdraw_label), "$30.00",
            app.getString(R.string.funding_method_fee_label, app.getString(R.string.funding_paypal)), "$0.00", "$30.00"), fees)
    }

    @Test
    fun payPalDepositCompletesThroughTheAppsBridge() {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        openMethod(drawer, "dana.rivers@paypal.example")
        setAmount(drawer, "40")
        idle(500)
        val shownLimits = limits(drawer)
        submit(drawer)
        idleUntil { webView(drawer)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The WebView's last loaded URL is the checkout page; fetching it with /checkout? changed
        // to /return? records the approval on the server before the bridge reports completion.
        val page = shadowOf(webView(drawer)).lastLoadedUrl
        // the user approves the payment on the checkout page, whose script then calls the app's bridge
        get(page.replace("/checkout?", "/return?"))
        // Takes the object the app registered under that name and calls onComplete with the page's
        // token query parameter, as the checkout script would.
        val bridge = shadowOf(webView(drawer)).getJavascriptInterface("CduxNativeAndroidApp") as webview.WebCallback
        bridge.onComplete(android.net.Uri.parse(page).getQueryParameter("token"))
        idleUntil { sheetTexts().isNotEmpty() }
        assertMoney(before + java.math.BigDecimal("40.00"), server.balance("demo"))
        assertTrue(sheetTexts().any { it.contains(money(server.balance("demo"))) })
        assertEquals(shownLimits, limits(drawer))
    }

    @Test
    fun payNearMeOpensTheOrderPageThatTracksTheCashPayment() {
        val drawer = myFunds()
        val before = server.balance("demo")
        depositList(drawer)
        val name = "Deposit cash at a participating store near you"
        idleUntil { drawer.get { texts(it) }.contains(name) }
        click(drawer, name)
        idleUntil { webView(drawer)?.let { shadowOf(it).lastLoadedUrl } != null }
        val page = shadowOf(webView(drawer)).lastLoadedUrl
        // The order page must come from the server's PayNearMe path; fetching its pay endpoint
        // with amount 50 credits the balance, which is checked without waiting because get returns
        // only after the response is read.
        assertTrue(page.startsWith(server.baseUrl() + "/stub/paynearme/order/PNM"))
        get("$page/pay?amount=50")
        assertMoney(before + java.math.BigDecimal("50.00"), server.balance("demo"))
    }
}
