/*
 * Covers sign-in, location and password flows and sessions ended by the server, each test starting
 * from the drawer activity against the class's shared test server. Robolectric records started
 * activities instead of running them, so login screens are opened by launching the application
 * shadow's next started intent. Sheets and dialogs are read through the latest-dialog shadow.
 * Tests that change a user on the server do so under the state lock and restore the value in
 * finally, because later tests sign in as the same user.
 */
package com.zalrolin.android.features.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.idle
import testsupport.idleUntil
import testsupport.money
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

    /**
     * Adds the navigation header's texts to the activity's; the list is assigned inside onActivity
     * and returned afterwards.
     */
    private fun drawerTexts(drawer: ActivityScenario<Activity>): List<String> {
        var header = emptyList<String>()
        drawer.onActivity { header = texts(it) + texts(it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0)) }
        return header
    }

    @Test
    fun signInFromTheDrawerShowsTheUserAndBalance() {
        val drawer = startDrawer()
        val login = signIn(drawer)
        // A successful sign-in finishes the login activity.
        login.onActivity { assertTrue(it.isFinishing) }
        drawer.onActivity { it.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer).openDrawer(androidx.core.view.GravityCompat.START, false) }
        val balance = money(server.balance("demo"))
        // Waits until the user's name, account number and formatted server balance all appear in
        // the drawer and header texts.
        idleUntil { drawerTexts(drawer).containsAll(listOf("Dana", "#5000001", balance)) }
        drawer.onActivity { snapshot(it, "signed-in") }
    }

    @Test
    fun serverRefusalsShowTheirMessages() {
        val drawer = startDrawer()
        // A wrong password shows the generic error and the password field stays masked; a locked
        // user gets the locked-out message.
        var login = signIn(drawer, password = "wrong")
        login.onActivity {
            assertTrue(texts(it).contains(it.getString(R.string.login_error_generic)))
            assertTrue(it.findViewById<EditText>(R.id.password_input).transformationMethod is android.text.method.PasswordTransformationMethod)
        }
        login = signIn(drawer, username = "locked")
        login.onActivity { assertTrue(texts(it).contains(it.getString(R.string.login_error_locked_out))) }
    }

    @Test
    fun aStateThatRestrictsWageringShowsTheProhibitedLocationDialog() {
        val drawer = startDrawer()
        testsupport.FakeAndroidKeyStore.install()
        placeDevice(31.0, -97.7) // Texas
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<android.view.View>(R.id.nav_drawer_btn_sign_in).performClick() }
        // Tapping Sign in only records an intent; launching that intent opens the login screen.
        val login = ActivityScenario.launch<FragmentActivity>(shadowOf(app).nextStartedActivity)
        idle(500)
        login.onActivity {
            it.findViewById<android.widget.EditText>(R.id.username_input).setText("demo")
            it.findViewById<android.widget.EditText>(R.id.password_input).setText("Passw0rd!")
            it.findViewById<android.widget.CheckBox>(R.id.enable_login_checkbox).isChecked = true
            it.findViewById<android.view.View>(R.id.login_button).performClick()
        }
        var shown = emptyList<String>()
        // Polls the latest dialog, storing its texts in shown, until any dialog has text; the
        // location message must then be among them.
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
        // Waits for a dialog holding the SSN field, meaning the forgot-password sheet rather than
        // another dialog.
        idleUntil { sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView; sheet?.findViewById<android.view.View>(R.id.forgot_password_ssn) != null }
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_last_name).setText("Rivers")
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_ssn).setText("6789")
        sheet!!.findViewById<android.widget.EditText>(R.id.forgot_password_dob).setText("04-12-1985")
        // Lets the entered text settle before the reset button is tapped.
        idle(300)
        sheet!!.findViewById<android.view.View>(R.id.reset_password_button).performClick()
        idleUntil { texts(sheet!!).contains(app.getString(R.string.reset_password_result_message)) }
    }

    // ---- reset password from the mailed link ----

    /** Asks the server for the reset e-mail as the forgot-password form does; returns the link it mails. */
    private fun mailedResetLink(username: String, lastName: String, dob: String, ssn4: String): Uri {
        // Posts the last name, date of birth and last four SSN digits as the form does and expects
        // 200. The link is then built from the reset code the server holds for the user.
        val post = java.net.URL(server.baseUrl() + "/adw/account/password/requestEmail").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("lastname=$lastName&dob=$dob&ss4=$ssn4".toByteArray()) }
        assertEquals(200, post.responseCode)
        return resetLink(username, server.resetCode(username))
    }

    /**
     * A brand-site link carrying the username and code as query parameters, which the launcher
     * receives through the manifest's link filter.
     */
    private fun resetLink(username: String, urid: String) = Uri.parse("https://www.brand-site.example/bet/password/reset?usrnm=$username&urid=$urid")

    /** Opens [link] as the platform hands it to the launcher (through the manifest's link filter), follows it to the login screen and returns the reset sheet once the server's rules show. */
    private fun openResetLink(link: Uri): View {
        // Launches a VIEW intent limited to the app's package, then launches whatever it starts.
        // It then waits until the login activity is the next started one and launches that too.
        // The sheet is returned only once its texts include the password rules.
        testsupport.FakeAndroidKeyStore.install()
        ActivityScenario.launch<Activity>(Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName))
        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        ActivityScenario.launch<Activity>(next!!)
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == LoginActivity::class.java.name }
        ActivityScenario.launch<Activity>(next!!)
        var sheet: View? = null
        idleUntil { sheet = ShadowDialog.getLatestDialog()?.window?.decorView; sheet?.let { texts(it).contains(PASSWORD_RULES) } == true }
        return sheet!!
    }

    private fun enterPassword(sheet: View, password: String) {
        // Both fields get the same value, so a mismatch never decides the outcome.
        sheet.findViewById<EditText>(R.id.reset_password_new_password).setText(password)
        sheet.findViewById<EditText>(R.id.reset_password_confirm_password).setText(password)
        idle(300)
    }

    @Test
    fun theMailedResetLinkSetsANewPassword() {
        // Uses the frozen user's details, so the sheet shows that username and the server's stored
        // password changes.
        val sheet = openResetLink(mailedResetLink("frozen", "Olsen", "1979-09-30", "4321"))
        assertTrue(texts(sheet).contains("frozen"))
        enterPassword(sheet, "Fresh2026pw")
        sheet.findViewById<View>(R.id.reset_password_button).performClick()
        idleUntil { texts(sheet).contains(app.getString(R.string.reset_password_update_success)) }
        assertEquals("Fresh2026pw", synchronized(server.state()) { server.state().users["frozen"]!!.password })
    }

    @Test
    fun aPasswordAgainstTheRulesIsRefusedAndAnUnknownTokenShowsTheInvalidLinkView() {
        val sheet = openResetLink(resetLink("demo", "no-such-code"))
        enterPassword(sheet, "short")
        // Focus moves onto the confirm field, leaving the new-password field before the checks; a
        // too-short password must disable reset and set the layout's error.
        sheet.findViewById<View>(R.id.reset_password_new_password).requestFocus()
        sheet.findViewById<View>(R.id.reset_password_confirm_password).requestFocus()
        idle(300)
        assertFalse(sheet.findViewById<View>(R.id.reset_password_button).isEnabled)
        assertEquals(app.getString(R.string.reset_password_new_pwd_error), sheet.findViewById<TextInputLayout>(R.id.reset_password_new_password_layout).error)

        enterPassword(sheet, "Fresh2026pw")
        sheet.findViewById<View>(R.id.reset_password_button).performClick()
        // With a valid password, the unknown code is still refused with the message formatted with
        // the customer service phone, and the demo password stays unchanged.
        val invalid = app.getString(R.string.update_password_error_contact_player_services, app.getString(R.string.customer_service_phone))
        idleUntil { texts(sheet).contains(invalid) }
        assertEquals("Passw0rd!", synchronized(server.state()) { server.state().users["demo"]!!.password })
    }

    // ---- signed out when the server ends the session ----

    private fun openDrawerUntilSignedOut(drawer: ActivityScenario<Activity>) {
        // Opens the drawer without animation, then polls the header until the sign-in label shows
        // the session was dropped; the user's name must be gone.
        drawer.onActivity { it.findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START, false) }
        var header = emptyList<String>()
        idleUntil {
            drawer.onActivity { header = texts(it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0)) }
            header.contains(app.getString(R.string.nav_drawer_sign_in))
        }
        assertFalse(header.contains("Dana"))
    }

    @Test
    fun aSecondRefusalAfterTheSessionEndsSignsOut() {
        val drawer = startDrawer()
        signIn(drawer)
        // The password is changed before the sessions end, so signing in again with the stored one
        // is refused too; finally restores the seed password.
        synchronized(server.state()) { server.state().users["demo"]!!.password = "ChangedElsewhere1" }
        server.endSessions("demo")
        try {
            openDrawerUntilSignedOut(drawer)
        } finally {
            synchronized(server.state()) { server.state().users["demo"]!!.password = "Passw0rd!" }
        }
    }

    @Test
    fun aForbiddenAnswerSignsOut() {
        val drawer = startDrawer()
        signIn(drawer)
        // The user is locked so the server refuses them; finally unlocks the account for later
        // tests.
        synchronized(server.state()) { server.state().users["demo"]!!.locked = true }
        try {
            openDrawerUntilSignedOut(drawer)
        } finally {
            synchronized(server.state()) { server.state().users["demo"]!!.locked = false }
        }
    }
}

/**
 * Must match the sheet's rules text exactly, since openResetLink waits for this string.
 */
private const val PASSWORD_RULES = "Passwords are 8 to 20 characters with at least one letter and one number."
