/*
 * Hosts a React Native screen for one device, whose DeviceSummary and option bundle arrive as
 * intent extras before the base class is created. On creation the activity adds the current colour
 * mode to the launch options and hands them to its delegate. It then attaches to the device's RPC
 * manager and opens a loop under its own instanceId, which onDestroy closes. The lifecycle
 * callbacks also hide and restore the home view, time each resumed stretch for tracking, and
 * record display and inset sizes.
 */
package com.zenreno.smart.react

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import mqtt.dedup.DeviceCache
import com.facebook.react.ReactActivityDelegate
import com.zenreno.smart.sdk.HomeEvent
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.launch
import app.logging.Logger2

class RNActivity : ReactActivityBase() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    lateinit var device: DeviceSummary
    lateinit var rpcManager: RpcManagerBase
    lateinit var options: Bundle
    /**
     * Taken from the shared counter and passed to both startLoop and endLoop, so this instance
     * ends the same loop it started.
     */
    val instanceId = RpcManagerBase.nextSessionId.getAndIncrement()
    /**
     * Set in onResume and read in onPause: resumed at 1,000,000 ms and paused at 1,004,500 ms
     * gives a stay of 4,500 ms.
     */
    var resumeTimeMillis = DEFAULT_ZERO.toLong()
    /**
     * Makes finish() restore home visibility at most once, even if finish is called several times.
     */
    var finished = false

    private fun makeStatusBarTransparent() {
        // V3 devices return early and keep whatever window flags they already have.
        if (device?.protocolVersion == ProtocolVersion.V3.pv) {
            //is v3
            return
        }

        var flags = window.decorView.systemUiVisibility

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Layout flags let content draw under the status bar; clearing HIDE_NAVIGATION keeps the
        // navigation bar shown.
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return RNActivityDelegate(this)
    }

    override val mainComponentName: String?
        get() = "App"

    override fun viewName(): String {
        return "RNActivity"
    }

    /**
     * RTL layouts use the mirrored enter and exit animations, so the screen slides out toward the
     * side it came from.
     */
    override fun invokeDefaultOnBackPressed() {
        super.invokeDefaultOnBackPressed()
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        overridePendingTransition(
            if (isRtl) R.anim.plugin_enter_right else R.anim.plugin_enter_left,
            if (isRtl) R.anim.plugin_exit_left else R.anim.plugin_exit_right
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ActivityDisplayUtil.updateDisplay()

        val intent =  Intent("onConfigurationChanged");
        // Limiting the broadcast to this app's package keeps other apps from receiving the
        // configuration.
        intent.setPackage(packageName)
        intent.putExtra("newConfig", newConfig)
        sendBroadcast(intent)
    }
    override fun onCreate(
        savedInstanceState: Bundle?) {
        val extras = intent.extras
        // Throws if the "device" extra is missing, because device is a non-null lateinit.
        device = extras?.getParcelable("device")!!
        options = extras?.getBundle("option") ?: Bundle()
        options.putString(
            "colorMode",
            if (AppUiUtils.isDarkModeEnabled(this)) "dark" else "light"
        )
        (mDelegate as RNActivityDelegate).launchOptions = options
        super.onCreate(savedInstanceState)
        val device = this.device!!
        // Locking on the class object stops two activities from looking up or creating a manager
        // for a duid at the same moment.
        rpcManager = synchronized(RpcManagerBase::class.java) {
            val duid = device.duid
            Logger2.d("RpcManager", "instance from RNActivity($duid)")
            RpcManagerBase.getInstance(duid)
        }
        rpcManager.startLoop(instanceId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params=window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes=params
        }

        SdkHelper.createHomeViewModel().homeVisibility.postValue(false)
        Logger2.d("RNActivity", "RN页面已创建: ${this.device!!.duid}")
        // Device not cached yet: the activity was opened right as the app started
        if (null == DeviceCache.getInstance().getDevice(this.device!!.duid)){
            Logger2.w("RNActivity","启动Application就打开RNActivity了")
            val homeViewModel = SdkHelper.createHomeViewModel()
            val event = HomeEvent(8)
            homeViewModel.sendEvent(event)

            lifecycleScope.launch {
                val entry = this@RNActivity.applicationContext.run {
                    EntryPointAccessor.get(
                        this,
                        SingletonEntryPoint::class.java
                    )
                }
                entry.userPreferenceRepository.checkAgreementV1()
            }
        }
    }

    override fun onDestroy() {
        val oldInstanceId=instanceId
        try {
            super.onDestroy()
            Logger2.d("RNActivity", "RN页面已销毁: ${device?.duid}")
        } finally {
            // Placed in finally, so the loop still ends even if super.onDestroy throws.
            rpcManager.endLoop(oldInstanceId)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.i("RNActivity", "onNewIntent: ${device?.duid} new: ${intent.extras?.getParcelable<DeviceSummary>("device")?.duid}")
    }

    override fun onPause() {
        super.onPause()
        val session_id = TrackHelper.sessionId
        // Milliseconds since the last onResume, narrowed to Int; the record time is in seconds.
        var currently_play_duration = (System.currentTimeMillis() - resumeTimeMillis).toInt()
        val sessionStat =  Statistic.SessionStat.newBuilder()
            .setRecordTime(System.currentTimeMillis()/1000)
            .setPluginStayMillisecond(currently_play_duration)
            .build()
        TrackHelper.trackEvent(sessionStat, true)
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun finish() {
        super.finish()
        if (!finished){
            finished = true
            // Home visibility is restored only while DeviceManager.sequence is non-zero.
            if (DeviceManager.sequence != 0L){
                SdkHelper.createHomeViewModel().homeVisibility.postValue(true)
            }
        }
    }

    override fun onNavigationBarHeightChanged(height: Int) {
        super.onNavigationBarHeightChanged(height)
        // The stored display height becomes the real height minus the reported bar height: 2400
        // real minus 120 gives 2280, and the 120 is saved as "bottomInset" for the current host.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        ActivityDisplayUtil.realHeight = size.y
        Logger2.d(
            "AppUtil",
            "checkWindowSizeForRNActivity realHeight: ${size.y}"
        )
        display.getSize(size)
        ActivityDisplayUtil.displaySize = size

        AppPreferences.setMiscInt(
            ActivityDisplayUtil.getCurrentHost(), height,
            "bottomInset"
        )
        ActivityDisplayUtil.displaySize.y = ActivityDisplayUtil.realHeight - height
    }

    /**
     * Each of the three setContentView overloads applies the status-bar setup again after the
     * content view is set.
     */
    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        makeStatusBarTransparent()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        makeStatusBarTransparent()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        makeStatusBarTransparent()
    }
}
