// Stand-in for the chat SDK's conversation-extension screen state base (zendesk.messaging.android.internal.conversationscreen.conversationextension), which no registry serves.
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.messaging.items.MessagingTheme

/** State of the web view that shows a conversation extension: Loading or Success. */
internal abstract class ConversationScreenState(open val backStack: List<*>) {
    abstract val url: String
    abstract val size: String
    abstract val messagingTheme: MessagingTheme
    abstract val title: String

    /** The same kind of state with the given values. */
    abstract fun copyState(
        backStack: List<*>,
        url: String,
        size: String,
        messagingTheme: MessagingTheme,
        title: String
    ): ConversationScreenState
}
