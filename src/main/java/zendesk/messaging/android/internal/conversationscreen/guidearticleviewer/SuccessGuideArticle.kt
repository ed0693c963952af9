/*
 * Represents a loaded guide article whose title, HTML body and attachments sit alongside the back
 * stack, URL and theme it shares with ConversationsListConfig, to which it passes the back stack.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.messaging.items.MessagingTheme

data class SuccessGuideArticle(
    override val backStack: List<Int>,
    override val url: String,
    val title: String,
    val htmlBody: String,
    val attachments: List<Attachment>,
    override val messagingTheme: MessagingTheme
) : ConversationsListConfig(
    backStack
) {
    // Keeps the article content and replaces only the shared state.
    override fun copyWith(
        backStack: List<Int>,
        url: String,
        messagingTheme: MessagingTheme
    ): ConversationsListConfig = SuccessGuideArticle(backStack, url, title, htmlBody, attachments, messagingTheme)
}
