/*
 * Runs the launch screen: onCreate sizes the bottom text around the navigation bar, turns the
 * launch intent's extras into routing extras, then either opens EntryActivity or shows a cached
 * splash ad while the presenter's delayed runnable runs. The ad coroutine and onSplashTimeout both
 * report to jumpToHome, which opens HomeActivity only on the second report, carrying the routing
 * extras. The ad coroutine runs in adScope; jumpToHome and onDestroy cancel it once it exists. The
 * back key needs two presses within two seconds to exit the app.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.R
import com.zenreno.smart.sdk.bean.Advertisement
import com.zenreno.smart.view.ISplashView
import core.DeviceManager
import core.EventBusHolder
import databinding.ActivitySplashBinding
import event.CloseSplashEvent
import helper.ActivityStateHelper
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLauncher
import listener.DayClickListener2
import runnable.FrameChangeRunnable
import session.UserSession
import splash.SplashPresenter
import task.SplashStartRunnable
import toast.ToastUtil
import util.ColorResolver
import util.NetworkUtil
import util.ParamUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : BaseActivity(), ISplashView {

    /**
     * The binding is inflated on first access, so the first read of binding in onCreate creates
     * it.
     */
    private val bindingLazy = lazy { ActivitySplashBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value
    /**
     * A daemon Timer thread clears this flag while the main thread reads it, so the write must be
     * visible across threads.
     */
    @Volatile
    private var backPressedOnce = false
    companion object {
        private const val defaultCode = 0
    }
    /**
     * Only assigned in showAd, so every use checks isInitialized first; activities that never show
     * an ad never create it.
     */
    private lateinit var adScope: CoroutineScope
    /**
     * Counts calls to jumpToHome; the atomic increment gives exactly one caller the value 2 even
     * if the IO coroutine and the main thread report at the same moment.
     */
    private val jumpCounter = AtomicInteger(0)
    /**
     * Collects every routing key for HomeActivity; later writes replace earlier values with the
     * same key.
     */
    private val routeExtras = Bundle()

    private val presenterLazy = lazy { SplashPresenter(this, this) }
    private val presenter by presenterLazy

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseIntentRoute()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent carrying the brought-to-front flag closes this screen at once, before any view
        // is bound or any subscriber is registered.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0) {
            finish()
            return
        }
        assignColor(binding.root, false)
        EventBusHolder.register(this)

        sAppOnPause = false
        ActivityStateHelper.setActivityState(this, false)
        binding.skipButton.setOnClickListener(DayClickListener2(this))
        binding.versionText.text = "4.0.48"




        val lp = binding.bottomText.layoutParams as ViewGroup.MarginLayoutParams


        // Chooses a brand-specific global settings key that reports gesture navigation; a missing
        // or unmatched brand uses the first key.
        val isNavigationGestureEnabled = if (Build.BRAND.isNullOrEmpty()) {
                "navigationbar_is_min"
            } else if (Build.BRAND.equals("HUAWEI", ignoreCase = true)) {
                "navigationbar_is_min"
            } else if (Build.BRAND.equals("XIAOMI", ignoreCase = true)) {
                 "force_fsg_nav_bar"
            } else if (Build.BRAND.equals("vivo", ignoreCase = true) || Build.BRAND.equals("OPPO", ignoreCase = true)) {
                 "navigation_gesture_on"
            } else {
                 "navigationbar_is_min"
            }
        // A missing key returns the default 0, which counts as gesture navigation being off.
        val gestureSetting = Settings.Global.getInt(contentResolver, isNavigationGestureEnabled, 0)
        Log.d("AppUtil", "navigationGestureEnabled: val = $gestureSetting")
        val isEnabledGestureNavigation = gestureSetting != 0

        // Height of a visible navigation bar; 0 with gesture navigation or when no bar is shown
        val navigationBarHeight = if (!isEnabledGestureNavigation) {
            val display = windowManager.defaultDisplay
            val realSize = Point()
            val size = Point()
            display.getRealSize(realSize)
            display.getSize(size)
            // A height gap of more than 20 px between the real and usable display is taken to mean
            // a bar takes up screen space.
            val hasNavigationBar = realSize.y - size.y > 20
            Log.d("AppUtil", "getCurrentNavigationBarHeight: b = $hasNavigationBar")
            val navigationBarShown = resources.getIdentifier("navigation_bar_height", "dimen", "android") > 0
            Log.d("AppUtil", "getCurrentNavigationBarHeight: navigationBarShown = $navigationBarShown")
            if (hasNavigationBar && navigationBarShown) {
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            } else {
                0
            }
        } else {
            0
        }
        // Example: with gestures on, navigationBarHeight is 0, so the margin comes from
        // R.dimen.navigation_bar_height; only a measured visible bar selects
        // R.dimen.height_navigate.
        val bottomMargin = if (navigationBarHeight == 0) {
             resources.getDimensionPixelSize(R.dimen.navigation_bar_height)
        } else {
            resources.getDimensionPixelSize(R.dimen.height_navigate)
        }

        lp.setMargins(0, 0, 0, bottomMargin)
        lp.marginStart = 0
        lp.marginEnd = 0
        this.binding.bottomText.layoutParams = lp
        // The runnable gets the same margin and runs after the text view's next layout pass.
        binding.bottomText.post(FrameChangeRunnable(this, bottomMargin))

        // Routing extras must be parsed before any path can reach jumpToHome, which copies them
        // into the HomeActivity intent.
        parseIntentRoute()
        val splashPresenter = presenter
        // Uninitialized session or no logged-in user leads to EntryActivity; only a logged-in user
        // sees the ad and gets the delayed start runnable 200 ms later.
        if ((DeviceManager.getUserService() as UserSession).isInitialized()) {
            if (!RRHomeSdk.getUserManager().isUserLogin()) {
                splashPresenter.view.openEntry()
            } else {
                splashPresenter.view.showAd()
                splashPresenter.mHandler.postDelayed(SplashStartRunnable(splashPresenter), 200L)
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable()) {
                splashPresenter.view.showMessageRes(2131755409)
            }
            splashPresenter.view.openEntry()
        }
        window.setBackgroundDrawable(ColorDrawable(ColorResolver.resolveColor(this, 2130970078)))

    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate may finish early, before showAd has ever created the scope.
        if (::adScope.isInitialized) {
            adScope.cancel()
        }
        EventBusHolder.unregister(this)
    }

    /**
     * Maps the launch extras (push trigger and params) to the extras handed to HomeActivity.
     */
    fun parseIntentRoute() {

        intent.extras?.apply {
            // Missing keys yield an empty string, so an intent without a trigger falls to the else
            // branch.
            val trigger = getString("trigger", "")
            val params = getString("params", "")
            when (trigger) {
                "MARKETING" -> {
                    // A marketing push with a URL routes to that page with an empty title; without
                    // one it routes to the system message list.
                    val url = ParamUtil.getParam(params, "url")
                    if (TextUtils.isEmpty(url)) {
                        routeExtras.putString("goto_msg_system", "ignore")
                    }else{
                        routeExtras.putString("goto_msg_url", url)
                        routeExtras.putString("title", "")
                    }
                }

                "NOTIFICATION", "WARNING" -> {
                    val duid = ParamUtil.getParam(params, "duid")
                    routeExtras.putString("goto_device", duid)
                }

                "SYSTEM" -> {
                    routeExtras.putString("goto_msg_system","ignore" )

                }

                "SHARE" -> {
                    routeExtras.putString("goto_msg_share","ignore" )

                }

                else -> {

                    // Extras without a known trigger route by devId first, then by an FCM message
                    // id, and otherwise are all copied unchanged.
                    val devId = getString("devId")
                    if (!devId.isNullOrEmpty()) {
                        routeExtras.putString("goto_device", getString("devId"))
                    }else{
                        val messageId = getString("google.message_id")//fcm 推送消息
                        if(!messageId.isNullOrEmpty()){
                            routeExtras.putString("goto_msg", "ignore")
                        }else{
                            routeExtras.putAll(this)
                        }

                    }

                }
            }
        }

    }

    override fun showAd() {
        // A fresh IO scope is made on each call; it is cancelled by jumpToHome or onDestroy.
        adScope = CoroutineScope(Dispatchers.IO)
        adScope.launch {
            try {
                // A null user or id yields the literal text "null" in the file name, so no cached
                // list matches a real user.
                val uuid = (DeviceManager.getUserService() as UserSession).run { user?.rruid }
                val file = File("${filesDir.absolutePath}${File.separator}ad/${uuid}_ad.json")
                if (file.isFile) {
                    val jsonContent = file.readText()
                    val adList = JSON.parseArray(jsonContent, Advertisement::class.java)
                    if (!adList.isNullOrEmpty()) {
                        val currentTime = System.currentTimeMillis()
                        // Takes the first ad in list order that is a splash screen, has not
                        // expired, and has its image file on disk.
                        val validAd =adList.firstOrNull { ad ->
                                ad.type == "SPLASH_SCREEN" && ad.endTime > currentTime && File("${filesDir.absolutePath}${File.separator}ad/${ad.id}").exists()
                            }

                        if (validAd != null) {
                            val bitmap = BitmapFactory.decodeFile("${filesDir.absolutePath}${File.separator}ad/${validAd.id}")
                            // Layout and countdown run on the main thread; isActive skips the view
                            // changes if the scope was cancelled during decoding.
                            withContext(Dispatchers.Main) {
                                if (isActive) {
                                    binding.skipButton.visibility = View.VISIBLE
                                    val adImage = binding.adImage
                                    val layoutParams = adImage.layoutParams
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    adImage.layoutParams = layoutParams
                                    adImage.scaleType = ImageView.ScaleType.MATRIX
                                    val matrix = Matrix()
                                    val scaleX = ActivityStateHelper.getScreenWidth().toFloat() / bitmap.width
                                    ActivityStateHelper.measureScreenHeight()
                                    val scaleY = ActivityStateHelper.screenHeight.toFloat() / bitmap.height
                                    // The larger factor makes the image cover the screen. Example:
                                    // a 1080x1920 bitmap on a 1080x2340 screen gives scaleX 1.0
                                    // and scaleY 1.21875, so scale is 1.21875.
                                    val scale = max(scaleX, scaleY)
                                    matrix.setScale(scale, scale)

                                    // Centres horizontally; with the example the scaled width is
                                    // 1316, so dx is (1080 - 1316) shr 1 = -118 and the image
                                    // shifts left. There is no vertical offset, so any vertical
                                    // overflow is cut off at the bottom.
                                    val dx = (ActivityStateHelper.getScreenWidth()- (bitmap.width * scale).toInt()) shr 1
                                    matrix.postTranslate(dx.toFloat(), 0f)
                                    adImage.imageMatrix = matrix

                                    adImage.setImageBitmap(bitmap)
                                    // 设置全面屏适配
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        val layoutParams = window.attributes
                                        layoutParams.layoutInDisplayCutoutMode =
                                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                        window.attributes = layoutParams
                                    }

                                    //确保内容被铺满整个屏幕
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        window.setDecorFitsSystemWindows(false)
                                        window.insetsController?.apply {
                                            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                                        }
                                    } else {
                                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                                    }



                                    // A click first adds the H5 link target and title, then counts
                                    // as one report to jumpToHome.
                                    adImage.setOnClickListener {
                                        if (validAd.action == "H5_LINK") {
                                            routeExtras.putString("goto_url", validAd.url)
                                            routeExtras.putString("title", validAd.title)
                                        }
                                        jumpToHome()
                                    }
                                }
                                // Shows a five-second countdown; if jumpToHome cancels the scope,
                                // delay throws and the loop stops.
                                for (i in 5 downTo 1) {
                                    binding.skipButton.text = getString(R.string.s380, i)
                                    delay(1000)
                                }
                                // Reports when the countdown ends; after an earlier click this is
                                // the second report and opens HomeActivity.
                                jumpToHome()
                            }
                            // Skips the fallback report below, since the countdown has already
                            // reported.
                            return@launch
                        }
                    }
                }
                // Without a usable ad, the coroutine reports at once, so HomeActivity waits only
                // for the other report.
                jumpToHome()
            } catch (e: Exception) {
                // Cancellation is not treated as a failure; any other error still reports so the
                // screen can move on.
                if(e !is CancellationException){
                    jumpToHome()
                }

            }
        }
    }


    override fun openEntry() {
        startActivity(
            Intent(this, EntryActivity::class.java).apply {
                this@SplashActivity.intent?.extras?.let {
                    putExtras(it)
                }
            }
        )
        finish()
    }

    override fun onSplashTimeout() {
        jumpToHome()
    }

    /**
     * Opens HomeActivity on the second call.
     */
    private fun jumpToHome() {
        // Opens HomeActivity only when the counter reaches exactly 2. Example: the ad path reports
        // (1), onSplashTimeout reports (2) and HomeActivity opens; a later click makes 3 and does
        // nothing.
        if (jumpCounter.incrementAndGet() == 2) {
            if (::adScope.isInitialized) {
                adScope.cancel()
            }
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtras(routeExtras)
            // Clear-top with single-top reuses a running HomeActivity and removes activities above
            // it rather than stacking a new copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityLauncher.launch(this, intent, true)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 with RESULT_OK passes the returned "version" extra to the presenter; any
        // other result for 100 opens EntryActivity and shows a message.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.checkVersion(data!!.getStringExtra("version"))
        } else if (requestCode == 100) {
            presenter.view.openEntry()
            presenter.view.showMessageRes(2131755408)
        }
    }

    override fun showMessage(message: CharSequence) {
        // Toasts are skipped once the activity is finishing.
        if (!isFinishing) {
            ToastUtil.showToast(this, message)
        }
    }

    override fun showMessageRes(resId: Int) {
        if (!isFinishing) {
            ToastUtil.showToastRes(this, resId)
        }
    }

    /**
     * Any CloseSplashEvent posted while subscribed closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseSplashEvent?) {
        this.finish()
    }

    override fun onBackPressed() {
        // A second press while the flag is still set exits the app and closes this screen.
        if (backPressedOnce) {
            ActivityStateHelper.exitApp()
            finish()
            return
        }
        backPressedOnce = true
        showMessageRes(R.string.exit_app_double_confirm_back_2_hous_add)
        val timer = Timer(true)
        // After 2000 ms the daemon timer clears the flag and cancels itself, so a later press
        // starts over.
        timer.schedule(object : TimerTask() {
            override fun run() {
                backPressedOnce = false
                timer.cancel()
            }
        }, 2000)
    }

    override fun viewName(): String {
        return "SplashActivity"
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
