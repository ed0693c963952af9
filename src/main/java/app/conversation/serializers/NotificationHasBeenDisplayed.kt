/*
 * Event that carries the proactive message whose notification has been shown.
 */
package app.conversation.serializers

import app.conversation.events.MessagingEvent

data class NotificationHasBeenDisplayed(val proactiveMessage: ProactiveMessage) : MessagingEvent(16)
