/*
 * Response body from a file upload, holding the resulting message id.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UploadFileResponseDto(
    val messageId: String
)
