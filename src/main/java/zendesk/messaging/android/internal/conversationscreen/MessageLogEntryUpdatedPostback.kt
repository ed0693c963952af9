/*
 * Carries log entries, a banner flag and updated postback statuses together.
 */
package zendesk.messaging.android.internal.conversationscreen

data class MessageLogEntryUpdatedPostback(
    val messageLogEntryList: ArrayList<*>,
    val showBanner: Boolean,
    val updatedPostbackStatuses: Map<*, *>,
)
