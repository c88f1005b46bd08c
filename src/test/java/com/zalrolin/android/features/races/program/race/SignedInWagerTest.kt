package com.zalrolin.android.features.races.program.race

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.components.CheckioBoxViewGroup
import com.zalrolin.android.features.races.program.app
import com.zalrolin.android.features.races.program.get
import com.zalrolin.android.features.races.program.openMapleDowns
import com.zalrolin.android.features.races.program.runnerRow
import com.zalrolin.android.features.races.program.viewTexts
import com.zalrolin.android.features.races.program.visibleRace
import com.zalrolin.server.WagerServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.FakeAndroidKeyStore
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import java.math.BigDecimal

/** The test device has Google Play services, as a phone that runs the app does. */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/**
 * Placing wagers signed in, with the device in Kentucky: the confirmation sheet and the balance on
 * the server; a wager that costs more than the balance offers a deposit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp", shadows = [PlayServicesOnDevice::class])
class SignedInWagerTest {
    companion object {
        private lateinit var server: WagerServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = WagerServer.start(0, null)
            System.setProperty("zalrolin.server", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("zalrolin.server")
        }
    }

    /** Location permission and a fix in Lexington, Kentucky. */
    private fun placeDeviceInKentucky() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.05; longitude = -84.5; accuracy = 10f; time = System.currentTimeMillis()
        })
    }

    /** The drawer header's Sign In, the login form as demo, and the login's result back to the drawer. */
    private fun signIn(drawer: ActivityScenario<Activity>) {
        FakeAndroidKeyStore.install()
        placeDeviceInKentucky()
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<View>(R.id.nav_drawer_btn_sign_in).performClick() }
        idle(300)
        val intent = shadowOf(app).nextStartedActivity
        val login = ActivityScenario.launchActivityForResult<Activity>(intent)
        idle(500)
        login.onActivity {
            it.findViewById<EditText>(R.id.username_input).setText("demo")
            it.findViewById<EditText>(R.id.password_input).setText("Passw0rd!")
            it.findViewById<CheckBox>(R.id.enable_login_checkbox).isChecked = true
            it.findViewById<View>(R.id.login_button).performClick()
        }
        idleUntil { login.get { it.isFinishing } }
        val result = login.result
        drawer.onActivity { shadowOf(it).receiveResult(intent, result.resultCode, result.resultData) }
        idle()
    }

    private fun race(drawer: ActivityScenario<Activity>) = drawer.get { visibleRace(it) }

    private fun tick(drawer: ActivityScenario<Activity>, vararg names: String) = names.forEach { name ->
        drawer.onActivity { runnerRow(visibleRace(it), name).findViewById<CheckioBoxViewGroup>(R.id.wager_checkboxes_inline).getChildAt(0).performClick() }
        idle(500)
    }

    private fun selectTab(drawer: ActivityScenario<Activity>, tabs: Int, text: String) {
        drawer.onActivity {
            val bar = visibleRace(it).requireView().findViewById<TabLayout>(tabs)
            (0 until bar.tabCount).map(bar::getTabAt).first { tab -> tab?.text.toString().equals(text, true) }!!.select()
        }
        idle()
    }

    /** Taps Place Wager and waits for the result sheet; returns its texts. */
    private fun place(drawer: ActivityScenario<Activity>): List<String> {
        val before = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog")
        drawer.onActivity { visibleRace(it).requireView().findViewById<View>(R.id.bet_builder_submit_wager).performClick() }
        var sheet: androidx.fragment.app.Fragment? = null
        idleUntil { sheet = race(drawer).childFragmentManager.findFragmentByTag("wager_result_dialog"); sheet !== before && sheet?.view != null }
        drawer.onActivity { snapshot(it, "wager-result") }
        return viewTexts(sheet!!.requireView())
    }

    private fun buttonText(drawer: ActivityScenario<Activity>) =
        drawer.get { visibleRace(it).requireView().findViewById<TextView>(R.id.bet_builder_submit_wager).text.toString() }

    @Test
    fun aStraightAndABoxedWagerArePlacedAndPaidFromTheBalance() {
        val drawer = openMapleDowns { signIn(it) }
        val start = server.balance("demo")
        selectTab(drawer, R.id.race_details_bet_bar, "Win")

        tick(drawer, "Bright Meridian")
        assertEquals(app.getString(R.string.place_wager, "\$2.00"), buttonText(drawer))
        assertTrue(place(drawer).contains(app.getString(R.string.wager_submit_status_success)))
        assertEquals((start - BigDecimal("2.00")).setScale(2), server.balance("demo").setScale(2))
        assertTrue(server.wagers("demo").any { it.bet == "WN" && it.runList == "1" && it.race == 2 })

        selectTab(drawer, R.id.race_details_bet_bar, "Exacta")
        selectTab(drawer, R.id.modifier_bar, "Box")
        tick(drawer, "Bright Meridian", "Fennel Road", "Gilded Compass")
        assertEquals(app.getString(R.string.place_wager, "\$12.00"), buttonText(drawer))
        place(drawer)
        assertEquals((start - BigDecimal("14.00")).setScale(2), server.balance("demo").setScale(2))
    }

    @Test
    fun aWagerAboveTheBalanceOffersADeposit() {
        val drawer = openMapleDowns { signIn(it) }
        val user = server.state().users["demo"]!!
        val start = user.balance
        synchronized(server.state()) { user.balance = BigDecimal("1.00") }
        try {
            selectTab(drawer, R.id.race_details_bet_bar, "Win")
            tick(drawer, "Bright Meridian")
            val shown = place(drawer)
            assertTrue(shown.contains(app.getString(R.string.wager_error_insufficient_funds)))
            assertTrue(shown.contains(app.getString(R.string.deposit_now_action)))
            assertEquals(BigDecimal("1.00"), server.balance("demo").setScale(2))
        } finally {
            synchronized(server.state()) { user.balance = start }
        }
    }
}
