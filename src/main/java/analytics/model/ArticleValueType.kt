package analytics.model

import kotlinx.serialization.Serializable
import serialization.checkSeen

/**
 * Value variant holding one sender type string, required when decoded.
 */
@Serializable
data class ArticleValueType(
    val senderType: String
) : AnalyticsValueType() {
    /** Built by ArticleValueTypeSerializer; [seen] marks the elements read. */
    constructor(seen: Int, senderType: String?) :
        this(checkSeen(seen, 1, serializer().descriptor).let { senderType!! })
}
