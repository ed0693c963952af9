package zendesk.messaging.android.internal

import screen.MessagingScreen

/**
 * Represents the [MessagingScreen] that supports showing a single conversation
 * based on its ID.
 *
 * @property conversationId The ID of the conversation that will be shown.
 * @constructor Creates a new ConversationScreen.
 */
internal data class ConversationScreen(val conversationId: String) : MessagingScreen()
