// Stand-in for the chat SDK's internal action base (zendesk.lorlavex.android.internal), which no registry serves.
package zendesk.lorlavex.android.internal

/** A request the conversation client's store carries out (send a message, create a conversation ...). */
internal abstract class ConversationAction
