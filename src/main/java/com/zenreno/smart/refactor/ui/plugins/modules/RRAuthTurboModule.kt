/*
 * Bridges React Native login calls to native Android code. It works out a default phone region,
 * gets Facebook or Google sign-in tokens, checks Google Play services, runs reCAPTCHA, and
 * finishes login by passing the server response to the repository. Each bridge method answers
 * through its Promise, so a null promise gets no result. Facebook and Google requests go through
 * providers held by the PluginCoroutineScope delegate, and the callbacks registered on those
 * providers settle the promise later. Coroutine work runs on the module's MainScope until
 * invalidate cancels it, and the one-pass methods are stubs that resolve fixed values.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.fbreact.NativeRRAuthTurboModuleSpec
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.RNLoginEvent
import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction
import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.react.module.PromiseListener
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.utils.captcha.RecaptchaHelperV3
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging.Logger2
import java.util.Locale

/**
 * The module delegates CoroutineScope to MainScope, so every launch here runs on the main thread
 * and is cancelled together in invalidate.
 */
class RRAuthTurboModule(private val reactContext: ReactApplicationContext) :
    NativeRRAuthTurboModuleSpec(reactContext), CoroutineScope by MainScope() {
    companion object{
        private const val TAG = "RRAuthTurboModule"
    }

    /**
     * Supplies the facebookProvider and googleProvider that the token and availability methods
     * use.
     */
    private val mDelegate: PluginCoroutineScope = PluginCoroutineScope(reactContext)

    /** 谷歌验证码服务 */
    private val mRecaptchaHelper: RecaptchaHelperV3 by lazy {
        // Built on first use, so the Hilt entry point is resolved only when
        // recaptchaWithGoogleService first runs.
        EntryPointAccessors.fromApplication(reactContext.applicationContext, SingletonEntryPoint::class.java)
            .captchaHelper
    }

    /**
     * Does nothing; it only accepts JavaScript event-emitter subscription calls without error.
     */
    @ReactMethod
    fun addListener(eventName: String?) {

    }

    /**
     * One-pass login is never available here, so this always resolves false.
     */
    override fun checkOnepassAvailable(promise: Promise?) {
        promise?.resolve(false)
    }

    override fun getDefaultRegion(defaultRegion: String, promise: Promise?) {
        // The region is read from the context held by the repository's local source, not from
        // reactContext.
        val repository = EntryPointAccessors.fromApplication(
            ActivityDisplayUtil.getCurrentHost(),
            SingletonEntryPoint::class.java
        ).getRepository()
        val context = repository.localSource.context
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var region = if (telephonyManager != null) {
            // A SIM ISO code such as "us" becomes "US" and is used as the region.
            telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        } else {
            ""
        }
        if (region.isNotEmpty()) {
            Logger2.debug("AccountLocalSourceRN", "getDefaultRegionDomainCodeWithDefault simRegion:$region")
        } else {
            // 无 SIM 国家码时取系统语言的国家，再退回到传入的默认值
            val locale = Resources.getSystem().configuration.locales[0]
            Logger2.debug("AccountLocalSourceRN", "getCountryDefaultRegion locals[0]:${locale.country}")
            // Example: with no SIM country and a system locale country of "DE" the result is "DE";
            // if the locale country is also empty, the caller's defaultRegion is returned.
            var fallback = defaultRegion
            if (locale.country.isNotEmpty()) {
                fallback = locale.country
            }
            Logger2.debug(
                "AccountLocalSourceRN",
                "getDefaultRegionDomainCodeWithDefault getCountryDefaultRegion region:$fallback"
            )
            region = fallback
        }
        Logger2.debug(TAG, "getDefaultRegion: $region")
        promise?.resolve(region)
    }

    override fun getOnepassOperatorType(promise: Promise?) {
        promise?.resolve("unknown")
    }

    override fun getThirdPartyAuthToken(platform: String?, params: ReadableMap?, promise: Promise?) {
        // Unsupported and unknown platforms are rejected with code "-3", and a missing activity is
        // rejected with "-1".
        when (platform) {
            "Huawei" -> promise?.reject("-3", "not support Huawei")
            "Wechat" -> promise?.reject("-3", "not support Wechat")
            "CTID" -> promise?.reject("-3", "not support CTID")
            "Apple" -> promise?.reject("-3", "not support Apple")
            "Facebook" -> {
                val provider = mDelegate.facebookProvider
                // With no promise there is nowhere to report the result, so the login flow is
                // never started.
                if (promise == null) {
                    return
                }
                // The activity must be an AppCompatActivity; any other activity type is treated
                // the same as having no activity.
                val activity = provider.reactContext.currentActivity as? AppCompatActivity
                if (activity == null) {
                    promise.reject("-1", "current activity is null")
                    return
                }
                val callbackManager = CallbackManager.Factory.create()
                val loginManager = LoginManager.getInstance()
                // A fresh CallbackManager is created on each call, so the handler registered here
                // receives only this login attempt's result.
                loginManager.registerCallback(callbackManager, MultiRoleCallbackHandler(2, promise, provider))
                // 先退出旧账号，再重新发起授权
                loginManager.logOut()
                loginManager.logInWithReadPermissions(activity, callbackManager, listOf("public_profile", "email"))
            }
            "Google" -> {
                val provider = mDelegate.googleProvider
                val context = provider.reactContext
                val currentActivity = context.currentActivity
                if (currentActivity == null) {
                    promise?.reject("-1", "current activity is null")
                    Logger2.error("GoogleApiProvider", "current activity is null")
                    return
                }
                // The provider is registered for activity results before the sign-in request
                // starts, so the result of the sign-in UI can reach it.
                context.addActivityEventListener(provider)
                val signInClient = Identity.getSignInClient(currentActivity)
                // The client is stored on the provider so it can be used again when the activity
                // result arrives.
                provider.oneTapClient = signInClient
                val request = BeginSignInRequest.builder()
                    .setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            // server client id
                            .setServerClientId(currentActivity.getString(2131820686))
                            .setFilterByAuthorizedAccounts(false)
                            .build()
                    )
                    .build()
                val task = signInClient.beginSignIn(request)
                // On success, MultiActionFunction handles the sign-in result. On cancel or
                // failure, PromiseListener settles the promise, and those two listeners are tied
                // to the activity's lifecycle.
                task.addOnSuccessListener(MultiActionFunction(currentActivity, 3, provider, promise))
                task.addOnCanceledListener(currentActivity, PromiseListener(provider, promise))
                task.addOnFailureListener(currentActivity, PromiseListener(provider, promise))
            }
            else -> promise?.reject("-3", "not support other platform ($platform)")
        }
    }

    override fun hideOnepassLoginLoading(promise: Promise?) {
        promise?.resolve("")
    }

    override fun initialize() {
        super.initialize()
        Logger2.debug(TAG, "initialize $this")
    }

    override fun invalidate() {
        Logger2.debug(TAG, "invalidate $this")
        cancel()
    }

    override fun isGoogleServiceAvailable(promise: Promise?) {
        promise?.let {
            // The availability code is cached on AppUiUtils, so Play services is queried at most
            // once while the cached value stays set.
            val appUtil = com.zenreno.smart.utils.AppUiUtils
            // 结果缓存，-1 表示尚未检测
            if (appUtil.googleAvailableCode == -1) {
                appUtil.googleAvailableCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    reactContext,
                    GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                )
            }
            Logger2.debug("AppUtil", "googleAvailableCode ${appUtil.googleAvailableCode}")
            val code = appUtil.googleAvailableCode
            // Only SERVICE_INVALID and SERVICE_DISABLED give false, so a code such as
            // SERVICE_MISSING still resolves true.
            it.resolve(!(code == ConnectionResult.SERVICE_INVALID || code == ConnectionResult.SERVICE_DISABLED))
        }
    }

    override fun isPlatformAppInstalled(platform: String?, promise: Promise?) {
        // Facebook always gives true, Google gives the negation of the provider's
        // isGoogleAvailable(), and any other or null platform gives false.
        val isInstalled = when (platform) {
            "Facebook" -> {
                true
            }
            "Google" -> {
                // 检查Google Play服务是否可用
                !mDelegate.googleProvider.isGoogleAvailable()
            }
            else -> {
                false
            }
        }
        promise?.resolve(isInstalled)
    }

    override fun loginSuccess(user: String, url: String, promise: Promise?) {
        // Runs only when an activity exists; the launch below uses the module's scope, not the
        // activity's.
        currentActivity?.apply {
            launch {
                // The user string must be JSON matching LoginResponse; decoding happens inside the
                // coroutine.
                val loginResponse = JsonFormat.decode(LoginResponse.serializer(), user)
                Logger2.info(TAG, "loginResponse: $loginResponse ${this@apply}")
                val repository = EntryPointAccessors.fromApplication(applicationContext, SingletonEntryPoint::class.java)
                    .getRepository()
                val event = repository.login(loginResponse,url)
                Logger2.info(TAG, "event: $event")
                when (event) {
                    is RNLoginEvent.LoginFailure -> {
                        // The failure's numeric code is sent to JavaScript as the rejection code.
                        promise?.reject(event.code.toString(), "data is illegal")
                    }
                    RNLoginEvent.Success -> {
                        // Success opens the device page, resolves with "", and then finishes the
                        // activity that is current at that moment.
                        val destination = StoreUtils.resolveAppPage("zenrenoApp://Device", null, null)
                        destination?.navigate(this@apply as FragmentActivity)
                        promise?.resolve("")//导航完成之后给结果
                        currentActivity?.finish()
                    }
                }
            }
        }
    }

    override fun onePass(config: ReadableMap, promise: Promise?) {
        launch {
            val repository = EntryPointAccessors.fromApplication(
                ActivityDisplayUtil.getCurrentHost(),
                SingletonEntryPoint::class.java
            ).userRepository
            // Rejects with "-1" when a user is already logged in; otherwise it resolves "" and
            // does no further work.
            if(repository.isLogin()){
                promise?.reject("-1", "已登录")
                return@launch
            }
            mDelegate.let {
                promise?.resolve("")
            }
        }
    }
    override fun prefetchOnepass(promise: Promise?) {
        promise?.resolve("")
    }

    override fun quitOnepassLoginPage(promise: Promise?) {
        promise?.resolve("")
    }

    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    override fun recaptchaWithGoogleService(token: String, promise: Promise?) {
        // Any Throwable from the helper, including cancellation, is reported to JavaScript as a
        // "-1" rejection with its message.
        launch {
            try {
                val result = mRecaptchaHelper.execute(token)
                promise?.resolve(result)
            } catch (e: Throwable) {
                promise?.reject("-1", e.message)
            }
        }
    }

    override fun supportsPlatformQuickLogin(platform: String?, promise: Promise?) {
        // Uses the same decisions as isPlatformAppInstalled, and logs them before resolving.
        val isPlatformAppInstalled = when (platform) {
            "Facebook" -> true
            "Google" -> !mDelegate.googleProvider.isGoogleAvailable()
            else -> false
        }
        Logger2.debug("RRAuthTurboModuleImpl", "supportsPlatformQuickLogin,${platform} is support: $isPlatformAppInstalled")
        promise?.resolve(isPlatformAppInstalled)
    }
}
