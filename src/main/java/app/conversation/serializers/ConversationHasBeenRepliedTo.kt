/*
 * Event that carries the proactive message tied to a conversation reply, built with the same
 * MessagingEvent code 16 as the notification events.
 */
package app.conversation.serializers

import app.conversation.events.MessagingEvent

data class ConversationHasBeenRepliedTo(val proactiveMessage: ProactiveMessage) : MessagingEvent(16)
