/*
 * Builds the client DTO for network calls from the caller's integration id, client id and optional
 * push token, plus device details, the SDK version and the current locale.
 */
package zendesk.lorlavex.android.internal

internal class RequestFactory(
    private val sdkVersion: String,
    private val deviceInfo: DeviceInfo,
    val localeProvider: locale.LocaleProvider
) {
    fun createRequest(integrationId: String, clientId : String, pushToken: String?): network.ClientDto {
        // Device name joins manufacturer and model with one space, and the locale is read again on
        // each call and sent as a language tag.
        return network.ClientDto(clientId, integrationId, pushToken, deviceInfo.appVersion, network.ClientInfoDto(
            platform = deviceInfo.platform,
            osVersion = deviceInfo.osVersion,
            zendeskSdkVersion = sdkVersion,
            deviceName = "${deviceInfo.manufacturer} ${deviceInfo.model}",
            screenHeight = deviceInfo.screenHeight,
            screenWidth = deviceInfo.screenWidth,
            screenDpi = deviceInfo.screenDpi,
            locale = localeProvider.currentLocale().toLanguageTag()
        ))
    }
}
