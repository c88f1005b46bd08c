package testsupport

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.util.concurrent.TimeUnit

/** Lets the main looper, Volley's delivery and the app's coroutines run for [ms] of wall time. */
fun idle(ms: Long = 1500) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle(100)
    }
    idle(300)
}

/** What [block] returns for the scenario's activity, read on the main thread. */
fun <A : Activity, T> ActivityScenario<A>.get(block: (A) -> T): T {
    var result: T? = null
    onActivity { result = block(it) }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** The roots of the windows [activity] shows: its own and its dialogs' and sheets'. */
fun windows(activity: Activity): List<View> =
    (listOf(activity.window.decorView) + Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views).distinct().filter(View::isAttachedToWindow)

/** The texts a user sees on [activity]'s window (and any other window passed), in layout order. */
fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

/** The texts shown in [view] and below it, in layout order. */
fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

private fun collect(view: View, out: MutableList<String>) {
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
}

/** [v] as the screens show a dollar amount, e.g. "$1,000.00". */
fun money(v: java.math.BigDecimal): String = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(v)

/** Draws [activity]'s window into target/screens/[name].png, for a person to look at. */
fun snapshot(activity: Activity, name: String) {
    val root = activity.window.decorView
    if (root.width == 0 || root.height == 0) return
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
