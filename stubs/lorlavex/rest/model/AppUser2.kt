// Stand-in for the chat SDK's surviving-user DTO of a user merge (serial name ...rest.model.SurvivingAppUserDTO), which is in no file; SurvivingAppUserDtoSerializer builds and reads it.
package lorlavex.rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.checkSeen

/** The user that remains after two users were merged: its id and external user id. */
@Serializable
data class AppUser2(
    @SerialName("_id") @JvmField val id: String,
    @JvmField val userId: String
) {
    /** For SurvivingAppUserDtoSerializer: bits 0 and 1 of [seen] mark "_id" and "userId" as read. */
    constructor(seen: Int, id: String?, userId: String?) : this(checkSeen(seen, 3, serializer().descriptor).let { id!! }, userId!!)
}
