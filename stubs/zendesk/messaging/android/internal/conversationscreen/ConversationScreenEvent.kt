// Stand-in for the chat SDK's conversation-screen event type (zendesk.messaging.android.internal.conversationscreen), which no registry serves.
package zendesk.messaging.android.internal.conversationscreen

/** A one-off event the conversation screen acts on (open a file, launch an extension ...). */
internal interface ConversationScreenEvent
