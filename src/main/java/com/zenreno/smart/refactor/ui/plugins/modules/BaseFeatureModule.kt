package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseFeatureModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context),
    CoroutineScope {

    /**
     * This getter rebuilds the context on every access rather than caching it, so each launch sees
     * a freshly combined context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()
}
