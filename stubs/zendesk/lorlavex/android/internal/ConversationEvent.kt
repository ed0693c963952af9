// Stand-in for the chat SDK's internal effect base (zendesk.lorlavex.android.internal), which no registry serves.
package zendesk.lorlavex.android.internal

/** What carrying out a ConversationAction produced; the store turns it into listener events. */
internal abstract class ConversationEvent
