package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.LorlaVexResult

/**
 * Holds a general LorlaVexResult, matching the added and removed result events.
 */
internal data class ConversationUpdatedResult(val result: LorlaVexResult) : ConversationEvent()
