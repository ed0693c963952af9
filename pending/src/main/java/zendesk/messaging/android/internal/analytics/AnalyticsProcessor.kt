package zendesk.messaging.android.internal.analytics

import android.os.Build
import analyticsmodel.AnalyticsPayload
import analyticsmodel.ConversationValueType
import analytics.model.UserAction
import app.conversation.serializers.Jwt
import app.conversation.serializers.SessionToken
import config.MessagingSdkConfig
import datetime.DateTimeUtils
import locale2.CurrentLocaleProvider
import zendesk.analyticskit.android.AnalyticsKit
import zendesk.lorlavex.android.LorlaVex
import java.util.Date
import java.util.UUID

/**
 * Defines an analytics event processor class.
 *
 * @param analyticsKit Used to track an analytics event.
 * @param lorlaVex Used to retrieve the conversation related data.
 * @param localeProvider Used to retrieve the current locale.
 * @param settings Used to retrieve the Messaging SDK's settings.
 * @constructor Creates a new AnalyticsProcessor.
 */
internal class AnalyticsProcessor(
    private val analyticsKit: AnalyticsKit,
    private val lorlaVex: LorlaVex,
    private val localeProvider: CurrentLocaleProvider,
    private val settings: MessagingSdkConfig
) {
    /**
     * Creates a representation of an analytics event.
     *
     * @param event The details of the analytics event.
     */
    suspend fun createAnalyticsEvent(event: AnalyticsEvent): AnalyticsPayload {
        // A missing buid is sent as an empty string, never null.
        val buid = lorlaVex.buid().orEmpty()
        val suid = analyticsKit.clientId()
        // A fresh random ID per payload, so building two payloads from the same event gives two
        // different uids.
        val uid = UUID.randomUUID().toString()
        val timestamp = DateTimeUtils.dateFormat.format(Date())
        val lang = localeProvider.currentLocale.toLanguageTag()
        val os = Build.VERSION.RELEASE.orEmpty()
        // Manufacturer and model joined by a single space.
        val source = "${Build.MANUFACTURER} ${Build.MODEL}"
        val sdkVersionNum = "2.35.0"
        val user = lorlaVex.user()
        // A SessionToken maps to "unauthenticated" and a Jwt to "JWTAuth"; no user, or any other
        // credential, gives an empty string.
        val authType = when (user?.credential()) {
            is SessionToken -> "unauthenticated"
            is Jwt -> "JWTAuth"
            else -> ""
        }
        // Only ConversationEvent carries a label; every other event sends an empty one.
        val label = (event as? ConversationEvent)?.label.orEmpty()
        val value = event.metadata()

        val valueAnalyticsValueType = ConversationValueType(
            os = os,
            os_type = "Android",
            android_support_enabled = settings.multiConvoEnabled,
            can_create_conversations = settings.canUserCreateMoreConversations,
            can_view_conversation_list = settings.canUserSeeConversationList,
            device = source,
            authentication_type = authType,
            label = label,
            value = value
        )
        val action = UserAction(
            category = event.category(),
            action = event.action(),
            scope = event.scope(),
            value = valueAnalyticsValueType
        )

        return AnalyticsPayload(
            buid = buid,
            suid = suid,
            uid = uid,
            sdk_version_num = sdkVersionNum,
            sdk_id = "messaging",
            timestamp = timestamp,
            lang = lang,
            action = action
        )
    }

    /**
     * Processes a new analytics event and tracks it.
     *
     * @param event The details of the analytics event.
     */
    internal suspend fun process(event: AnalyticsEvent) {
        // flushEvents() is always called first; the analyticsEnabled setting is checked only when
        // it returns true, and either false drops the event untracked.
        if (!analyticsKit.flushEvents() || !settings.analyticsEnabled) return

        val analyticsEvent = createAnalyticsEvent(event)
        analyticsKit.trackEvent(analyticsEvent)
    }
}
