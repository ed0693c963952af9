/*
 * A serializable proactive message with a title, a body, a campaign id and version, and a token
 * string. When no id is given, it gets a random Int, which may be negative.
 */
package app.conversation.serializers

import kotlin.random.Random
import kotlinx.serialization.Serializable

@Serializable
data class ProactiveMessage(
    val id: Int = Random.nextInt(),
    val title: String,
    val body: String,
    val campaignId: String,
    val campaignVersion: Int,
    val jwt: String
) {
    /**
     * Takes campaignVersion first and always picks a random id, so two messages with the same
     * content are not equal.
     */
    constructor(
        campaignVersion: Int,
        title: String,
        body: String,
        campaignId: String,
        jwt: String
    ) : this(Random.nextInt(), title, body, campaignId, campaignVersion, jwt)
}
