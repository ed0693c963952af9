/*
 * Wraps a single token string as a BaseModel value.
 */
package app.conversation.serializers

data class Jwt(val value: String) : BaseModel()
