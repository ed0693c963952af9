// Stand-in for the chat SDK's send-message request DTO, which is in no file (its serializer copy waits in pending/).
package lorlavex.rest.model

import kotlinx.serialization.Serializable

/** A message a user sends to a conversation, with who sends it. */
@Serializable
internal data class SendMessageRequestDto(val author: AuthorDto, val message: MessageDto)
