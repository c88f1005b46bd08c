package com.zalrolin.android.features.about

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Html
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.idle
import testsupport.idleUntil
import testsupport.snapshot
import testsupport.texts
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer
import testsupport.get
import testsupport.signIn

/** The about, legal and contact pages, feedback, privacy policy and chat, each from the drawer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class AboutTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun ActivityScenario<Activity>.texts(): List<String> {
        var result = emptyList<String>()
        onActivity { result = texts(it) }
        return result
    }

    private fun ActivityScenario<Activity>.select(item: Int) =
        onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).menu.performIdentifierAction(item, 0) }

    private fun html(res: Int) = Html.fromHtml(app.getString(res), Html.FROM_HTML_MODE_LEGACY).toString().trim()

    @Test
    fun legalPagesShowTheirTexts() {
        val drawer = startDrawer()
        drawer.select(R.id.termsConditionsFragment)
        idleUntil { drawer.texts().any { it.contains("Wagering accounts are for adults") } }
        drawer.onActivity { snapshot(it, "terms") }
        assertTrue(drawer.texts().contains("Terms and Conditions"))

        drawer.select(R.id.aboutUsFragment)
        idleUntil { drawer.texts().any { it.trim() == html(R.string.about_us) } }
        drawer.onActivity { snapshot(it, "about-us") }

        drawer.select(R.id.wagerResponsiblyFragment)
        idleUntil { drawer.texts().any { it.trim() == html(R.string.wager_responsibly) } }
        assertTrue(drawer.texts().contains("Wager Responsibly"))
    }

    @Test
    fun contactCallsWritesAndOpensSocialLinks() {
        val drawer = startDrawer()
        drawer.select(R.id.contactFragment)
        idleUntil { drawer.texts().contains(app.getString(R.string.support_hours)) }
        drawer.onActivity { snapshot(it, "contact") }
        assertTrue(drawer.texts().contains(app.getString(R.string.support_address)))

        drawer.onActivity { it.findViewById<android.view.View>(R.id.phone).performClick() }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        assertTrue(dial.data!!.schemeSpecificPart.endsWith(app.getString(R.string.customer_service_phone)))
        drawer.onActivity { it.findViewById<android.view.View>(R.id.email).performClick() }
        assertTrue(shadowOf(app).nextStartedActivity.data!!.schemeSpecificPart.startsWith(app.getString(R.string.support_email)))
        drawer.onActivity { it.findViewById<android.view.View>(R.id.twitter).performClick() }
        assertEquals(app.getString(R.string.support_twitter), shadowOf(app).nextStartedActivity.data.toString())

        // back from the account screen that the drawer's username opens: the new view's links work
        signIn(drawer)
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<android.view.View>(R.id.nav_drawer_username_label).performClick() }
        idleUntil { drawer.get { it.findNavController(R.id.zalrolin_main_content_host).currentDestination?.id } == R.id.accountFragment }
        drawer.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        idleUntil { drawer.texts().contains(app.getString(R.string.support_hours)) }
        drawer.onActivity { it.findViewById<android.view.View>(R.id.instagram).performClick() }
        assertEquals(app.getString(R.string.support_instagram), shadowOf(app).nextStartedActivity?.data.toString())

        // a device without a dialer: the tap starts nothing and the screen stays
        shadowOf(app).checkActivities(true)
        try {
            drawer.onActivity { it.findViewById<android.view.View>(R.id.phone).performClick() }
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            shadowOf(app).checkActivities(false)
        }
    }

    @Test
    fun feedbackPrivacyPolicyAndChatFromTheDrawer() {
        val drawer = startDrawer()
        drawer.select(R.id.feedback)
        val mail = shadowOf(app).nextStartedActivity
        assertTrue(mail.data!!.schemeSpecificPart.startsWith(app.getString(R.string.support_email)))

        drawer.select(R.id.privacyPolicy)
        assertEquals(server.baseUrl() + "/privacy-policy", shadowOf(app).nextStartedActivity.data.toString())

        drawer.select(R.id.chat)
        idle()
        val chat = ShadowDialog.getLatestDialog()
        assertTrue(chat != null && chat.isShowing)
    }
}
