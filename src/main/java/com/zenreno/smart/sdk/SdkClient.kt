package com.zenreno.smart.sdk

/** The older SDK's session notices. */
object SdkClient {
    /** No user is signed in where one was needed: the session is dropped and the user sent to sign in. */
    @JvmStatic
    fun notifyNotLoggedIn() = SdkUtils.notifyNotLoggedIn()

    @JvmStatic
    fun getInstance(): SdkClient = this

    /** The devices of the signed-in user that the SDK keeps (filled from the home's detail). */
    val deviceCache: mqtt.dedup.DeviceCache
        get() = mqtt.dedup.DeviceCache.getInstance()
}
