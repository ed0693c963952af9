/*
 * When the app starts, re-checks connectivity through NetworkHelper and reports the result if its
 * cached state looks offline; on stop it only logs. Registering it with a lifecycle owner decides
 * when onStart and onStop run.
 */
package com.zenreno.smart.refactor.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger

class AppForegroundObserver(val networkHelper: NetworkHelper) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AppLogger.i("NetworkHelper", "app onStart")
        // True if either cached network is non-null.
        val connected = with(networkHelper) {
            wifiNetwork != null || cellularNetwork != null
        }
        with(networkHelper) {
            // isRealConnected runs whenever either cached signal says offline; for example, wifi
            // present but isConnected false still triggers the check.
            if (!connected || !isConnected) {
                val realConnected = isRealConnected()
                AppLogger.d(
                    "NetworkHelper",
                    "onAppForeGround isRealConnected $realConnected"
                )
                updateNetworkChanged(
                    "onAppForeGround",
                    realConnected
                )
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.i("NetworkHelper", "app onBackground")
    }

}
