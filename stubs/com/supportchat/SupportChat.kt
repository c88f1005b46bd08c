// Stands in for the hosted support-chat SDK that the app's ZenDeskChat wrapper opens: a local chat window that keeps the visitor's messages for the session; no agent service is behind it.
package com.supportchat

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.text.DateFormat
import java.util.Date

/**
 * One chat per process. init takes the account's keys and show refuses to open without them, as
 * an SDK would. The window shows who the visitor is, the messages sent so far in this session and
 * a field to send another; nothing leaves the device, and the window says so. clearVisitor drops
 * the identity and the transcript, as on sign-out.
 */
object SupportChat {

    private const val TAG = "SupportChat"

    private var accountKey: String? = null
    private var appKey: String? = null
    private var visitorName: String? = null
    private var visitorEmail: String? = null
    private val transcript = ArrayList<String>()

    @Synchronized
    fun init(accountKey: String, appKey: String) {
        this.accountKey = accountKey
        this.appKey = appKey
    }

    @Synchronized
    fun setVisitor(name: String?, email: String?) {
        if (name != visitorName || email != visitorEmail) transcript.clear()
        visitorName = name
        visitorEmail = email
    }

    @Synchronized
    fun clearVisitor() {
        visitorName = null
        visitorEmail = null
        transcript.clear()
    }

    /** Opens the chat window over [context]'s activity; false when it cannot be opened. */
    fun show(context: Context): Boolean {
        if (accountKey.isNullOrBlank() || appKey.isNullOrBlank()) {
            Log.w(TAG, "Chat is not set up: account or app key missing")
            return false
        }
        val activity = context as? Activity
        if (activity == null || activity.isFinishing) {
            Log.w(TAG, "Chat needs a running activity to open over")
            return false
        }

        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val visitor = TextView(activity).apply { text = visitorLine() }
        val status = TextView(activity).apply {
            text = "No agent is connected here: messages stay on this device."
        }
        val messages = TextView(activity).apply { text = transcriptText() }
        val scroll = ScrollView(activity).apply {
            addView(messages)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val input = EditText(activity).apply {
            hint = "Type a message"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        val send = Button(activity).apply {
            text = "Send"
            setOnClickListener {
                val message = input.text.toString().trim()
                if (message.isNotEmpty()) {
                    add(message)
                    input.text.clear()
                    messages.text = transcriptText()
                    scroll.post { scroll.fullScroll(ScrollView.FOCUS_DOWN) }
                }
            }
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(visitor)
            addView(status)
            addView(scroll)
            addView(input)
            addView(send)
        }
        AlertDialog.Builder(activity)
            .setTitle("Chat")
            .setView(content)
            .setNegativeButton("Close", null)
            .show()
        return true
    }

    @Synchronized
    private fun add(message: String) {
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())
        transcript.add("$time ${visitorName ?: "You"}: $message")
    }

    @Synchronized
    private fun visitorLine(): String =
        listOfNotNull(visitorName, visitorEmail).joinToString(" · ").ifEmpty { "Chatting as a guest" }

    @Synchronized
    private fun transcriptText(): String = transcript.joinToString("\n")
}
