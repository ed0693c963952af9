package app.conversation.serializers

import java.util.Date
// The response-time DTO the socket sends (upper, lower, value), as in WaitTimeData.
import app.conversation.serializers.ResponseTimeDto
import zendesk.lorlavex.android.model.ActivityData
import zendesk.lorlavex.android.model.AuthorType

/**
 * Only conversationId is non-null; every other field is optional and may be null on any event.
 */
data class ActivityEvent(
    val conversationId:String,
    val activityData: ActivityData?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: AuthorType?,
    val lastRead: Date?,
    val responseTime: ResponseTimeDto?,
    val queuePosition: Long?,
    val lowestQueuePosition: Long?,
)
