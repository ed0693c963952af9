package com.zenreno.smart.msg

import java.util.Locale

/**
 * Wall-clock time in milliseconds and the device's current language and locale.
 */
class DefaultPushRuntime : PushRegisterRuntime {
    override fun now(): Long = System.currentTimeMillis()

    override fun language(): String = Locale.getDefault().language

    override fun locale(): String = Locale.getDefault().toLanguageTag()
}
