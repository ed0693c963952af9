// Stand-in for the chat SDK's message-page DTO, which is in no file (its serializer copy waits in pending/).
package lorlavex.rest.model

import kotlinx.serialization.Serializable

/** One page of a conversation's messages, oldest first, and whether older or newer pages exist. */
@Serializable
data class MessageListResponseDto(val messages: List<MessageDto>, val hasPrevious: Boolean, val hasNext: Boolean)
