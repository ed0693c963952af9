/*
 * Bridges the app's dark-mode setting to React Native as the "RRPluginDarkMode" module. On
 * construction it captures the system night mode, registers for host lifecycle events and
 * registers a receiver for "onConfigurationChanged" broadcasts. Both host resume and that
 * broadcast funnel into notifyForChange, which combines the stored "dark-mode" preference with the
 * current system mode. It emits "themeDidChange" and restyles the system bars only when that
 * combination differs from the last one sent. JS setters run on a main-thread coroutine scope and
 * delegate to a Hilt-provided DarkModeModule, and teardown cancels that scope and unregisters the
 * receiver.
 */
package com.zenreno.smart.react

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.extensions.hasBarInsetsTag
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.Logger

@ReactModule(name = RRDarkModeModule.NAME)
class RRDarkModeModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context),
    LifecycleEventListener,
    CoroutineScope {

    companion object {
        const val NAME = "RRPluginDarkMode"

        /**
         * Makes system bar icons dark on a light theme and light on a dark theme. Below R it
         * toggles systemUiVisibility flags, and the navigation-bar flag is only touched from O
         * upward. From R it calls setSystemBarsAppearance(value, mask), where a value of 0 clears
         * the masked bit. A null insetsController makes those calls no-ops.
         */
        private fun applyStyle(activity: Activity, isDarkMode: Boolean) {
            val decorView = activity.window.decorView
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                var flags = decorView.systemUiVisibility
                flags = if (!isDarkMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        flags and (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
                    } else {
                        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
                decorView.systemUiVisibility = flags
            } else {
                if (isDarkMode) {
                    activity.window.insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                    activity.window.insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                } else {
                    activity.window.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                    activity.window.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    )
                }
            }
            // Activities that carry the bar-insets tag keep their own navigation bar color; all
            // others are reset to the theme color, with 0 as the fallback.
            if (!activity.hasBarInsetsTag()) {
                // 2130970434：主题中的导航栏颜色属性
                activity.window.navigationBarColor =
                    AppUiUtils.getThemeColor(activity, 2130970434, 0)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the scope is cancelled in
     * onCatalystInstanceDestroy.
     */
    private val moduleScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override val coroutineContext: CoroutineContext
        get() = moduleScope.coroutineContext

    /**
     * -1 means the night mode has not been read yet; initDarkMode fills this in once.
     */
    private var initialMode: Int = -1
    private var lastEmittedMode: Int = -1
    private var lastEmittedAppMode: Int = Int.MIN_VALUE
    private val TAG = "RRDarkModeModule"

    private val receiver: Receiver = Receiver(this)

    /**
     * Guards against double registration and against unregistering a receiver that was never
     * registered, which throws IllegalArgumentException.
     */
    private var hasRegister = false

    /**
     * 通过 Hilt 单例入口获取实现。
     */
    private fun getImpl(): DarkModeModule {
        // Resolved on every call through the application-level entry point rather than cached in a
        // field.
        val context = reactApplicationContext.applicationContext
        return EntryPointAccessors.fromApplication(
            context, SingletonEntryPoint::class.java
        ).reactBridge
    }

    /**
     * initDarkMode must run first so that getConstants and the first notifyForChange see a filled
     * initialMode and lastEmittedMode.
     */
    init {
        initDarkMode()
        context.addLifecycleEventListener(this)
        register()
    }

    /**
     * Uses initialMode captured at construction, not the live configuration, so later changes
     * reach JS only through themeDidChange. For example, FOLLOW_SYSTEM with initialMode NIGHT_YES
     * gives "dark", DARK_MODE always gives "dark", and every other value, NORMAL_MODE included,
     * gives "light".
     */
    override fun getConstants(): MutableMap<String, Any> {
        val r = HashMap<String, Any>()
        val mode = AppPreferences.getImportantInt(context, DarkMode.DEFAULT.mode, "dark-mode")
        val colorScheme =
            if (mode == DarkMode.FOLLOW_SYSTEM.mode && initialMode == Configuration.UI_MODE_NIGHT_YES) {
                "dark"
            } else if (mode == DarkMode.DARK_MODE.mode) {
                "dark"
            } else {
                "light"
            }
        r["colorScheme"] = colorScheme
        return r
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun setColorModel(mode: String) {
        launch {
            try {
                getImpl().setColorMode(mode)
            } catch (e: Exception) {
                GeneralUtils.logMessage("setColorMode failed: ", e.message, TAG)
            }
        }
    }

    @ReactMethod
    fun getColorModel(promise: Promise) {
        val impl = getImpl()
        val mode = AppPreferences.getImportantInt(impl.context, DarkMode.DEFAULT.mode, "dark-mode")
        val colorMode = when (mode) {
            DarkMode.NORMAL_MODE.mode -> "light"
            DarkMode.DARK_MODE.mode -> "dark"
            else -> "default"
        }
        Logger.debug("RRDarkModeModuleImpl", "getColorMode $colorMode")
        promise.resolve(colorMode)
    }

    @ReactMethod
    fun getColorScheme(promise: Promise) {
        val mode = AppPreferences.getImportantInt(context, DarkMode.DEFAULT.mode, "dark-mode")
        val colorScheme =
            if ((mode == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isNightModeContext(context)) || mode == DarkMode.DARK_MODE.mode) {
                "dark"
            } else {
                "light"
            }
        Logger.debug(TAG, "getColorScheme $colorScheme")
        promise.resolve(colorScheme)
    }

    @ReactMethod
    fun setCardStyle(mode: Int) {
        launch {
            try {
                val impl = getImpl()
                Logger.debug("RRDarkModeModuleImpl", "setCardStyle: $mode")
                impl.repository.saveHomeCardMode(mode)
            } catch (e: Exception) {
                GeneralUtils.logMessage("setCardStyle failed: ", e.message, TAG)
            }
        }
    }

    @ReactMethod
    fun getCardStyle(promise: Promise) {
        // On success the implementation resolves the promise itself; the coroutine only supplies
        // the fallback.
        launch {
            try {
                getImpl().getCardStyle(promise)
            } catch (e: Exception) {
                GeneralUtils.logMessage("getCardStyle failed: ", e.message, TAG)
                // 失败时兜底返回 0，不直接 reject promise
                promise.resolve(0)
            }
        }
    }

    @ReactMethod
    fun addListener(eventName: String?) {
        // Keep: required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
        // Keep: required for RN built in Event Emitter Calls.
    }

    @ReactMethod
    fun setStyle(isDarkMode: Boolean) {
        val activity = currentActivity ?: return
        UiThreadUtil.runOnUiThread {
            applyStyle(activity, isDarkMode)
        }
    }

    /**
     * Cancelling first stops pending launches from touching the implementation after teardown.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        this.cancel()
        context.removeLifecycleEventListener(this)
        if (hasRegister) {
            context.unregisterReceiver(receiver)
            hasRegister = false
        }
    }

    /**
     * Resuming re-checks the state, so changes made while the app was in the background are still
     * delivered.
     */
    override fun onHostResume() {
        notifyForChange()
    }

    override fun onHostPause() {

    }

    override fun onHostDestroy() {

    }

    private fun initDarkMode() {
        if (initialMode != -1) {
            return
        }
        // Falls back to the application context when no activity exists yet. Masking leaves only
        // the NIGHT_YES, NIGHT_NO or NIGHT_UNDEFINED bits.
        val dayNightMode = (currentActivity ?: context)
            .resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        initialMode = dayNightMode
        lastEmittedMode = dayNightMode
    }

    /**
     * 在 Activity resume 与系统配置广播两条路径上都会被调用。
     * 通过记忆 `lastEmittedMode / lastEmittedAppMode` 去重：
     * - 首次 resume 时，`lastEmittedMode` 初始化为 initialMode、`lastEmittedAppMode` 初始化为 Int.MIN_VALUE，
     *   即便系统配置与初始一致也至少发一次，让前端拿到"基线"事件。
     * - 后续若 (isNight, appMode) 任一组合没变，直接 return。
     * 非 NORMAL_MODE 且 systemMode == UI_MODE_NIGHT_YES 时也归为 dark。
     */
    private fun notifyForChange() {
        val activity = currentActivity ?: return
        // getJSModule needs an active instance. When it is missing, the stored state stays
        // unchanged, so the next call retries.
        if (context.hasActiveCatalystInstance()) {
            val mode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val appMode = AppPreferences.getImportantInt(context, DarkMode.DEFAULT.mode, "dark-mode")
            // For example, DARK_MODE while the system is in day mode gives true, and NORMAL_MODE
            // while the system is in night mode gives false.
            val isNight = (appMode == DarkMode.DARK_MODE.mode || (appMode != DarkMode.NORMAL_MODE.mode && mode == Configuration.UI_MODE_NIGHT_YES))
            val expectedMode = if (isNight) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            // 去重：任一项变化才下发事件
            if (expectedMode == lastEmittedMode && appMode == lastEmittedAppMode) return
            // Updated before emitting, so a broadcast that arrives mid-call with the same state is
            // dropped.
            lastEmittedMode = expectedMode
            lastEmittedAppMode = appMode
            Logger.debug(TAG, "notifyForChange dark=$isNight appMode=$appMode systemMode=$mode")
            val emitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            val params = Arguments.createMap().apply {
                putString("colorScheme", if (isNight) "dark" else "light")
            }
            // setStyle only posts work to the UI thread, so the bars may update after the event
            // has been sent.
            setStyle(isNight)
            emitter.emit("themeDidChange", params)
        }
    }

    private fun register() {
        if (hasRegister) {
            return
        }
        // Listens for the app-defined action "onConfigurationChanged" on the React application
        // context; on O and above the RECEIVER_NOT_EXPORTED flag is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, IntentFilter("onConfigurationChanged"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter("onConfigurationChanged"))
        }
        hasRegister = true
    }

    /**
     * Ignores the intent's contents; any matching broadcast simply triggers a fresh comparison in
     * notifyForChange.
     */
    class Receiver(val module: RRDarkModeModule) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            module.notifyForChange()
        }
    }
}
