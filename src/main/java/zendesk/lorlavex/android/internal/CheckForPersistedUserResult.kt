/*
 * A ConversationEvent pairing a success result and client id with a user that may be null.
 */
package zendesk.lorlavex.android.internal

import app.conversation.serializers.User
import zendesk.lorlavex.android.LorlaVexSuccess

internal data class CheckForPersistedUserResult(
    val user: User?,
    val result: LorlaVexSuccess,
    val clientId: String
) : ConversationEvent()
