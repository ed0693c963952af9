package settings.model

import kotlinx.serialization.Serializable
import serialization.checkSeen

/**
 * type has no default and cannot be null, so decoding fails when it is absent.
 */
@Serializable
data class ChannelIntegration(
    val id: String? = null,
    val type: String,
) {
    /** Built by ChannelIntegrationSerializer; [seen] marks the elements read, "type" (bit 1) required. */
    constructor(seen: Int, id: String?, type: String?) :
        this(if (checkSeen(seen, 2, serializer().descriptor) and 1 != 0) id else null, type!!)
}
