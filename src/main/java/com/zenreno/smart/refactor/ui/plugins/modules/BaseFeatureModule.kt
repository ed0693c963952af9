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
     * This getter combines the dispatcher with the module's single job on every access, so each
     * launch shares the same parent job.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
