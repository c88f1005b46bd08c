/*
 * Fills Intents to dial a number, open a link or compose an email, and starts either the dialer
 * for the customer-service number or a fresh launch of the app. The set*Data extensions only set
 * the action and data on an Intent the caller holds; the caller still starts it. The IntentUtils
 * object and the set* aliases forward to these extensions.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.zalrolin.android.R

fun Intent.setDialData(phoneNumber: String) {
    action = Intent.ACTION_DIAL
    // The number becomes the path of a tel URI; the dialer opens with it filled in but places no
    // call.
    data = Uri.Builder().scheme("tel").path(phoneNumber).build()
}

fun callCustomerService(context: Context) {
    try {
        val number = context.getString(R.string.customer_service_phone)
        Intent().apply { setDialData(number) }.also {
            context.startActivity(it)
        }
    } catch (e: ActivityNotFoundException) {
        // No calling app available
    }
}

fun Intent.setViewData(url: String, type: String? = null, forceExternal: Boolean = false) {
    // Links to the app's own site are left untouched unless forced
    val baseUrl = "https://www.wagering.example".replace("https", "")
    // For such a link the function returns early, leaving the Intent's action and data as they
    // were.
    if (url.contains(baseUrl) && !forceExternal) {
        return
    }

    action = Intent.ACTION_VIEW
    when {
        // Without a type, only the data is set. setDataAndType sets both at once, because setting
        // one after the other clears the first.
        type.isNullOrEmpty() -> data = Uri.parse(url)
        else -> setDataAndType(url.toUri(), type)
    }
}

fun Intent.setEmailData(emailAddress: String, subject: String, body: String) {
    action = Intent.ACTION_SENDTO
    // Each part is URI-encoded, so spaces, '&' or '?' in the subject or body can't break the
    // query.
    data = Uri.parse("mailto:" + Uri.encode(emailAddress) + "?subject=" +
            Uri.encode(subject) + "&body=" + Uri.encode(body))
}

fun Intent.setPhoneNumber(phoneNumber: String) = setDialData(phoneNumber)

fun Intent.setDialNumber(phoneNumber: String) = setDialData(phoneNumber)

fun Intent.setUrl(url: String) = setViewData(url)

/**
 * For callers that write IntentUtils.fn(); each member hands on to the function above that does the
 * job.
 */
object IntentUtils {
    fun setViewLink(intent: Intent, url: String) = intent.setViewData(url)

    fun setDataAndType(intent: Intent, url: String, type: String?, forceExternal: Boolean) =
        intent.setViewData(url, type, forceExternal)

    fun setPhoneNumber(intent: Intent, phoneNumber: String) = intent.setDialData(phoneNumber)

    fun setDialNumber(intent: Intent, phoneNumber: String) = intent.setDialData(phoneNumber)

    /**
     * Starts the launcher activity in a new task, clearing the app's current one.
     */
    fun restartApp(context: Context) {
        // Nothing happens when the package has no launch intent.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            context.startActivity(Intent.makeRestartActivityTask(it.component))
        }
    }

    fun retry(context: Context) = restartApp(context)
}
