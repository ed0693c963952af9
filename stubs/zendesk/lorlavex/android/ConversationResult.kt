// Stand-in for the chat SDK's call result types (zendesk.lorlavex.android), which no registry serves.
package zendesk.lorlavex.android

/** The outcome of a call to the conversation client: LorlaVexSuccess or Failure. */
abstract class ConversationResult

typealias LorlaVexResult = ConversationResult

/** A call that succeeded with [value]. */
data class LorlaVexSuccess(val value: Any?) : ConversationResult()
