/*
 * Exposes native app functions to JavaScript in a WebView that hosts the mall pages, and is bound
 * to one WebView, its host Fragment and that Fragment's Activity. Synchronous calls such as the
 * token and agreement queries block the calling bridge thread with runBlocking until the network
 * call returns, and turn any failure into an empty string or false. Asynchronous calls such as
 * permission, location and service checks answer by running a page-supplied callback function
 * through evaluateJavascript on the UI thread. Calls that need a result from another screen
 * register a one-shot launcher on the host activity's result registry, which unregisters itself in
 * its callback. Page-changing work such as tab bar visibility, back navigation and jumps is posted
 * to the UI thread.
 */
package com.zenreno.smart.container.web

import kotlinx.serialization.builtins.nullable
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.DiscoverMallType
import com.zenreno.smart.refactor.data.models.GeneralJumpInfo
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.refactor.extensions.getStatusBarHeightValue
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.refactor.usecase.NoJump
import com.zenreno.smart.refactor.usecase.SplashScreen2
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.bean.isAccept
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.StatDataUtils
import com.zenreno.smart.utils.LogUtils as ErrorReporter
import com.zenreno.smart.utils.LocationRequests
import com.zenreno.smart.utils.NotificationUtil
import com.zenreno.smart.utils.SystemSettingsUtils
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.widget.webview.BaseJSInterface
import entrypoint.EntryPointAccessor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.logging.Logger2
import plugin.PluginFileResultHandler
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * 调用native提供的方法：
 */
