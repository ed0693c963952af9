/*
 * Wraps a session token string as a BaseModel subtype with value-based equality.
 */
package app.conversation.serializers

data class SessionToken(
    val value: String
) : BaseModel()
