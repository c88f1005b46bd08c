package com.zalrolin.android.features.account

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.texts
import testsupport.startDrawer
import testsupport.windows
import testsupport.get

/**
 * The account screens as a signed-in user reaches them from the drawer: the account menu, account
 * history, rewards and preferences, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class AccountTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
        init { testsupport.FakeAndroidKeyStore.install() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var drawer: ActivityScenario<Activity>

    @After
    fun close() { if (::drawer.isInitialized) drawer.close() }

    // ---- the way in: launcher -> drawer -> signed in -> drawer entries ----

    private fun start(user: String = "demo") {
        drawer = startDrawer()
        idleUntil { viewTexts().contains("Maple Downs") }
        signIn(user)
    }

    private fun signIn(user: String) {
        testsupport.signIn(drawer, username = user)
        idle(500)
    }

    private fun drawerTo(id: Int) {
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(id, 0) }
        idle(2500)
    }

    private fun snap(name: String) = drawer.onActivity { snapshot(it, name) }

    // ---- what the user sees: views in every window ----

    private fun roots(): List<View> = drawer.get { windows(it) }

    private fun views(): List<View> = mutableListOf<View>().also { out ->
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach(::walk)
    }

    private fun viewTexts() = roots().flatMap { texts(it) }

    private fun tap(text: String) {
        drawer.onActivity {
            var v: View? = views().filterIsInstance<TextView>().first { t -> t.text.toString() == text }
            while (v != null && !v.isClickable) v = v.parent as? View
            v!!.performClick()
        }
        idle(2500)
    }

    private fun title(): String {
        var t = ""
        drawer.onActivity { t = it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.zalrolin_app_toolbar).title.toString() }
        return t
    }

    // ---- account menu ----

    @Test
    fun accountMenuShowsUserNumberAndBalanceWithItsRows() {
        start()
        drawerTo(R.id.account_graph)
        snap("account")
        idleUntil { viewTexts().contains("$" + "%,.2f".format(server.balance("demo"))) }
        val texts = viewTexts()
        assertEquals("My Account", title())
        assertTrue(texts.containsAll(listOf("demo", "#5000001", "Account History", "My Funds", "Rewards", "Preferences", "Sign Out")))
    }

    // ---- account history ----

    @Test
    fun accountHistoryListsWagersAndFunds() {
        start()
        drawerTo(R.id.account_graph)
        tap("Account History")
        idleUntil { viewTexts().contains("Deposit") }
        snap("account-history")
        assertEquals("Account History", title())
        assertTrue(viewTexts().containsAll(listOf("Maple Downs", "WIN", "$49.00", "-$100.00", "$500.00")))
    }

    @Test
    fun aHistoryRowOpensItsDetailsAndTheDatePickerMovesTheRange() {
        start()
        drawerTo(R.id.account_graph)
        tap("Account History")
        idleUntil { viewTexts().contains("$49.00") }
        tap("$49.00")
        idleUntil { viewTexts().contains(app.getString(R.string.account_history_details_finish)) }
        snap("account-history-details")
        assertTrue(viewTexts().containsAll(listOf("Maple Downs", "WIN", "$10.00", "4")))
        drawer.onActivity { org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss() }
        idle()

        drawer.onActivity { shadowOf(it).clickMenuItem(R.id.action_open_date_picker) }
        idle()
        // The open picker is restored with the screen, as after the process comes back.
        drawer.recreate()
        idle()
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -4) }
        drawer.onActivity {
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idleUntil { !viewTexts().contains("$500.00") }
        snap("account-history-range")
        assertTrue(viewTexts().contains("$10.00"))
        assertTrue(!viewTexts().contains("-$100.00"))
    }

    // ---- rewards ----

    @Test
    fun rewardsRedeemedAddTheirCashToTheBalance() {
        val before = server.balance("demo")
        val points = server.rewardPoints("demo")
        start()
        drawerTo(R.id.account_graph)
        tap("Rewards")
        idleUntil { viewTexts().contains("%,d".format(points)) }
        assertEquals("Rewards", title())
        tap("Redeem")
        // The success sheet closes itself and the account menu shows the new balance.
        idleUntil { viewTexts().contains("$" + "%,.2f".format(before.add(java.math.BigDecimal("25.00")))) }
        assertEquals("My Account", title())
        assertEquals(before.add(java.math.BigDecimal("25.00")), server.balance("demo"))
        assertEquals(points - 2500, server.rewardPoints("demo"))
    }

    @Test
    fun redeemingMorePointsThanHeldShowsTheFailureMessage() {
        val user = server.state().users["demo"]!!
        val points = user.points
        synchronized(server.state()) { user.points = 2500 }
        try {
            start()
            drawerTo(R.id.account_graph)
            tap("Rewards")
            idleUntil { viewTexts().contains("2,500") }
            synchronized(server.state()) { user.points = 100 }   // spent elsewhere meanwhile
            tap("Redeem")
            idleUntil { viewTexts().contains(app.getString(R.string.rewards_failure_message, app.getString(R.string.customer_service_phone))) }
            assertEquals("Rewards", title())
            assertEquals(100, server.rewardPoints("demo"))
        } finally {
            synchronized(server.state()) { user.points = points }
        }
    }

    // ---- preferences ----

    @Test
    fun rememberUsernamePreferenceShowsOnTheLoginScreen() {
        start()
        drawerTo(R.id.account_graph)
        tap("Preferences")
        assertEquals("Preferences", title())
        drawer.onActivity { it.findViewById<View>(R.id.switch_remember_username).performClick() }
        idle()
        drawer.onActivity { @Suppress("DEPRECATION") it.onBackPressed() }
        idle()
        tap("Sign Out")
        drawerTo(R.id.account_graph)
        val login = ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity)
        idle()
        login.onActivity {
            assertTrue(it is com.zalrolin.android.features.login.LoginActivity)
            assertTrue(it.findViewById<android.widget.CheckBox>(R.id.remember_username_checkbox).isChecked)
        }
    }
}
