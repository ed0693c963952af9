/*
 * Represents a load-more row as a BaseMessageItem carrying only its LoadMoreStatus and a
 * per-instance id.
 */
package app.messaging.items

import zendesk.messaging.android.internal.model.LoadMoreStatus
import java.util.UUID

class LoadMoreContainer internal constructor(
    val status: LoadMoreStatus
) : BaseMessageItem() {
    /**
     * A fresh random UUID per instance, so two separately built containers are, barring a UUID
     * clash, never equal even with the same status.
     */
    val messageId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadMoreContainer) return false
        return messageId == other.messageId && status == other.status
    }

    // The always-null failedRetryText between id and status adds nothing but a second factor of 31.
    override fun hashCode(): Int = messageId.hashCode() * 961 + status.hashCode()

    override fun toString(): String = "LoadMore(id=$messageId, failedRetryText=null, status=$status)"
}
