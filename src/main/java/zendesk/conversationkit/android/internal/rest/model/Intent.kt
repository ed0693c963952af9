/*
 * Maps each intent constant to the string that kotlinx.serialization writes and reads for it.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class Intent {

    @SerialName("conversation:start")
    CONVERSATION_START,

    @SerialName("solsaVel")
    PROACTIVE;
}
