/*
 * Serializable record of client app, SDK, device and locale details. The secondary constructor
 * takes eight values and fills vendor with a fixed string and os with "Android", so callers pass
 * only the values that vary.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has no default, so the primary constructor needs all ten values,
 * though each may be null.
 */
@Serializable
data class ClientInfoDto(
    val appId: String?,
    val appName: String?,
    val vendor: String?,
    val sdkVersion: String?,
    val devicePlatform: String?,
    val os: String?,
    val osVersion: String?,
    val installer: String?,
    val carrier: String?,
    val locale: String?,
) {
    /** Creates client info with the fixed vendor and OS values. */
    constructor(
        appId: String?,
        appName: String?,
        sdkVersion: String?,
        devicePlatform: String?,
        osVersion: String?,
        installer: String?,
        carrier: String?,
        locale: String?,
    ) : this(
        appId,
        appName,
        "zendesk",
        sdkVersion,
        devicePlatform,
        "Android",
        osVersion,
        installer,
        carrier,
        locale,
    )
}
