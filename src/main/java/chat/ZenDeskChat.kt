/*
 * Wraps SupportChat. The constructor initialises it with the account and app keys, and each
 * startChat() sets the visitor, when there is one, before showing the window.
 */
package chat

import account.history.UserInfo
import android.content.Context
import com.supportchat.SupportChat

/**
 * The app's support-chat entry point, one per app (the DI graph scopes it). It sets the chat up
 * with the account's keys, names the signed-in user as the visitor and opens the chat window.
 */
class ZenDeskChat(apiKey: String, chatAccountKey: String, context: Context) {

    init {
        SupportChat.init(accountKey = chatAccountKey, appKey = apiKey)
    }

    /**
     * Opens the chat over [context], which must be an activity. A signed-in user chats under
     * their name and e-mail; without one the chat is a guest's.
     */
    fun startChat(context: Context, userInfo: UserInfo?) {
        userInfo?.let { user ->
            val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { null }
            SupportChat.setVisitor(name, user.email)
        }
        SupportChat.show(context)
    }

    /** Forgets the visitor and their messages, as after signing out. */
    fun resetUser() {
        SupportChat.clearVisitor()
    }
}
