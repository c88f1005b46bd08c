package com.zalrolin.android.features.login

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.idle
import testsupport.idleUntil
import testsupport.placeDevice
import testsupport.signIn
import testsupport.ServerRule
import testsupport.snapshot
import testsupport.startDrawer
import testsupport.texts

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class LoginTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun drawerTexts(drawer: ActivityScenario<Activity>): List<String> {
        var header = emptyList<String>()
        drawer.onActivity { header = texts(it) + texts(it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0)) }
        return header
    }

    @Test
    fun signInFromTheDrawerShowsTheUserAndBalance() {
        val drawer = startDrawer()
        val login = signIn(drawer)
        login.onActivity { assertTrue(it.isFinishing) }
        drawer.onActivity { it.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer).openDrawer(androidx.core.view.GravityCompat.START, false) }
        val balance = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(server.balance("demo"))
        idleUntil { drawerTexts(drawer).containsAll(listOf("Dana", "#5000001", balance)) }
        println("Drawer after sign-in: " + drawerTexts(drawer))
        drawer.onActivity { snapshot(it, "signed-in") }
    }

    @Test
    fun serverRefusalsShowTheirMessages() {
        val drawer = startDrawer()
        var login = signIn(drawer, password = "wrong")
        login.onActivity { assertTrue(texts(it).contains(it.getString(R.string.login_error_generic))) }
        login = signIn(drawer, username = "locked")
        login.onActivity { assertTrue(texts(it).contains(it.getString(R.string.login_error_locked_out))) }
    }

    @Test
    fun aStateThatRestrictsWageringShowsTheProhibitedLocationDialog() {
        val drawer = startDrawer()
        testsupport.FakeAndroidKeyStore.install()
        placeDevice(31.0, -97.7) // Texas
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<android.view.View>(R.id.nav_drawer_btn_sign_in).performClick() }
        val login = ActivityScenario.launch<FragmentActivity>(shadowOf(app).nextStartedActivity)
        idle(500)
        login.onActivity {
            it.findViewById<android.widget.EditText>(R.id.username_input).setText("demo")
            it.findViewById<android.widget.EditText>(R.id.password_input).setText("Passw0rd!")
            it.findViewById<android.widget.CheckBox>(R.id.enable_login_checkbox).isChecked = true
            it.findViewById<android.view.View>(R.id.login_button).performClick()
        }
        var shown = emptyList<String>()
        idleUntil { shown = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty(); shown.isNotEmpty() }
        assertTrue(shown.contains("Online wagering is not available in the state you are in. You can still browse races."))
    }

    @Test
    fun forgotPasswordSendsTheResetEmail() {
        testsupport.FakeAndroidKeyStore.install()
        val drawer = startDrawer()
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<android.view.View>(R.id.nav_drawer_btn_sign_in).performClick() }
        val login = ActivityScenario.launch<FragmentActivity>(shadowOf(app).nextStartedActivity)
        idle(500)
        login.onActivity { it.findViewById<android.view.View>(R.id.reset_password_link).performClick() }
        var sheet: android.view.View? = null
        idleUntil { sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView; sheet?.findViewById<android.view.View>(R.id.forgot_password_ssn) != null }
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_last_name).setText("Rivers")
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_ssn).setText("6789")
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_dob).setText("04-12-1985")
        idle(300)
        sheet!!.findViewById<android.view.View>(R.id.reset_password_button).performClick()
        idleUntil { texts(sheet!!).contains(app.getString(R.string.reset_password_result_message)) }
    }
}
