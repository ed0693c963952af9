/*
 * Carries one analytics event: seven strings and a nested user action, all non-null. A secondary
 * constructor takes nullable values plus a seen mask and asserts that each one is non-null.
 */
package analytics

import kotlinx.serialization.Serializable
import serialization.checkSeen

/**
 * The mask check sits in the first argument, so it runs before any of the non-null assertions.
 */
@Serializable
data class AnalyticsEventDto(
    val buid: String,
    val suid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val acceptLanguage: String,
    val userAction: UserActionDto
) {
    /** Built by AnalyticsEventDtoSerializer; [seen] marks the elements read, all eight required. */
    constructor(
        seen: Int,
        buid: String?,
        suid: String?,
        uuid: String?,
        version: String?,
        channel: String?,
        timestamp: String?,
        acceptLanguage: String?,
        userAction: UserActionDto?
    ) : this(
        checkSeen(seen, 0xFF, serializer().descriptor).let { buid!! },
        suid!!, uuid!!, version!!, channel!!, timestamp!!, acceptLanguage!!, userAction!!
    )
}
