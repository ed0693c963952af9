// Stand-in for the chat SDK's postback DTO (serial name ...rest.model.PostbackDto), which is in no file; PostbackDtoSerializer builds and reads it.
package lorlavex.rest.model

import kotlinx.serialization.Serializable
import serialization.checkSeen

/** The postback a user triggered: the id of the tapped action. */
@Serializable
data class PostbackDto(@JvmField val actionId: String) {
    /** For PostbackDtoSerializer: bit 0 of [seen] marks "actionId" as read. */
    constructor(seen: Int, actionId: String?) : this(checkSeen(seen, 1, serializer().descriptor).let { actionId!! })
}
