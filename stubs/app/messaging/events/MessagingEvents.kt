// Stands in for the chat SDK's public events (what its event listeners receive), which no registry serves.
package app.messaging.events

import zendesk.android.events.ConnectionStatus

/** The chat connection changed state. */
data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus)

/** A message could not be sent. */
data class SendMessageFailed(val cause: Throwable)

/** A conversation was added for the user. */
data class ConversationAdded(val conversationId: String)

/** The conversation was cleared; each event has its own id and its time in epoch seconds. */
data class ConversationClear(val id: String, val timestamp: Long)

/** The conversation screen was shown without further detail. */
data class ConversationSimpleEvent(val id: String, val timestamp: Long)

/** A value reported for a conversation. */
data class EventPayload(val value: Long, val conversationId: String)

data class ConversationMessageEvent(val id: String, val timestamp: Long, val payload: EventPayload)

data class ConversationExtensionOpenedDetails(val conversationId: String, val url: String)

/** A conversation extension (web view) was opened. */
data class ConversationExtensionOpened(val id: String, val timestamp: Long, val details: ConversationExtensionOpenedDetails)

/** A conversation was started; unlike the others, the time comes before the id. */
data class ConversationStarted(val timestamp: Long, val id: String, val conversationId: String)
