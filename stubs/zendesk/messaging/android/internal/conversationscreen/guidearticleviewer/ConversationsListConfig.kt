// Stand-in for the chat SDK's guide-article viewer state base (zendesk.messaging.android.internal.conversationscreen.guidearticleviewer), which no registry serves.
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.messaging.items.MessagingTheme

/** State of the article viewer: LoadingGuideArticle or SuccessGuideArticle. */
abstract class ConversationsListConfig(open val backStack: List<Int>) {
    abstract val url: String
    abstract val messagingTheme: MessagingTheme

    /** The same kind of state with the given shared values. */
    abstract fun copyWith(backStack: List<Int>, url: String, messagingTheme: MessagingTheme): ConversationsListConfig
}
