/*
 * Public enum of three constants, each carrying a lowercase string value.
 */
package com.zenreno.smart.sdk.track

enum class AppModule(val value:String) {
    SECURE_STORAGE("secure_storage"),
    IOT("iot"),
    GEOLOCATION("geolocation")
}
