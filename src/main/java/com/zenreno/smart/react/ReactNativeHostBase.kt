package com.zenreno.smart.react

import android.app.Application
import com.facebook.react.ReactNativeHost

/**
 * Base of the app's React Native hosts. A host may name the JS component it serves; the three
 * names fall back on each other, so a host overrides whichever one its screens ask for.
 */
abstract class ReactNativeHostBase(application: Application) : ReactNativeHost(application) {

    open fun getModuleName(): String? = null

    open fun getMainComponentName(): String? = getModuleName()

    open fun getComponentName(): String? = getMainComponentName()
}
