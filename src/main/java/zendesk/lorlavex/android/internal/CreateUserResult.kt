/*
 * Pairs a general LorlaVexResult with a push token that may be null.
 */
package zendesk.lorlavex.android.internal

import zendesk.lorlavex.android.LorlaVexResult

internal data class CreateUserResult(val result: LorlaVexResult, val pendingPushToken: String?) : ConversationEvent()
