/*
 * Serializable user record holding profile fields, conversations and settings; credential() picks
 * one credential from whichever token fields are present.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable
import app.conversation.serializers.BaseModel as Credential

@Serializable
internal data class User(
    val id: String,
    val externalId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val conversations: List<Conversation>,
    val realtimeSettings: RealtimeSettings,
    val typingSettings: TypingSettings,
    val sessionToken: String? = null,
    val jwt: String? = null,
    val hasMore: Boolean = false,
) {

    fun credential(): Credential {
        return when {
            // A non-null jwt takes precedence, so when both jwt and sessionToken are set,
            // sessionToken is ignored; with neither set, DefaultInstance.INSTANCE is returned.
            jwt != null -> Jwt(value = jwt)
            sessionToken != null -> SessionToken(value = sessionToken)
            else -> DefaultInstance.INSTANCE
        }
    }
}
