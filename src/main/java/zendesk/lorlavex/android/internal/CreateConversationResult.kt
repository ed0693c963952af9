/*
 * Pairs a general LorlaVexResult with a User that is required and never null.
 */
package zendesk.lorlavex.android.internal

import app.conversation.serializers.User
import zendesk.lorlavex.android.LorlaVexResult

internal data class CreateConversationResult(val result: LorlaVexResult, val user: User) : ConversationEvent()
