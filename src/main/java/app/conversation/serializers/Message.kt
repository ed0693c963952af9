package app.conversation.serializers

/**
 * The Kotlin sources name the base of the message contents Message or MessageContent; the class
 * itself is Message3, whose serializer is the sealed one over all content kinds.
 */
typealias Message = Message3

typealias MessageContent = Message3
