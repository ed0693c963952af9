/*
 * Loading screen state holding a back stack, url, size, theme and title; copyState returns another
 * Loading, so copies keep this state kind.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.messaging.items.MessagingTheme

/**
 * backStack is overridden here and also passed to the ConversationScreenState constructor.
 */
internal data class Loading(
    override val backStack: List<*>,
    override val url: String,
    override val size: String,
    override val messagingTheme: MessagingTheme,
    override val title: String
) : ConversationScreenState(backStack = backStack) {

    // Builds a new Loading state from the given values.
    override fun copyState(
        backStack: List<*>,
        url: String,
        size: String,
        messagingTheme: MessagingTheme,
        title: String
    ): ConversationScreenState = Loading(backStack, url, size, messagingTheme, title)
}
