package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.LorlaVexResult

/**
 * Holds a general LorlaVexResult rather than the narrower LorlaVexSuccess type.
 */
internal data class ConversationAddedResult(val result: LorlaVexResult) : ConversationEvent()
