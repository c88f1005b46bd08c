/*
 * Context and Activity extensions that find the hosting AppCompatActivity, resolve theme
 * attributes to raw data, read the package version, start a feedback email and read or set the
 * window's soft input mode. The top-level and @JvmName functions hand on to these extensions, so
 * Java callers can reach them by plain names.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import com.zalrolin.android.R

fun Context.findAppCompatActivity(): AppCompatActivity? {
  var context = this
  // Each step unwraps one layer through baseContext; a base that is not a ContextWrapper ends the
  // loop, and the result is null.
  while (context is ContextWrapper) {
    if (context is AppCompatActivity) {
      return context
    }
    context = context.baseContext
  }
  return null
}

fun Context.resolveAttributeData(
  @AttrRes attr: Int,
  typedValue: TypedValue = TypedValue(),
  resolveRefs: Boolean = true
): Int {
  // With resolveRefs true, a reference to another resource is followed, so data holds the final
  // value, such as a packed colour for a colour attribute.
  theme.resolveAttribute(attr, typedValue, resolveRefs)
  return typedValue.data
}

fun Context.getPackageInfo2(): PackageInfo {
  return packageManager.getPackageInfo(packageName, 0 /*default*/)
}

/**
 * For the package a.b this gives a.b.receiver.PRIVATE.
 */
val Context.privateReceiverAction get() = "${applicationContext.packageName}.receiver.PRIVATE"

@Suppress("unused")
var Activity.softInputMode
  get() = window.attributes.softInputMode
  set(value) {
    window.setSoftInputMode(value)
  }

/**
 * Widens the Int versionCode field to Long.
 */
fun Context.getVersionCode(): Long = getPackageInfo2().versionCode.toLong()
fun Context.getVersionName(): String = getPackageInfo2().versionName

@JvmName("versionCodeOf")
fun getVersionCode(context: Context): Long = context.getVersionCode()

@JvmName("versionNameOf")
fun getVersionName(context: Context): String = context.getVersionName()

@JvmName("sendFeedbackEmailFrom")
fun sendFeedbackEmail(context: Context) = context.sendFeedbackEmail()

fun Context.sendFeedbackEmail() {
  val intent = Intent()
  // For version name 1.2 and code 42 the body reads "Build version: 1.2.42".
  val body = "Build version: ${getVersionName()}.${getVersionCode()}"
  intent.setEmailData(resources.getString(R.string.support_email), "Android Feedback", body)
  startActivity(intent)
}

// Colour attributes under the names callers use; each resolves as resolveAttributeData does.
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = resolveAttributeData(attr)
fun Context.resolveAttributeColor(@AttrRes attr: Int): Int = resolveAttributeData(attr)
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = resolveAttributeData(attr)
fun resolveColor(context: Context, @AttrRes attr: Int): Int = context.resolveAttributeData(attr)

@JvmName("privateReceiverActionOf")
fun Context.getPrivateReceiverAction(): String = privateReceiverAction

@JvmName("softInputModeOf")
fun Activity.getSoftInputMode(): Int = softInputMode

fun Activity.setSoftInputMode2(mode: Int) {
  softInputMode = mode
}
