package zendesk.lorlavex.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who produced a message or action: the user, a bot, or a survey.
 */
@Serializable
public enum class MessageSourceType {
    @SerialName("user")
    USER,

    @SerialName("bot")
    BOT,

    @SerialName("survey")
    SURVEY,
}
