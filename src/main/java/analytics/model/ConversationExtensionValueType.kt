/*
 * Serializable AnalyticsValueType subtype holding launch type and size; the secondary constructor
 * runs checkSeen, then unwraps both nullable arguments with !!, throwing on null.
 */
package analytics.model

import kotlinx.serialization.Serializable
import serialization.checkSeen

@Serializable
data class ConversationExtensionValueType(
    val launchType: String,
    val size: String
) : AnalyticsValueType() {
    /** Built by ConversationExtensionValueTypeSerializer; [seen] marks the elements read. */
    constructor(seen: Int, launchType: String?, size: String?) :
        this(checkSeen(seen, 3, serializer().descriptor).let { launchType!! }, size!!)
}
