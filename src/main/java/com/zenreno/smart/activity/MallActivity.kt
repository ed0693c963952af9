/*
 * Hosts a single mall fragment in a container; on first creation the fragment is built from the
 * launching intent's extras, and after recreation the existing one is reused. System callbacks are
 * passed on to that fragment and to React Native. Back presses go to the fragment first, and
 * permission results go to a one-shot listener stored by requestPermissions. Activity results from
 * two payment flows are only logged. Hilt wiring is done by hand through an activity component
 * manager and an injector listener registered in the constructor.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.zenreno.smart.R
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.utils.AppUiUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentContainerBinding
import app.logging.Logger2
import org.json.JSONObject

@AndroidEntryPoint
class MallActivity : BaseActivity(), PermissionAwareActivity, dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Set in onCreate, either to the restored fragment or to a new one; callbacks check
     * isInitialized first, since reading an unset lateinit throws.
     */
    lateinit var mallFragment: MallFragment

    private val bindingLazy = lazy { FragmentContainerBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The primary color is read again from the current theme, so the status bar matches the
        // theme after the configuration change.
        window.statusBarColor = AppUiUtils.getThemeColor(this, R.attr.colorPrimary, 0)
        if (::mallFragment.isInitialized) {
            mallFragment.initViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.statusBarColor = AppUiUtils.getThemeColor(this, R.attr.colorPrimary, 0)
        // Absent extras fall back to an empty path, no toolbar and the DISCOVER scene.
        val path = intent.getStringExtra("param_path") ?: ""
        val isUrl = intent.getBooleanExtra("param_is_url", false)
        val showToolbar = intent.getBooleanExtra("param_show_toolbar", false)
        val scene = intent.getStringExtra("param_scene") ?: "DISCOVER"
        // After recreation the restored mall page is kept, not a second one stacked on it.
        (supportFragmentManager.findFragmentById(R.id.container) as? MallFragment)?.let { mallFragment = it; return }
        mallFragment = MallFragment().apply {
            arguments = Bundle().apply {
                putString("param1", path)
                putBoolean("show_toolbar", showToolbar)
                putString("scene", scene)
            }
        }
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns, not during it.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, mallFragment)
            commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new extras; the fragment
        // built in onCreate is not rebuilt here.
        setIntent(intent)
    }

    override fun onStatusBarHeightChanged(statusBarHeight: Int) {

    }

    override fun onNavigationBarHeightChanged(navigationBarHeight: Int) {

    }

    override fun onBackPressed() {
        // The fragment consumes the press by returning true; if it returns false, or has not been
        // created, the default handling runs.
        if (!::mallFragment.isInitialized || !mallFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun viewName(): String = "MallActivity"

    // activity result callback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 returning result code 1024 is handled here. The result string is parsed
        // as JSON and its status fields are logged. A missing extra or bad JSON ends the branch
        // with at most a log line.
        if (requestCode == 100 && 1024 == resultCode) {
            Logger2.log("JDPayAuthor", "JDPayAuthor pay receive response")
            if (data == null) return
            val result = data.getStringExtra("jdpay_Result") ?: return
            try {
                val jsonObject = JSONObject(result)
                val payStatus = jsonObject.optString("payStatus")
                Logger2.log("JDPayAuthor", "pay response payStatus ${jsonObject.optString("payStatus")} errorCode  ${jsonObject.optString("errorCode")} extraMsg ${jsonObject.optString("extraMsg")}")
            }
            catch (e: Exception) {
                Log.e("JDPayAuthor", "response exception ${e.message}")
            }
        }

        // If it's 10, it's UnionPay.
        if (requestCode == 10) {
            val extras = data?.extras
            val payResult = extras?.getString("pay_result")
            Log.i("UnionPay", "UnionPay pay receive response payResult $payResult")
        }
    }

    // permission result
    private var permissionListener: PermissionListener? = null

    /**
     * The stored listener receives the result once and is then dropped, so a later result, for
     * this request or another, never reaches it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionListener?.let {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            permissionListener = null
        }
    }

    override fun requestPermissions(permissions: Array<out String>, requestCode: Int, listener: PermissionListener?) {
        // The listener is stored before the request so it is in place when the result arrives; a
        // second request made before then replaces it. The two-argument call below is the
        // framework's requestPermissions, not this override.
        permissionListener = listener
        requestPermissions(permissions, requestCode)
    }

    // Hilt injection, as ActivityInjectorListener (kind 3) expects it.
    @JvmField
    var injected = false

    /**
     * Created lazily on first use by generatedComponent or componentManager.
     */
    private val activityComponentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override fun componentManager() = activityComponentManager

    /**
     * Registered in the constructor because context-available listeners are dispatched during
     * ComponentActivity's onCreate; a listener added later would miss that dispatch.
     */
    init {
        addOnContextAvailableListener(com.zenreno.smart.activity.ActivityInjectorListener(this, 3))
    }

    companion object {
        /** Opens the mall page at [url] (the service centre's scene), with its title bar when asked. */
        @JvmStatic
        fun start(activity: android.app.Activity, url: String, showTitleBar: Boolean) =
            com.facebook.imagepipeline.request.OooO0O0_2.OooOOO(activity, url, showTitleBar, 0)
    }
}
