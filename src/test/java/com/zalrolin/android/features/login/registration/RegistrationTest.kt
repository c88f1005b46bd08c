/*
 * Drives the registration flow end to end under Robolectric: each test follows the splash to the
 * drawer, then reaches LoginActivity from the drawer header's sign-up button or through the login
 * screen's register button. Robolectric only records a started activity, so the helpers take the
 * recorded intent and launch it themselves. The Compose screen has no views to search, so the
 * helpers walk the view tree for Compose roots, read their unmerged semantics nodes, and type,
 * click and check through those nodes' actions. The step helpers must run in order, contact then
 * address then account, since each waits for its own step title or presses Next first.
 */
package com.zalrolin.android.features.login.registration

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.zalrolin.android.R
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeAndroidKeyStore
import testsupport.idle
import testsupport.idleUntil
import testsupport.placeDevice
import testsupport.snapshot
import testsupport.texts
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.ClassRule
import testsupport.ServerRule
import testsupport.startDrawer
import testsupport.get

/**
 * Registration as a user reaches it: the drawer's sign-up button (or the login screen's register
 * link) opens LoginActivity on the Compose registration flow, driven here through its semantics
 * (labels, text input, clicks), against the replacement server, with the device in Kentucky.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class RegistrationTest {
    companion object {
        @ClassRule @JvmField val running = ServerRule()
        /**
         * A getter, so each use reads the server the rule holds at that moment.
         */
        private val server get() = running.server
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Formats a string resource with arguments, so checks compare against the exact rendered text,
     * such as the account step title built with "Jamie".
     */
    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)

    @Before
    fun deviceInKentucky() {
        FakeAndroidKeyStore.install()
        placeDevice()
    }

    /** The splash followed to the drawer with today's races. */
    private fun drawerWithTodaysRaces(): ActivityScenario<Activity> {
        val drawer = startDrawer()
        // Either form of the track label ends the wait: exactly "Maple Downs (MPD)" or any text
        // starting with "Maple Downs".
        idleUntil { drawer.get { texts(it) }.contains("Maple Downs (MPD)") || drawer.get { texts(it) }.any { t -> t.startsWith("Maple Downs") } }
        return drawer
    }

    /** The drawer header's button [id] pressed, and the activity it starts launched. */
    private fun fromDrawerHeader(drawer: ActivityScenario<Activity>, id: Int): ActivityScenario<Activity> {
        // The button is in the navigation view's first header view, not its menu, so it is found
        // there and clicked directly.
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<Button>(id).performClick() }
        // The idle lets the click's work run before the started intent is read.
        idle(300)
        // Robolectric does not start the activity; it records the intent, and reading it here also
        // takes it off the recorded queue.
        val intent = shadowOf(app).nextStartedActivity
        // A null component gives a null class name, which fails this check too.
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // Launching the captured intent keeps whatever extras the header button put on it.
        return ActivityScenario.launch(intent)
    }

    // The Compose screen read and driven through its semantics tree.
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Every Compose host in the window is collected, since one screen can hold several.
        val roots = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Unmerged, each node keeps only its own properties, so labels, edit actions and click
        // actions stay on the nodes that declare them and the helpers below climb parents to find
        // them.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    /**
     * A node's displayed strings followed by its edited content; a node with neither gives an
     * empty list.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun screenTexts(s: ActivityScenario<Activity>): List<String> = s.get { a -> nodes(a).flatMap { it.texts() } }

    /** The text field whose label is [label]: the editable node holding (or following) the label. */
    private fun field(a: Activity, label: String): SemanticsNode {
        // The first search covers a field whose own node carries both the edit action and the
        // label text.
        val all = nodes(a)
        all.firstOrNull { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
            ?.let { return it }
        // Otherwise the label is a separate node and the field is its nearest ancestor that
        // accepts text; a label not on screen makes first throw.
        val labelNode = all.first { it.texts().contains(label) }
        var n: SemanticsNode? = labelNode
        while (n != null && SemanticsActions.SetText !in n.config) n = n.parent
        return n ?: error("no field labelled $label")
    }

    private fun type(s: ActivityScenario<Activity>, label: String, value: String) {
        // SetText replaces the whole content in one call, so a second call on the same field
        // overwrites the first, which the email correction test relies on.
        s.onActivity { field(it, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        // The idle lets recomposition and field checks run before the next read of the screen.
        idle(300)
    }

    private fun click(s: ActivityScenario<Activity>, text: String) {
        s.onActivity { a ->
            var n: SemanticsNode? = nodes(a).first { it.texts().contains(text) }
            // Text usually sits on a child of the clickable element, so the search climbs to the
            // nearest ancestor with a click action; finding none fails on the null check.
            while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
            n!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        idle(300)
    }

    private fun checkTerms(s: ActivityScenario<Activity>) {
        // The first toggleable node in tree order is taken as the terms box, so any toggle placed
        // before it would be clicked instead.
        s.onActivity { a ->
            nodes(a).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        idle(300)
    }

    private fun contactStep(reg: ActivityScenario<Activity>, email: String = "jamie.rider@example.com", offer: String = "") {
        // Waiting for the step title keeps typing from landing before the step is composed.
        idleUntil { screenTexts(reg).contains(s(R.string.registration_contact_step_title)) }
        type(reg, s(R.string.registration_contact_step_firstname_label), "Jamie")
        type(reg, s(R.string.registration_contact_step_lastname_label), "Rider")
        type(reg, s(R.string.registration_contact_step_email_label), email)
        // An empty offer code leaves that field untouched.
        if (offer.isNotEmpty()) type(reg, s(R.string.registration_contact_step_offercode_label), offer)
    }

    private fun addressStep(reg: ActivityScenario<Activity>, zip: String) {
        // Starts by pressing Next, so it must follow contactStep while the contact step is shown.
        click(reg, s(R.string.registration_next_button))
        idleUntil { screenTexts(reg).contains(s(R.string.registration_address_step_title)) }
        type(reg, s(R.string.registration_address_step_address_label), "12 Paddock Lane")
        type(reg, s(R.string.registration_address_step_zipcode_label), zip)
        // The longer idle gives the screen time to fill city and state from the zip, which callers
        // then wait for.
        idle(1000)
    }

    private fun accountStep(reg: ActivityScenario<Activity>, password: String) {
        type(reg, s(R.string.registration_account_step_username_label), "jamierider")
        type(reg, s(R.string.registration_account_step_password_label), password)
        // Eight digits in MMddyyyy order, the same form the age test builds.
        type(reg, s(R.string.registration_account_step_dob_label), "04151990")
        type(reg, s(R.string.registration_account_step_ssn4_label), "6789")
        type(reg, s(R.string.registration_account_step_phone_label), "8595550100")
        checkTerms(reg)
    }

    @Test
    fun drawerSignUpRegistersThroughTheThreeStepsAndEndsSignedIn() {
        val drawer = drawerWithTodaysRaces()
        val reg = fromDrawerHeader(drawer, R.id.nav_drawer_btn_sign_up)
        // This code is what the result step and the server are later checked for.
        contactStep(reg, offer = "SIGNUP20")
        reg.onActivity { snapshot(it, "registration-contact") }
        addressStep(reg, "40511")
        // Zip 40511 must resolve to Lexington, KY before Next is pressed.
        idleUntil { screenTexts(reg).containsAll(listOf("Lexington", "KY")) }
        reg.onActivity { snapshot(it, "registration-address") }
        click(reg, s(R.string.registration_next_button))

        idleUntil { screenTexts(reg).contains(s(R.string.registration_account_step_title, "Jamie")) }
        accountStep(reg, "Gallop2024")
        reg.onActivity { snapshot(it, "registration-account") }
        click(reg, s(R.string.registration_account_step_create_account))

        // Result buttons show upper-case labels, so the resource string is upper-cased before
        // comparing.
        idleUntil { screenTexts(reg).any { it == s(R.string.registration_result_fund_account_btn_title).uppercase() } }
        reg.onActivity { snapshot(it, "registration-result") }
        val result = screenTexts(reg)
        // The claim message is formatted with the offer's title, tying the code typed on the
        // contact step to its offer.
        assertTrue(result.toString(), result.any { it.contains(s(R.string.registration_result_claim_offer_message, "\$20 Sign-up Bonus")) })
        // The server's own claim record for the new username must list the code as well.
        assertTrue(server.claimedOffers("jamierider").toString(), server.claimedOffers("jamierider").toString().contains("SIGNUP20"))

        // Signed in: the drawer's header now greets the new account instead of offering sign-in.
        click(reg, s(R.string.registration_result_deposit_later_btn_title).uppercase())
        // A fresh drawer reads its header from the stored sign-in, not from the registration
        // activity.
        val again = ActivityScenario.launch(ZalrolinDrawerActivity::class.java)
        idle()
        again.onActivity {
            val header = it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0)
            assertEquals("Jamie", header.findViewById<android.widget.TextView>(R.id.nav_drawer_username).text.toString())
            assertEquals(View.GONE, header.findViewById<View>(R.id.nav_drawer_btn_sign_in).visibility)
        }
    }

    @Test
    fun contactAndAddressChecksShowTheirMessages() {
        val drawer = drawerWithTodaysRaces()
        drawer.onActivity { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<Button>(R.id.nav_drawer_btn_sign_in).performClick() }
        idle(300)
        val login = ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity)
        idleUntil { login.get { it.findViewById<View>(R.id.register_button) } != null }
        login.onActivity { it.findViewById<View>(R.id.register_button).performClick() }
        idle()

        // An address with no dot after the @ must bring up the email error.
        contactStep(login, email = "jamie.rider@example")
        assertTrue(screenTexts(login).contains(s(R.string.registration_email_error_message)))
        // Retyping the full address must clear the error without leaving the step.
        type(login, s(R.string.registration_contact_step_email_label), "jamie.rider@example.com")
        assertTrue(!screenTexts(login).contains(s(R.string.registration_email_error_message)))

        addressStep(login, "75201")   // Dallas: Texas allows no wagering
        idleUntil { screenTexts(login).contains(s(R.string.registration_state_restriction_error_message)) }
        login.onActivity { snapshot(it, "registration-restricted-state") }
    }

    @Test
    fun accountStepChecksThePasswordRulesAndTheAge() {
        val reg = fromDrawerHeader(drawerWithTodaysRaces(), R.id.nav_drawer_btn_sign_up)
        contactStep(reg)
        addressStep(reg, "40511")
        idleUntil { screenTexts(reg).contains("Lexington") }   // Next waits for the zip's city and state
        click(reg, s(R.string.registration_next_button))
        idleUntil { screenTexts(reg).contains(s(R.string.registration_account_step_title, "Jamie")) }
        val rules = listOf("8 to 20 characters", "At least one letter", "At least one number")

        // "Gallopade" has nine letters and no digit, so it meets the length and letter rules and
        // fails only the number rule.
        accountStep(reg, "Gallopade")
        assertTrue(screenTexts(reg).containsAll(listOf("Your password must have:") + rules))
        reg.onActivity { snapshot(it, "registration-password-rules") }
        val valid = s(R.string.valid_field_icon_description)
        // Hence the icons read valid, valid, invalid, and Create Account stays disabled.
        assertEquals(listOf(valid, valid, s(R.string.invalid_field_icon_description)), rules.map { iconBefore(reg, it) })
        assertFalse(createEnabled(reg))

        // "Gallop2024" meets all three rules, leaving age as the only failing check.
        type(reg, s(R.string.registration_account_step_password_label), "Gallop2024")
        // Born exactly seventeen years before today, in the field's MMddyyyy form.
        val underAge = LocalDate.now().minusYears(17).format(DateTimeFormatter.ofPattern("MMddyyyy"))
        type(reg, s(R.string.registration_account_step_dob_label), underAge)
        reg.onActivity { snapshot(it, "registration-under-age") }
        assertTrue(screenTexts(reg).contains(s(R.string.registration_account_step_dob_invalid_age, 18)))
        assertFalse(createEnabled(reg))

        // back, with no sheet open, leaves the registration screen
        reg.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        idle()
        // Passes if the activity is finishing or the account step has left the screen.
        assertTrue(reg.get { it.isFinishing } || !screenTexts(reg).contains(s(R.string.registration_account_step_title, "Jamie")))
    }

    /** The description of the icon shown before the password rule [rule]. */
    private fun iconBefore(reg: ActivityScenario<Activity>, rule: String): String? = reg.get { a ->
        val items = nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: it.texts() }
        // Content descriptions replace texts where a node has them, so an icon's description sits
        // just before the rule it precedes: ["valid", "8 to 20 characters"] gives "valid"; a rule
        // not on screen gives index -1 and the lookup at -2 throws.
        items[items.indexOf(rule) - 1]
    }

    private fun createEnabled(reg: ActivityScenario<Activity>): Boolean = reg.get { a ->
        var n: SemanticsNode? = nodes(a).first { it.texts().contains(s(R.string.registration_account_step_create_account)) }
        // Climbs from the button's text to the node with the click action, where the enabled state
        // is kept.
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        // Compose marks a disabled clickable with the Disabled property, so its absence means
        // enabled.
        SemanticsProperties.Disabled !in n!!.config
    }
}
