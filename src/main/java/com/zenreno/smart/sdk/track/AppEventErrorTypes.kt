package com.zenreno.smart.sdk.track

/**
 * The part of the app an error event is reported for; value is the module name sent with it.
 */
enum class AppEventModule(val value: String) {
    GEOLOCATION("geolocation"),
    IOT("iot"),
    STORAGE("storage"),
}

/**
 * Error events the app reports through TrackHelper.reportError; value is the error type sent
 * with the event.
 */
enum class AppEventErrorTypes(val module: AppEventModule, val value: String) {
    GEOLOCATION_CURRENT_POSITION_FAILED(AppEventModule.GEOLOCATION, "current_position_failed"),
    GEOLOCATION_OBSERVING_FAILED(AppEventModule.GEOLOCATION, "observing_failed"),
    GEOLOCATION_PERMISSION_FAILED(AppEventModule.GEOLOCATION, "permission_failed"),
    IOT_CLIENT_ID_GET_FAILED(AppEventModule.IOT, "client_id_get_failed"),
    KEYSTORE_UNAVAILABLE(AppEventModule.STORAGE, "keystore_unavailable"),
    SYSTEM_CRYPTO_API_UNAVAILABLE(AppEventModule.STORAGE, "system_crypto_api_unavailable"),
    SECURE_KEY_MATERIAL_UNAVAILABLE(AppEventModule.STORAGE, "secure_key_material_unavailable"),
    PLAINTEXT_STORAGE_FALLBACK_FAILED(AppEventModule.STORAGE, "plaintext_storage_fallback_failed"),
}
