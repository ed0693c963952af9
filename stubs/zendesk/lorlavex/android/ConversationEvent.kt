// Stand-in for the chat SDK's public conversation event base (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android

/** An event the conversation client hands to its listeners (see LorlaVexEventListener). */
abstract class ConversationEvent : LorlaVexEvent()
