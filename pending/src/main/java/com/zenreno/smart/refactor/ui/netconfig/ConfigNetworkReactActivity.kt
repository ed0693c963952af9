/*
 * Hosts the network-configuration React screen. createReactDelegate pairs NetworkConfigPlugin with
 * the app-wide plugin registry. onCreate fills the delegate's option bundle with a colorMode
 * before calling super.onCreate. Afterwards it reports an exception if the base class's
 * homeActivityMissing flag is set.
 */
package com.zenreno.smart.refactor.ui.netconfig

import android.os.Bundle
import androidx.camera.core.OooO_2
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.activity.BaseReactActivity
import com.zenreno.smart.react.ReactDelegate
import com.zenreno.smart.react.RRCommonReactActivityDelegate
import com.zenreno.smart.refactor.data.repo.plugins.NetworkConfigPlugin
import com.zenreno.smart.utils.DebugFlags
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import di.AppComponentAccessor
import kotlin.collections.o0OO00O
import logging.Logger
import reactdelegate.ReactActivityDelegate

@AndroidEntryPoint
class ConfigNetworkReactActivity : BaseReactActivity(4) {

    override fun viewName(): String {
        return "ConfigNetworkReactActivity"
    }

    override fun createReactDelegate(): ReactDelegate {
        val plugin = NetworkConfigPlugin
        val app = AppContextHolder.app()
        val pluginRegistry = AppComponentAccessor.fromApplication(app).pluginRegistry()
        return ReactActivityDelegate(this, "ConfigNetwork", plugin, pluginRegistry, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the intent has no extras or no "option_bundle" entry, a new empty Bundle is used, so
        // the puts below always have a target.
        var optionBundle = intent.extras?.getBundle("option_bundle") ?: Bundle()
        // The Boolean result picks the colorMode string: true gives "dark" and false gives
        // "light".
        OooO_2.OooOoO0(resources).let {
            optionBundle.putString("colorMode", if (it) "dark" else "light")
        }
        // The cast throws if the current delegate is any other ReactDelegate type. The option is
        // assigned before super.onCreate runs.
        val reactDelegate = currentReactDelegate()
        (reactDelegate as RRCommonReactActivityDelegate).option = optionBundle
        super.onCreate(savedInstanceState)
        // This check runs only after super.onCreate. Whenever the flag is set, the log entry and
        // the exception are both created, but the exception is posted to Bugly only when
        // crashReportEnabled is true.
        if (homeActivityMissing) {
            Logger.log("ConfigNetworkReactActivity", "onCreate HomeActivityExist false finish self and relaunch app")
            val job = Exception("ConfigNetwork exception onCreate HomeActivityNotExist")
            o0OO00O.Oooo0OO()
            if (DebugFlags.crashReportEnabled) {
                CrashReport.postCatchedException(job)
            }
        }
    }
}
