// Stand-in for the chat SDK's business-participant DTO, which is in no file.
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An agent or bot of the business taking part in a conversation. */
@Serializable
data class AppMaker(
    @SerialName("_id") val id: String,
    val name: String? = null,
    val avatarUrl: String? = null
)
