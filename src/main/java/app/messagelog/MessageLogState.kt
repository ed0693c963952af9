/*
 * Holds one immutable snapshot of the message log screen: entries, several display flags, postback
 * error text, displayed fields keyed by string, theme and authorization token.
 */
package app.messagelog

import app.form.DisplayedField as MessageLogField
import app.messaging.items.BaseMessageItem as MessageLogEntry
import app.messaging.items.MessagingTheme

/**
 * MessageLogEntry and MessageLogField are import aliases for BaseMessageItem and DisplayedField.
 */
data class MessageLogState(
    val messageLogEntryList: List<MessageLogEntry>,
    val shouldScrollToBottom: Boolean,
    val mapOfDisplayedFields: Map<String, MessageLogField>,
    val shouldAnnounceMessage: Boolean,
    val shouldSeeLatestViewVisible: Boolean,
    val showPostbackErrorBanner: Boolean,
    val postbackErrorText: String,
    val messagingTheme: MessagingTheme,
    val authorizationToken: String?,
)
