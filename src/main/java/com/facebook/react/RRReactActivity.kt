/*
 * Hosts a React Native screen inside a tracked activity and forwards lifecycle, input, permission
 * and configuration callbacks to a lazily created ReactActivityDelegate. onCreate may bail out
 * early and relaunch the app when no home screen is visible; a flag set there stops onDestroy from
 * tearing down a delegate that never started. After a normal start, a loading dialog stays up
 * until the React root view gets its first child. System bar padding and day/night colours are
 * kept in step through LiveData observers and onConfigurationChanged. Activity-for-result requests
 * are queued and answered through one registered launcher.
 */
package com.facebook.react

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.TrackedActivity
import com.zenreno.smart.react.LaunchedInfoCallback
import com.zenreno.smart.react.LaunchedInfoHolder
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.refactor.extensions.getBarInsetsLiveData
import com.zenreno.smart.refactor.extensions.getStatusBarHeightLiveData
import com.zenreno.smart.refactor.extensions.hasBarInsetsTag
import com.zenreno.smart.refactor.extensions.setContentBottomPadding
import com.zenreno.smart.refactor.extensions.setLightNavigationBar
import com.zenreno.smart.refactor.extensions.setLightStatusBar
import com.zenreno.smart.refactor.extensions.setupEdgeToEdge
import com.zenreno.smart.utils.AppUiUtils
import app.logging.Logger2
import java.util.ArrayDeque

/**
 * Base Activity for React Native applications.
 */
