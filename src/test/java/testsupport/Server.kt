package testsupport

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.server.WagerServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The replacement server for a test class: `@ClassRule @JvmField val running = ServerRule()` in the
 * companion. It starts before the class and sets `zalrolin.server` before the app is created.
 */
class ServerRule : ExternalResource() {
    lateinit var server: WagerServer

    override fun before() {
        server = WagerServer.start(0, null)
        System.setProperty("zalrolin.server", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("zalrolin.server")
    }
}

/** The launcher started as a user starts it and followed to the activity it opens (the drawer), until today's races show. */
fun startDrawer(): ActivityScenario<Activity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val splash = ActivityScenario.launch(SplashScreenActivity::class.java)
    var next: Intent? = null
    idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
    splash.close()
    return ActivityScenario.launch<Activity>(next!!).also { s -> idleUntil { s.get { texts(it) }.contains("Today's Races") } }
}
