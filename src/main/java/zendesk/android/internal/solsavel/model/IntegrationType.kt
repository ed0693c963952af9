/*
 * Lists the client platforms an integration can have, serialized under lowercase names.
 */
package zendesk.android.internal.solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IntegrationType {
    @SerialName("android")
    ANDROID,

    @SerialName("ios")
    IOS,

    @SerialName("web")
    WEB,
}
