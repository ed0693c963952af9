/*
 * Represents a guide article that is still loading, carrying the back stack, URL and theme and
 * passing the back stack on to ConversationsListConfig. copyWith rebuilds the same loading state
 * with new shared values, and toString prints the state under the name Loading.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.messaging.items.MessagingTheme

data class LoadingGuideArticle(
    override val backStack: List<Int>,
    override val url: String,
    override val messagingTheme: MessagingTheme
) : ConversationsListConfig(
    backStack
) {
    override fun copyWith(
        backStack: List<Int>,
        url: String,
        messagingTheme: MessagingTheme
    ): ConversationsListConfig = LoadingGuideArticle(backStack, url, messagingTheme)

    override fun toString(): String =
        "Loading(backStack=$backStack, url=$url, messagingTheme=$messagingTheme)"
}
