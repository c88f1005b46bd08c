package testsupport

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
import org.robolectric.Shadows.shadowOf

/** Lexington, Kentucky: inside a state where the seed allows wagering. */
const val KENTUCKY_LAT = 38.05
const val KENTUCKY_LON = -84.5

/** Gives the app location permission and puts the device's fix at [lat], [lon]. */
fun placeDevice(lat: Double = KENTUCKY_LAT, lon: Double = KENTUCKY_LON) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis()
    })
}

/**
 * Opens the login screen the way [open] does on [from] (default: the drawer header's Sign In), fills the
 * form and taps Log In, then hands the login screen's result back to [from], as the platform does.
 * Returns the login screen, finished on success.
 */
fun <A : Activity> signIn(
    from: ActivityScenario<A>,
    username: String = "demo",
    password: String = "Passw0rd!",
    open: (A) -> Unit = { it.findViewById<NavigationView>(R.id.zalrolin_nav_drawer).getHeaderView(0).findViewById<View>(R.id.nav_drawer_btn_sign_in).performClick() }
): ActivityScenario<Activity> {
    FakeAndroidKeyStore.install()
    placeDevice()
    val app = ApplicationProvider.getApplicationContext<Application>()
    from.onActivity(open)
    idle(300)
    val intent = shadowOf(app).nextStartedActivity
    val login = ActivityScenario.launchActivityForResult<Activity>(intent)
    idle(500)
    login.onActivity {
        it.findViewById<EditText>(R.id.username_input).setText(username)
        it.findViewById<EditText>(R.id.password_input).setText(password)
        it.findViewById<CheckBox>(R.id.enable_login_checkbox).isChecked = true
        it.findViewById<View>(R.id.login_button).performClick()
    }
    var done = false
    idleUntil { login.onActivity { done = it.isFinishing || it.findViewById<View>(R.id.login_error_message)?.visibility == View.VISIBLE }; done }
    var finished = false
    login.onActivity { finished = it.isFinishing }
    if (finished) {
        val result = login.result
        from.onActivity { shadowOf(it).receiveResult(intent, result.resultCode, result.resultData) }
        idle()
    }
    return login
}
