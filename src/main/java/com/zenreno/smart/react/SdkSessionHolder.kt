package com.zenreno.smart.react

import app.container.AppContainer

/** The process-wide session container, under the names the plugin coroutines reach it by. */
object SdkSessionHolder {
    @JvmStatic
    fun userSession(): AppContainer = AppContainer.getInstance()

    @JvmStatic
    fun getAuthState(): AppContainer = AppContainer.getInstance()
}
