/*
 * Serializable queue snapshot with current and lowest positions, an optional response time decoded
 * by ResponseTimeDtoSerializer, and an initial-routing flag.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
data class WaitTimeData(
    val queuePosition: Int,
    val lowestQueuePosition: Int,
    @Serializable(with = ResponseTimeDtoSerializer::class)
    val responseTimeDto: ResponseTimeDto?,
    val isInitialRouting: Boolean
) {
    companion object
}
