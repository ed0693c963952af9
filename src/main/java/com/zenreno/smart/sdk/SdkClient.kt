package com.zenreno.smart.sdk

/** The older SDK's session notices. */
object SdkClient {
    /** No user is signed in where one was needed: the session is dropped and the user sent to sign in. */
    @JvmStatic
    fun notifyNotLoggedIn() = SdkUtils.notifyNotLoggedIn()
}