abstract class RRReactActivity : TrackedActivity(), DefaultHardwareBackBtnHandler,
    PermissionAwareActivity,
    PluginActivityInterface {
    /**
     * Returns the [ReactActivityDelegate] this activity uses to hook into React Native.
     */
    val mDelegate: ReactActivityDelegate by lazy {
        // Runs on first access, so a subclass override of createReactActivityDelegate (and of
        // mainComponentName) is what builds the delegate.
        createReactActivityDelegate()
    }
    /**
     * Set once the React root view has a child; stops onStart from attaching the hierarchy
     * listener again.
     */
    private var contentShowed = false

    /**
     * Whether the activity finished itself in onCreate() before the `ReactActivityDelegate` instance was created.
     */
    var finishBeforeDelegateCreate = false
        /**
         * Written only by onCreate on its early-exit path.
         */
        private set
    open fun createReactActivityDelegate(): ReactActivityDelegate {
        return ReactActivityDelegate(this, mainComponentName)
    }

    /**
     * The portrait bottom padding of the content view, saved on the first switch to landscape and
     * put back on return to portrait; 0 means nothing saved yet.
     */
    private var paddingBottom = 0

    /**
     * Stays null if onCreate returns early, in which case launchStartActivityForResult does
     * nothing.
     */
    private var startActivityForResult: ActivityResultLauncher<Intent>? = null
    /**
     * Pending launches used as a stack: results are paired with the most recent entry, so launches
     * A then B give the first incoming result to B's callback.
     */
    private val launchedInfos = ArrayDeque<LaunchedInfoHolder>()
    private var currentPortrait = true

    open val mainComponentName: String?
        get() = null

    val reactNativeHost: ReactNativeHost
        /**
         * Get the current [ReactNativeHost] used by the application.
         */
        get() = mDelegate.getReactNativeHost()

    val reactInstanceManager: ReactInstanceManager
        /**
         * Get the [ReactInstanceManager] used by this app.
         */
        get() = mDelegate.getReactInstanceManager()

    /**
     * Subclasses return false to skip the home-screen check in onCreate.
     */
    open fun ifCheckHomeExist(): Boolean {
        return true
    }

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass gets no saved state, while the delegate below still receives
        // savedInstanceState.
        super.onCreate(null)
        // With no home screen visible, the app's launch intent is started and this activity
        // finishes before the delegate, launcher or system bars are set up.
        if (ifCheckHomeExist() && !ActivityDisplayUtil.isHomeActivityVisible()) {
            finishBeforeDelegateCreate = true
            Logger2.info(
                "RRReactActivity",
                "onCreate HomeActivityExist false finish self and relaunch app"
            )
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
            finish()
            return
        }
        startActivityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    if (result == null) {
                        return
                    }
                    // Takes the newest pending request; an empty queue means the result matches no
                    // request made through launchStartActivityForResult.
                    val info = launchedInfos.pollLast()
                    if (info == null) {
                        Logger2.warn(
                            "RRReactActivity",
                            "No Activities were started for result for $this"
                        )
                        return
                    }

                    val requestId = info.requestId
                    val callback = info.callback
                    callback?.onLaunchResult(requestId, result.resultCode, result.data)
                }
            }
        )
        // The dialog is shown before the delegate loads content, and onStart hides it once React
        // adds a view.
        showLoading()
        mDelegate.onCreate(savedInstanceState)
        initSystemBar()
    }

    @Override
    public override fun onStart() {
        super.onStart()
        if (!contentShowed) {
            val decorView = getWindow().decorView
            val group = decorView.findViewById<ViewGroup>(android.R.id.content)
            // Takes the first child of the content frame as the React root view.
            val reactRootView = group!!.getChildAt(0) as ViewGroup
            // 首个子 View 加入后关闭加载框
            reactRootView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (!contentShowed) {
                        contentShowed = true
                        reactRootView.setOnHierarchyChangeListener(null)
                        hideLoading()
                        Log.d("RRReactActivity", "ReactNative ReactRootView onViewAdded")
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
        }
    }

    @Override
    public override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    @Override
    public override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    @Override
    public override fun onDestroy() {
        Logger2.debug(
            "RRReactActivity",
            "onDestroy mDelegate $mDelegate"
        )
        super.onDestroy()
        // The delegate's teardown runs only when onCreate reached mDelegate.onCreate.
        if (!finishBeforeDelegateCreate) {
            mDelegate.onDestroy()
        }
    }

    @Override
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDelegate.onActivityResult(requestCode, resultCode, data)
    }

    @Override
    public override fun onBackPressed() {
        // React gets the first chance to handle back; the default back behaviour runs only when
        // the delegate reports it was not handled.
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed()
        }
    }

    @Override
    public override fun onNewIntent(intent: Intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent)
        }
    }

    @Override
    public override fun requestPermissions(
        permissions: Array<String>, requestCode: Int,
        listener: PermissionListener?
    ) {
        mDelegate.requestPermissions(permissions, requestCode, listener)
    }

    @Override
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Override
    public override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The delegate is asked first, and the superclass is only called if the delegate returns
        // false.
        return (mDelegate.onKeyUp(keyCode, event)
                || super.onKeyUp(keyCode, event))
    }

    @Override
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return (mDelegate.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event))
    }

    @Override
    public override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return (mDelegate.onKeyLongPress(keyCode, event)
                || super.onKeyLongPress(keyCode, event))
    }

    @Override
    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mDelegate.onWindowFocusChanged(hasFocus)
    }

    @Override
    public override fun invokeDefaultOnBackPressed() {
        // Calls the superclass directly so that going back through onBackPressed does not pass
        // through the delegate again.
        super.onBackPressed()
    }

    @Override
    public override fun launchStartActivityForResult(
        intent: Intent, requestCode: Int,
        options: Bundle?, callback: LaunchedInfoCallback
    ) {
        // Records the request code and callback before launching so the result callback in
        // onCreate can match them; options travel in the contract's options extra.
        if (startActivityForResult != null) {
            val info = LaunchedInfoHolder(requestCode, callback)
            launchedInfos.addLast(info)
            if (options != null) {
                intent.putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, options)
            }
            startActivityForResult!!.launch(intent)
        }
    }

    fun loadApp(appKey: String?) {
        mDelegate.loadApp(appKey)
    }

    fun showLoading() {
        // The dialog's callback leads to onBackPressed, so leaving the loading state goes through
        // the same back handling as a key press.
        AppUiUtils.showLoadingDialog(this) { _ ->
            onBackPressed()
        }
    }

    fun hideLoading() {
        if (AppUiUtils.isDialogShowing()) {
            AppUiUtils.dismissDialog()
        }
    }

    private fun initSystemBar() {
        // 启用边到边
        setupEdgeToEdge()

        // Whatever height is reported, top padding of the content view is reset to 0 when it
        // changes, leaving the status bar area to edge-to-edge drawing.
        getStatusBarHeightLiveData().distinctUntilChanged()
            .observe(this, Observer { integer: Int? ->
                val rootView = findViewById<View>(android.R.id.content)!!
                rootView.setPaddingRelative(rootView.paddingStart, 0, rootView.paddingEnd, rootView.paddingBottom)
            })
        getBarInsetsLiveData().distinctUntilChanged()
            .observe(this, Observer { integer: Int? ->
                Logger2.debug("RRReactActivity", "initSystemBar navigationBarHeight changed height: $integer")
                // distinctUntilChanged keeps repeated equal heights from reapplying the bottom
                // padding.
                onNavigationBarHeightChanged(integer!!)
            })
    }

    /**
     * Subclasses may override to lay out the navigation bar area another way.
     */
    open fun onNavigationBarHeightChanged(height: Int) {
        setContentBottomPadding(height)
    }

    /**
     * currentPortrait records the last orientation handled, so each branch acts only on a real
     * change and only when the activity carries the bar-insets tag.
     */
    private fun handleOrientationConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (currentPortrait && hasBarInsetsTag(this)) {
                    //横屏下去掉content的bottom padding
                    val contentView = findViewById<View>(android.R.id.content)!!
                    // Saved only while the stored value is still 0, so the first non-zero padding
                    // seen is the one restored, e.g. 48 saved, content set to 0 in landscape, 48
                    // restored in portrait.
                    if (paddingBottom == 0) {
                        paddingBottom = contentView.paddingBottom
                    }
                    if (paddingBottom > 0) {
                        contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, 0)
                    }
                }
                currentPortrait = false

            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // Restores the saved padding only when coming back from landscape and a non-zero
                // value was saved.
                if (!currentPortrait && paddingBottom > 0 && hasBarInsetsTag(this)) {
                    //设置navigation组件竖屏下bottom
                    val contentView = findViewById<View>(android.R.id.content)!!
                    contentView.setPadding(
                        contentView.paddingLeft,
                        contentView.paddingTop,
                        contentView.paddingRight,
                        paddingBottom
                    )
                }
                currentPortrait = true
            }
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A copy is made so the night-mode override reaches React without changing the
        // configuration object handed to this method.
        val newconfig = Configuration(newConfig)

        // 按应用设置的夜间模式覆盖 uiMode
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // With -1 the system uiMode is kept; 2 forces the night flag and any other value forces
        // the not-night flag, keeping the other uiMode bits: uiMode 0x11 with mode 2 becomes 0x01
        // | 0x20 = 0x21.
        if (nightMode != -1) {
            newconfig.uiMode =
                (if (nightMode == 2) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                        (newconfig.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }


        val reactConfigOverride = newconfig
        mDelegate.onConfigurationChanged(reactConfigOverride)

        // The window background, status bar and navigation bar are refreshed from the current
        // theme after each configuration change.
        getWindow().setBackgroundDrawable(ColorDrawable(getColor(R.color.cw_surface_default)))

        val isDarkeEnable = AppUiUtils.isDarkModeEnabled(this)
        //变更系统状态栏颜色
        setLightStatusBar(this, !isDarkeEnable)
        //变更底部导航栏颜色
        setLightNavigationBar(this, !isDarkeEnable)

        // Uses the unmodified configuration, as only its orientation is read.
        handleOrientationConfigurationChanged(newConfig)
    }

    abstract override fun viewName(): String
}
