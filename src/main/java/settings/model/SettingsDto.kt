/*
 * Serializable settings for light and dark themes, attachments and native messaging.
 */
package settings.model

import kotlinx.serialization.Serializable

/**
 * Three nullable fields default to null, so their keys may be missing; identifier has no default,
 * so its key must appear.
 */
@Serializable
internal data class SettingsDto(
    val identifier: String?,
    val lightTheme: ColorThemeDto,
    val darkTheme: ColorThemeDto,
    val showZendeskLogo: Boolean? = null,
    val isAttachmentsEnabled: Boolean,
    val nativeMessaging: NativeMessagingDto,
    val sunCoConfigDto: SunCoConfigDto? = null,
    val attachmentRulesDto: AttachmentRulesDto? = null
) {
    companion object {}
}
