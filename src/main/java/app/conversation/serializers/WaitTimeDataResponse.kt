/*
 * Serializable response that holds one WaitTimeData under the waitTimeData key.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
data class WaitTimeDataResponse(
    val waitTimeData: WaitTimeData
)