@Keep
@Deprecated("")
class MallJsInterface(
    internal val webview: WebView,
    private val host: Fragment,
    private val activity: Activity = host.requireActivity()
) : BaseJSInterface(
    host.requireContext()
) {

    /**
     * Resolved from the application's singleton entry point on first access, and read only by
     * getUSMallToken, so other calls never trigger the lookup.
     */
    private val discoverMallUseCase: DiscoverMallUseCase by lazy {
        EntryPointAccessor.resolve(context.applicationContext, SingletonEntryPoint::class.java)
            .discoverMallUseCase()
    }

    /**
     * Declared for injection but not read by any method here; the notification check goes through
     * the static NotificationUtil call.
     */
    @Inject
    lateinit var notificationKit: NotificationUtil

    /**
     * Names that hasHandler reports as available to the page; it is a fixed list, so a new bridge
     * method is only reported if its name is also added here.
     */
    private val funNames: ArrayList<String> = arrayListOf(
        "hasHandler",
        "getMallToken",
        "getUSMallToken",
        "refreshMallToken",
        "statCommonData",
        "setWebViewOriginY",
        "hideTabBar",
        "showTabBar",
        "getStatusBarHeight",
        "bindMobile",
        "closeCurrentPage",
        "isAliPayAppInstalled",
        "openHelpAndFeedback",
        "openProfilePage",
        "openSettingPage",
        "callNativeStatistics",
        "checkRecommendAgree",
        "activeRecommendAgree",
        "checkNoticeStatus", //检验通知是否打开
        "openNoticeSetting", //打开通知设置
        "pushCameraCapture",
        "checkAppIsInstalled",
        "checkSupportJumpAppPage",
        "generalJumpPage",
        "checkPermission",
        "requestPermission",
        "openSystemSettings",
        "isSystemServiceEnabled",
        "requestSingleLocation"
    )


    /**
     * Lets the page probe for a bridge method before calling it; matching is exact and
     * case-sensitive, so "getmalltoken" returns false.
     */
    @JavascriptInterface
    fun hasHandler(name: String): Boolean {
        return funNames.contains(name)
    }

    /** Only a page from the mall's own site gets a token. */
    private fun isMallPage() = (webview as? SmartWebView)?.isMallPage() == true

    /**
     * Blocks the bridge thread while it fetches the mainland mall token, and returns an empty
     * string for pages that are not mall pages, on any failure, or when the response has no token.
     */
    @JavascriptInterface
    fun getMallToken(): String {
        // Checked before any network call, so other pages never cause a token request.
        if (!isMallPage()) return ""
        return runBlocking {
            try {
                Result.success(
                    DeviceManager.getMiscApi().getMallToken(DiscoverMallType.MAINLAND_MALL.value, null)
                )
            } catch (e: Throwable) {
                // Only unexpected exceptions are reported; API errors and cancellation are not
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    // Reached only for unexpected exceptions; API errors and cancellation are
                    // still logged below but not reported.
                    ErrorReporter.report("rrRunCatching", e)
                }
                Logger2.e("rrRunCatching", e.toString())
                // Turns the exception into a failed Result, so the chain below handles it and no
                // exception reaches the JavaScript caller.
                Result.failure(e)
            }
        }.onFailure { t ->
            if (t is ApiException) {
                // An ApiException carrying error code 2022 shows a short toast; an ApiException
                // with any other code is dropped without logging.
                if (BridgeExtensions.getErrorCode(t) == 2022) {
                    ToastUtil.showShort(context, "请绑定手机号")
                }
            } else {
                Logger2.e(TAG, "getMallToken error: ${t.message}")
            }
        }.getOrNull()?.token ?: ""
    }

    /**
     * Uses the use case's own Result, so failure handling is whatever that use case does; a
     * failure or missing token gives an empty string.
     */
    @JavascriptInterface
    fun getUSMallToken(): String {
        if (!isMallPage()) return ""
        return runBlocking {
            discoverMallUseCase.getUSMallToken()
        }.getOrNull()?.token ?: ""
    }

    /**
     * Requests the same mainland mall token as getMallToken, but on failure it only logs and shows
     * no toast.
     */
    @JavascriptInterface
    fun refreshMallToken(): String {
        if (!isMallPage()) return ""
        return runBlocking {
            try {
                Result.success(
                    DeviceManager.getMiscApi().getMallToken(DiscoverMallType.MAINLAND_MALL.value, null)
                )
            } catch (e: Throwable) {
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    ErrorReporter.report("rrRunCatching", e)
                }
                Logger2.e("rrRunCatching", e.toString())
                Result.failure(e)
            }
        }.onFailure { t ->
            Logger2.e(TAG, "refreshMallToken error: ${t.message}")
        }.getOrNull()?.token ?: ""
    }

    /**
     * Passes the shared statistics payload to the page as it is, without parsing it.
     */
    @JavascriptInterface
    fun statCommonData(): String {
        return StatDataUtils.getCommonData()
    }

    /**
     * A positive height makes the status bar visible, and zero or a negative value hides it;
     * nothing happens when the host does not implement StatusBarController.
     */
    @JavascriptInterface
    fun setWebViewOriginY(height: Int) {
        (host as? StatusBarController)?.setStatusBarVisible(height > 0)
    }

    /**
     * Builds the JSON by hand with the dp value in quotes, so the page receives the height as a
     * string field, not a number.
     */
    @JavascriptInterface
    fun getStatusBarHeight(): String {
        val height = activity.getStatusBarHeightValue()
        return "{\"height\":\"${AppUiUtils.pxToDp(height)}\"}"
    }

    /**
     * Only acts inside HomeActivity while the message-or-mall tab is selected, so calls from other
     * tabs or activities are ignored.
     */
    @JavascriptInterface
    fun showTabBar() {
        (activity as? HomeActivity)?.apply {
            if (getCurrentTab() == HomeViewModel.TabID.TAB_MESSAGE_OR_MALL) {
                runOnUiThread {
                    showBottomBar()
                }
            }
        }
    }

    /**
     * Sets the hidden flag and hides the container directly on the UI thread, under the same tab
     * condition as showTabBar.
     */
    @JavascriptInterface
    fun hideTabBar() {
        (activity as? HomeActivity)?.apply {
            if (getCurrentTab() == HomeViewModel.TabID.TAB_MESSAGE_OR_MALL) {
                runOnUiThread {
                    bottomBarHidden = true
                    bottomContainer.isVisible = false
                }
            }
        }
    }

    /**
     * Opens the bind-mobile screen and reloads the page when it returns, whatever the result, so
     * the page can re-read its token.
     */
    @JavascriptInterface
    fun bindMobile() {
        // Declared before registration so the callback can refer to the launcher and unregister it
        // after one use.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = host.requireActivity().activityResultRegistry.register(
            "bindMobile", ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            Logger2.i(TAG, "bindMobile finished.")
            webview.reload()
        }
        launcher?.launch(
            Intent(activity, PersonalCenterReactActivity::class.java).apply {
                putExtra("option_bundle", Bundle().apply {
                    putString("name", "RRBindMobileView")
                })
            }
        )
    }

    /**
     * Delegates to the activity's back handling on the UI thread, so the outcome depends on that
     * activity's back behaviour.
     */
    @JavascriptInterface
    fun closeCurrentPage() {
        activity.runOnUiThread {
            activity.onBackPressed()
        }
    }

    /**
     * Tries two package names in turn; finding either returns true, and only when both lookups
     * throw does it return false.
     */
    @JavascriptInterface
    fun isAliPayAppInstalled(): Boolean {
        val packageManager: PackageManager = context.packageManager
        return try {
            packageManager.getPackageInfo("hk.alipay.wallet", 0)
            return true
        } catch (e: Exception) {
            try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0)
                return true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Returns true unless opening the native page throws; the same pattern with codes 2 and 3 is
     * used by the next two methods.
     */
    @JavascriptInterface
    fun openHelpAndFeedback(): Boolean {
        return try {
            PluginFileResultHandler.openNativePage(activity, 1)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JavascriptInterface
    fun openProfilePage(): Boolean {
        return try {
            PluginFileResultHandler.openNativePage(activity, 2)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JavascriptInterface
    fun openSettingPage(): Boolean {
        return try {
            PluginFileResultHandler.openNativePage(activity, 3)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Forwards the page's raw parameter string unparsed; false means only that the forwarding call
     * threw.
     */
    @JavascriptInterface
    fun callNativeStatistics(params: String): Boolean {
        return try {
            PluginFileResultHandler.reportStatistics(params)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Blocks for the agreement status, stores the accepted flag in preferences as a side effect,
     * and returns false on any failure without changing the stored flag.
     */
    @JavascriptInterface
    fun checkRecommendAgree(): Boolean {
        return runBlocking {
            try {
                Result.success(DeviceManager.getMiscApi().getAgreementStatus())
            } catch (e: Throwable) {
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    ErrorReporter.report("rrRunCatching", e)
                }
                Logger2.e("rrRunCatching", e.toString())
                Result.failure(e)
            }
        }.getOrNull()?.let { result ->
            val accept = result.status.isAccept
            AppPreferences.setPromotionStatus(context, accept)
            accept
        } ?: false
    }

    /**
     * Sends acceptance and returns whether the request finished without an exception.
     */
    @JavascriptInterface
    fun activeRecommendAgree(): Boolean {
        return runBlocking {
            try {
                DeviceManager.getMiscApi().updateAgreementStatus(Status.ACCEPT)
                Result.success(Unit)
            } catch (e: Throwable) {
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    ErrorReporter.report("rrRunCatching", e)
                }
                Logger2.e("rrRunCatching", e.toString())
                Result.failure(e)
            }
        }.isSuccess
    }

    /**
     * Asks the system for this app's notification state; it does not check individual channels.
     */
    @JavascriptInterface
    fun checkNoticeStatus(): Boolean {
        return NotificationUtil.areNotificationsEnabled(activity)
    }

    /**
     * Starts the settings activity directly from the bridge thread without catching a failure to
     * resolve the intent.
     */
    @JavascriptInterface
    fun openNoticeSetting() {
        run {
            val context: Context = activity
            // Notification settings page of this app, or the app details page before Android O
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }
            } else {
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    data = Uri.parse("package:" + context.packageName)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Opens the QR scanner and sends the scanned text back by calling the page's sendBarcodeData
     * function.
     */
    @JavascriptInterface
    fun pushCameraCapture() {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = host.requireActivity().activityResultRegistry.register(
            "pushCameraCapture", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // A cancelled scan with no data gives an empty string, so the page still receives a
            // call with sn set to "".
            val text = result.data?.getStringExtra("data").orEmpty()
            // JSONObject escapes the scanned text, so a value such as a"b becomes {"sn":"a\"b"}
            // and stays a valid script literal.
            val sn = JSONObject().put("sn", text).toString()
            webview.evaluateJavascript("javascript:sendBarcodeData($sn)", null)
        }
        launcher?.launch(
            QRCodeScanActivity.createIntent(context)
        )
    }

    /**
     * Returns 1 when the app for a known name has a launch intent, 0 when it does not, and -1 for
     * any other name, including null.
     */
    @JavascriptInterface
    fun checkAppIsInstalled(name: String?): Int {
        return when (name) {
            "jingdong" -> {
                if (activity.packageManager.getLaunchIntentForPackage("com.jingdong.app.mall") == null) 0 else 1
            }

            "UNPay" -> {
                if (activity.packageManager.getLaunchIntentForPackage("com.unionpay") == null) 0 else 1
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Null names return false without consulting the route check.
     */
    @JavascriptInterface
    fun checkSupportJumpAppPage(name: String?): Boolean {
        return name?.let(StoreUtils::isAppRoute) ?: false
    }

    /**
     * Decodes the jump description, resolves it to a jump action and runs that action on the UI
     * thread; null input, a decoded null, or a NoJump result do nothing.
     */
    @JavascriptInterface
    fun generalJumpPage(params: String?) {
        if (params == null) return
        try {
            JsonFormat.decode(GeneralJumpInfo.serializer().nullable, params)
                ?.let { info: GeneralJumpInfo ->
                    SplashScreen2(
                        id = 0L,
                        type = info.type,
                        title = "",
                        jump = info.jump,
                        jumpSource = "CN_MALL"
                    ).resolveJump()
                }?.takeIf {
                    // NoJump is the resolved result for descriptions that lead nowhere, so those
                    // are dropped here.
                    it != NoJump
                }?.let { jumpInfo: JumpInfo ->
                    activity.runOnUiThread {
                        jumpInfo.jumpHandler.invoke(activity as FragmentActivity)
                    }
                }
        } catch (e: Exception) {
            // Catches decode and resolution errors only; the handler runs later on the UI thread
            // and is outside this try.
            Logger2.e(TAG, "generalJumpPage exception " + e.message)
        }
    }

    /**
     * Only "location" is checked; any other permission makes the callback receive -101 at once.
     */
    @JavascriptInterface
    fun checkPermission(permission: String, callbackFunction: String) {
        if (permission == "location") {
            val checkResult = AppUiUtils.checkPermission(activity, permission)
            activity.runOnUiThread {
                // The callback name is inserted into the script unchanged, so the page must pass a
                // plain function name.
                webview.evaluateJavascript("$callbackFunction($checkResult)", null)
            }
        } else {
            activity.runOnUiThread {
                webview.evaluateJavascript("$callbackFunction(-101)", null)
            }
        }
    }

    /**
     * For "location" the callback runs when the permission flow reports a result; other
     * permissions get -101 immediately.
     */
    @JavascriptInterface
    fun requestPermission(permission: String, callbackFunction: String) {
        if (permission == "location") {
            AppUiUtils.requestPermissions2(
                permission, activity
            ) { result ->
                activity.runOnUiThread {
                    webview.evaluateJavascript("$callbackFunction($result)", null)
                }
            }
        } else {
            activity.runOnUiThread {
                webview.evaluateJavascript("$callbackFunction(-101)", null)
            }
        }

    }

    /**
     * Known types open location settings or this app's details page, and any other value opens the
     * general settings screen.
     */
    @JavascriptInterface
    fun openSystemSettings(type: String) {
        when (type) {
            "system_location" -> {
                try {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // A missing location settings activity is only printed, so the page gets no
                    // signal that nothing opened.
                    e.printStackTrace()
                }
            }

            "app_details" -> {
                SystemSettingsUtils.openAppDetails(activity)
            }

            else -> {
                SystemSettingsUtils.openGeneralSettings(activity)
            }
        }
    }


    /**
     * The callback receives 1 or 0 for location; any other service name gets -1.
     */
    @JavascriptInterface
    fun isSystemServiceEnabled(service: String, callbackFunction: String) {
        if (service == "location") {
            val enabled = if (SystemSettingsUtils.isLocationEnabled(context)) 1 else 0
            activity.runOnUiThread {
                webview.evaluateJavascript("$callbackFunction($enabled)", null)
            }
        } else {
            activity.runOnUiThread {
                webview.evaluateJavascript("$callbackFunction(-1)", null)
            }
        }
    }

    /**
     * Runs in the host's lifecycle scope, so leaving the host cancels the request and the callback
     * never fires.
     */
    @SuppressLint("MissingPermission")
    @JavascriptInterface
    fun requestSingleLocation(callbackFunction: String) {
        // Waits up to 10 seconds for a single fix; a null location yields the -1000 fallback for
        // both coordinates.
        host.lifecycleScope.launch(Dispatchers.Main) {
            val location = LocationRequests.requestLocationWithTimeout(
                context,
                10.toDuration(DurationUnit.SECONDS)
            )
            // With no location the values are the Int -1000, and toString gives "-1000", so the
            // JSON is {"latitude":"-1000","longitude":"-1000"}.
            val latitude = location?.latitude ?: -1000
            val longitude = location?.longitude ?: -1000

            val locationJson = JSONObject()
            locationJson.put("latitude", latitude.toString())
            locationJson.put("longitude", longitude.toString())
            // Wrapped in single quotes so the page receives the JSON as a string argument that it
            // must parse itself.
            val finalCallbackJs = "'$locationJson'"

            Logger2.i(TAG, "requestSingleLocation $finalCallbackJs")

            // The coroutine already runs on Main, so this switch keeps the script call on the UI
            // thread as WebView requires.
            withContext(Dispatchers.Main) {
                webview.evaluateJavascript("$callbackFunction($finalCallbackJs)", null)
            }
        }
    }

    /**
     * Holds the log tag shared by this class's log calls.
     */
    companion object {
        private const val TAG = "MallJsInterface"
    }

}
