/*
 * Serializable user-merge record: surviving app user id, user id and reason.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String,
) {
    companion object
}
