package zendesk.messaging.android.internal.conversationscreen.conversationextension

import app.messaging.items.MessagingTheme

/**
 * The Success [ConversationScreenState] of a conversation extension.
 *
 * @property backStack A [List] representing the back stack history of the screen.
 * @property url The url of the conversation extension.
 * @property size The size of the conversation extension.
 * @property messagingTheme The theme of the screen.
 * @property title The title text for the header.
 */
internal data class Success(
    override val backStack: List<*>,
    override val url: String,
    override val size: String,
    override val messagingTheme: MessagingTheme,
    override val title: String
) : ConversationScreenState(backStack = backStack) {

    // Builds a new Success state from the given values.
    override fun copyState(
        backStack: List<*>,
        url: String,
        size: String,
        messagingTheme: MessagingTheme,
        title: String
    ): ConversationScreenState = Success(backStack, url, size, messagingTheme, title)
}
