/*
 * Conversation action carrying a new push token, which cannot be null.
 */
package zendesk.lorlavex.android.internal

internal data class UpdatePushToken(val pushToken: String) : ConversationAction()
