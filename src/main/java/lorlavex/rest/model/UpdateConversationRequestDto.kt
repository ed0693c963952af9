/*
 * Request body pairing client info with optional metadata whose values need contextual
 * serializers.
 */
package lorlavex.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateConversationRequestDto(
    val client: AppClient,
    val metadata: Map<String, @Contextual Any>? = null
)
