/*
 * Bridges profile-screen calls from React Native to native Android screens. Each method checks for
 * a current activity, opens or navigates to a screen, and resolves its promise to report whether
 * it did so. The Alexa entry first queries binding state inside a coroutine on the IO context, and
 * only then opens the binding screen. Several entries resolve false without doing anything, and
 * every method accepts a null promise by simply skipping the resolve.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.BindAlexaActivity
import com.zenreno.smart.activity.DeveloperActivity
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.fbreact.NativeProfileTurboModuleSpec
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity
import com.zenreno.smart.refactor.usecase.AppPage
import com.zenreno.smart.refactor.ui.plugins.modules.personalInfoPage as PersonalInfoUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.ToastUtil
import app.sdkapi.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class RRProfileTurboModule(reactContext: ReactApplicationContext) : NativeProfileTurboModuleSpec(reactContext), CoroutineScope {
    /**
     * Navigates only when an activity is attached; the cast throws ClassCastException if that
     * activity is not a FragmentActivity.
     */
    private fun gotoPage(page: AppPage) {
        if (getCurrentActivity() != null) {
            val currentActivity = getCurrentActivity()
            page.navigate(currentActivity as FragmentActivity)
        }
    }

    /**
     * Empty stub: calls from JavaScript are accepted and do nothing; removeListeners below is its
     * pair.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    /**
     * Resolves a map with fixed versionName and versionCode values, both put as strings; with a
     * null promise no map is built.
     */
    override fun getAppConfig(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "getAppConfig")
        if (promise != null) {
            val map = Arguments.createMap()
            map.putString("versionName", "4.76.08")
            map.putString("versionCode", "100944")
            promise.resolve(map)
        }
    }

    /**
     * Each read builds a context on Dispatchers.IO with a new SupervisorJob, so the launch block
     * below runs on the IO pool.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Resolves false in every case.
     */
    override fun getShowDeveloperView(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "getShowDeveloperView")
        if (promise != null) {
            promise.resolve(false)
        }
    }

    /**
     * Without an activity it resolves false at once; otherwise it returns before the coroutine
     * finishes, and the promise is resolved later from inside it.
     */
    override fun gotoAlexaAuthPageViewController(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoAlexaAuthPageViewController")
        val currentActivity = getCurrentActivity()
        if (currentActivity != null) {
            launch {
                // Wraps the binding check so that every outcome, including a thrown exception,
                // reaches the promise through a Result.
                val result = try {
                    Result.success(ApiClient.getMiscApi().checkPlatformBinding("ALEXA"))
                } catch (throwable: Throwable) {
                    // API errors and cancellation are expected; only other exceptions are reported
                    if (throwable !is ApiException && throwable !is IoTApiException &&
                            throwable !is CancellationException && throwable is Exception) {
                        LogUtils.logException("rrRunCatching", throwable)
                    }
                    // Turns the throwable into a failed Result, which the onFailure handler below
                    // receives.
                    GeneralUtils.failure(throwable, "rrRunCatching", throwable)
                }
                // A call that returns can still report failure through isSuccess; in that case a
                // toast mapped from response.code is shown and false is resolved instead of
                // opening the screen.
                result.onSuccess { response ->
                    if (response.isSuccess) {
                        // Null data counts as not bound, so a null value gives bind_state false.
                        val bindState = (response.data as Boolean?) ?: false
                        val intent = Intent(currentActivity, BindAlexaActivity::class.java)
                        intent.putExtra("platform", "ALEXA")
                        intent.putExtra("bind_state", bindState)
                        currentActivity.startActivity(intent)
                        promise?.resolve(true)
                    } else {
                        ToastUtil.showShortToast(
                                currentActivity,
                                AppUiUtils.errorCodeToStringRes(response.code)
                        )
                        promise?.resolve(false)
                    }
                }
                // Thrown exceptions end here, with a toast built from a fixed message id and a
                // false result.
                result.onFailure {
                    ToastUtil.showShortToast(currentActivity, 2131820951)
                    promise?.resolve(false)
                }
            }
            return
        }
        // Reached only when no activity is attached.
        promise?.resolve(false)
    }

    override fun gotoDeveloperView(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoDeveloperView")
        // A missing activity ends the call with false before any intent is built.
        val currentActivity = getCurrentActivity() ?: run {
            promise?.resolve(false)
            return
        }
        AppUiUtils.startActivityWithTransition(
                currentActivity,
                Intent(currentActivity, DeveloperActivity::class.java)
        )
        if (promise != null) {
            promise.resolve(true)
        }
    }

    /**
     * Resolves false without opening anything.
     */
    override fun gotoIssueLogReportView(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoIssueLogReportView")
        promise?.resolve(false)
    }

    override fun gotoMemberAndServiceCenter(target: String?, promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoMemberAndServiceCenter $target")
        val activity = getCurrentActivity()
        // A null or empty target, or no activity, opens nothing and resolves false.
        if (activity != null && target != null && target.length != 0) {
            com.facebook.imagepipeline.request.OooO0O0_2.OooOOO(
                    activity,
                    target,
                    false,
                    52
            )
            // Resolves true once the call returns, without checking whether anything opened.
            promise?.resolve(true)
        } else {
            promise?.resolve(false)
        }
    }

    /**
     * Success resolves a map with result true, but the no-activity case resolves a bare false, so
     * callers receive two different shapes.
     */
    override fun gotoPermissionManagerView(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoPermissionManagerView")
        val currentActivity = getCurrentActivity()
        if (currentActivity != null) {
            currentActivity.startActivity(
                    Intent(
                            currentActivity,
                            SystemPermissionActivity::class.java
                    )
            )
            val createMap = Arguments.createMap()
            createMap.putBoolean("result", true)
            if (promise != null) {
                promise.resolve(createMap)
            }
        } else {
            promise?.resolve(false)
        }
    }

    /**
     * The result only reports whether an activity is attached after navigation, read again here,
     * because gotoPage returns nothing.
     */
    override fun gotoProfileDetailView(promise: Promise?) {
        AppLogger.Logger2.log(TAG, "gotoProfileDetailView")
        gotoPage(PersonalInfoUseCase)
        promise?.resolve(getCurrentActivity() != null)
    }

    /**
     * Both Siri entries resolve false and log nothing.
     */
    override fun gotoSiriCommandViewController(promise: Promise?) {
        promise?.resolve(false)
    }

    override fun gotoSiriShortCutController(promise: Promise?) {
        promise?.resolve(false)
    }

    /**
     * Empty counterpart of addListener.
     */
    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    companion object {
        private const val TAG = "RRProfileTurboModule"
    }
}
