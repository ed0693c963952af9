package screenon

import com.zenreno.smart.react.PluginSDKModule

/**
 * Kind 4: keepScreenOn on the UI thread; sets or clears FLAG_KEEP_SCREEN_ON on the module's
 * current activity (PluginSDKModule.applyKeepScreenOn).
 */
class ScreenOnRunnable(private val module: PluginSDKModule, private val on: Boolean, val kind: Int) : Runnable {
    override fun run() {
        PluginSDKModule.runKeepScreenOn(module, on)
    }
}
