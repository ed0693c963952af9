package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.LorlaVexResult

/**
 * Holds a general LorlaVexResult, so handlers inspect it rather than assume success.
 */
internal data class ConversationRemovedResult(val result: LorlaVexResult) : ConversationEvent()
