/*
 * Mutable holder of two optional Int values, both null until assigned.
 */
package zendesk.messaging.android.internal.conversationscreen

internal data class ProactiveParams(
    var proactiveNotificationId: Int? = null,
    var hasSendReferralInfo: Int? = null,
)
