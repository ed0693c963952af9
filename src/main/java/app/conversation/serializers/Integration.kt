package app.conversation.serializers

/** The integration a messaging config belongs to; storage is keyed by its app id. */
data class Integration(@JvmField val appId: String)
