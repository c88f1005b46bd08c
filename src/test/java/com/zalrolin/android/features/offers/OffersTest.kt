/*
 * Tests the drawer's Offers section under Robolectric against the class's test server; each test
 * opens Offers from the drawer menu and waits for an expiry line before acting. Views are found by
 * visible text, pager pages are set directly, and sheets and dialogs are read through
 * Robolectric's latest-dialog record. A signed-out claim must lead to LoginActivity with no claim
 * stored, while a signed-in claim is checked on the server, then followed through the Active tab,
 * the offer's summary sheet and a FundingActivity launched from its recorded intent, ending with
 * the server's claim status and balance.
 */
package com.zalrolin.android.features.offers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.signIn
import testsupport.idleUntil
import testsupport.snapshot
import testsupport.texts
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer
import testsupport.get

/** Offers from the drawer, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class OffersTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Splash to the drawer, then the drawer's Offers entry. */
    private fun openOffers(): ActivityScenario<Activity> {
        val drawer = startDrawer()
        // Triggers the menu entry as if chosen, without opening the drawer.
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(R.id.offers_graph, 0) }
        // Offers are shown once some text starts with "Expires".
        idleUntil { drawer.get { texts(it) }.any { t -> t.startsWith("Expires") } }
        return drawer
    }

    /**
     * Clicks the first visible TextView matching the text, ignoring case, so upper-cased labels
     * match their resource strings.
     */
    private fun click(drawer: ActivityScenario<Activity>, text: String) = drawer.onActivity { a ->
        fun find(v: View): View? = when {
            // A view that is not VISIBLE is skipped with its whole subtree, so text inside hidden
            // views is never matched.
            v.visibility != View.VISIBLE -> null
            v is android.widget.TextView && v.text.toString().equals(text, ignoreCase = true) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Fails naming the text when nothing matches, and also when performClick reports no click
        // listener.
        assertTrue("no $text", find(a.window.decorView)!!.performClick())
    }

    @Test
    fun offersListPagesThroughTheServersOffersAndOpensDetails() {
        val drawer = openOffers()
        // Each of the first four pages is shown without animation and the known offer title on it
        // recorded.
        val titles = (0 until 4).map { page ->
            drawer.onActivity { it.findViewById<ViewPager2>(R.id.all_offers_list).setCurrentItem(page, false) }
            idle(800)
            drawer.get { texts(it) }.first { t -> t in setOf("\$10 Cash Drop", "Deposit \$50, get \$25", "Wager \$100, get \$20", "\$20 Sign-up Bonus") }
        }
        // Four distinct titles mean every page shows a different offer.
        assertEquals(4, titles.toSet().size)
        // Returns to the deposit offer by its recorded position, whatever order the server gave.
        drawer.onActivity { it.findViewById<ViewPager2>(R.id.all_offers_list).setCurrentItem(titles.indexOf("Deposit \$50, get \$25"), false) }
        idle(800)
        click(drawer, "Learn More")
        idleUntil { drawer.get { texts(it) }.contains("Opt in, then deposit \$50 or more by card, bank or PayPal.") }
        drawer.onActivity { snapshot(it, "offer-details") }
        assertTrue(drawer.get { texts(it) }.containsAll(listOf("Deposit \$50, get \$25", "Bonus credited on the qualifying deposit.", app.getString(R.string.claim_now_action))))
    }

    @Test
    fun priorityOrderInfoAndSearchForAnUnknownCode() {
        val drawer = openOffers()
        drawer.onActivity { it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.performIdentifierAction(R.id.action_priority_order, 0) }
        idle()
        // The priority order info opens as a dialog, read as the latest one Robolectric recorded.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val sheetTexts = texts(sheet.window!!.decorView)
        assertTrue(sheetTexts.contains(app.getString(R.string.priority_order_dialog_message)))
        sheet.dismiss()
        idle(500)
        drawer.onActivity {
            val item = it.findViewById<Toolbar>(R.id.zalrolin_app_toolbar).menu.findItem(R.id.action_search_offer)
            // Expanded first so its action view is showing, then the query is set and submitted in
            // one call.
            item.expandActionView()
            (item.actionView as SearchView).setQuery("NOSUCH1", true)
        }
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.offer_not_found_title)) }
        drawer.onActivity { snapshot(it, "offer-not-found") }
    }

    @Test
    fun claimWhileSignedOutGoesToLogin() {
        val drawer = openOffers()
        click(drawer, "Learn More")
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.claim_now_action)) }
        click(drawer, app.getString(R.string.claim_now_action))
        idle()
        // Signed out, the claim starts LoginActivity and the server holds no claims for the demo
        // user.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(server.claimedOffers("demo").isEmpty())
    }

    @Test
    fun claimedOfferShowsAsActiveAndDepositNowOpensFunding() {
        val drawer = openOffers()
        signIn(drawer)
        // Waits for the tabs the signed-in list shows.
        idleUntil { drawer.get { texts(it) }.containsAll(listOf("All", "Active", "Ended")) }
        drawer.onActivity { snapshot(it, "offers-signed-in") }
        // Reads the pager again on each call, through the scenario.
        val pager = { drawer.get { it.findViewById<ViewPager2>(R.id.all_offers_list) } }
        // Advances one page per try until the deposit offer shows, so its position does not
        // matter.
        idleUntil {
            drawer.onActivity { it.findViewById<ViewPager2>(R.id.all_offers_list).setCurrentItem(pager().currentItem + 1, false) }
            idle(300)
            drawer.get { texts(it) }.contains("Deposit \$50, get \$25")
        }
        click(drawer, "Learn More")
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.claim_now_action)) }
        click(drawer, app.getString(R.string.claim_now_action))
        idleUntil { drawer.get { texts(it) }.contains(app.getString(R.string.deposit_now_action)) }
        // Claiming records the offer on the server as opted in, before any deposit.
        assertEquals(mapOf("DEPOSIT50" to "opted-in"), server.claimedOffers("demo"))
        drawer.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        idle()
        // Tab index 1 holds the claimed offer after the claim.
        drawer.onActivity { a -> (a.findViewById<com.google.android.material.tabs.TabLayout>(R.id.offers_tablayout)).let { t -> t.getTabAt(1)!!.select() } }
        idleUntil { drawer.get { texts(it) }.contains("Deposit \$50, get \$25") }
        drawer.onActivity { snapshot(it, "offers-active") }
        // the active offer's summary sheet, then deposit now from it
        drawer.onActivity { it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.offers_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val sheetTexts = texts(sheet.window!!.decorView)
        assertTrue(sheetTexts.contains(app.getString(R.string.claimed_offer_summary_opt_in_date)))
        // Deposit Now: funding with the offer's minimum and methods; a qualifying deposit completes the offer
        fun find(v: View, text: String): View? = if (v is android.widget.TextView && v.text.toString().equals(text, true)) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        find(sheet.window!!.decorView, app.getString(R.string.deposit_now_action))!!.performClick()
        idle()
        val fundingIntent = shadowOf(app).nextStartedActivity
        assertEquals(FundingActivity::class.java.name, fundingIntent.component?.className)
        // The offer's minimum reaches funding as a two-decimal amount string.
        assertEquals("\$50.00", fundingIntent.getStringExtra("suggestedAmount"))
        assertEquals(listOf(8, 10, 18), fundingIntent.getIntArrayExtra("fundingIds")!!.toList())
        // Balance before the deposit, to measure the change afterwards.
        val before = server.balance("demo")
        // Launched for a result so the funding activity's result code can be read once it
        // finishes.
        val funding = ActivityScenario.launchActivityForResult<Activity>(fundingIntent)
        idleUntil { funding.get { it.findViewById<View>(R.id.cc_existing_card_cvv)?.isShown ?: false } }
        funding.onActivity { a -> snapshot(a, "offer-deposit") }
        funding.onActivity { it.findViewById<android.widget.EditText>(R.id.cc_existing_card_cvv).setText("123") }
        idle(500)
        funding.onActivity { it.findViewById<View>(R.id.funding_method_submit).performClick() }
        // A dialog other than the sheet becoming the latest marks the deposit response.
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== sheet }
        val success = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // OK is pressed if the dialog has it; otherwise the dialog is dismissed.
        find(success.window!!.decorView, app.getString(R.string.ok_action))?.performClick() ?: success.dismiss()
        idleUntil { funding.state == androidx.lifecycle.Lifecycle.State.DESTROYED || funding.get { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, funding.result.resultCode)
        assertEquals(mapOf("DEPOSIT50" to "completed"), server.claimedOffers("demo"))
        // The balance must rise by exactly 75, the $50 deposit plus the $25 named in the offer's
        // title; compareTo ignores scale, so 75 and 75.00 are equal.
        assertEquals(0, (before + java.math.BigDecimal("75")).compareTo(server.balance("demo")))
    }
}
