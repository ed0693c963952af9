package com.zenreno.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import app.events2.AppLifecycleObserver
import app.events2.MobileStatusCheck
import app.device.DeviceDelegate
import app.container.AppContainer
import app.home.HomeImpl
import app.iot.retrofit.RetrofitFactory
import app.network.UserSession
import app.sdkapi.ApiClient
import app.remote.RemoteMisc
import app.scene.SceneImpl
import app.user.UserManager2
import com.zenreno.internal.common.activator.IDeviceActivatorManager2
import com.zenreno.internal.common.inbox.InboxService
import com.zenreno.internal.common.mqtt.BlobTransferManager
import com.zenreno.sdk.api.IDevice
import com.zenreno.sdk.api.IFeedbackApi
import com.zenreno.sdk.api.IHome
import com.zenreno.sdk.api.IHomeShare
import com.zenreno.sdk.api.IHomeShare2
import com.zenreno.sdk.api.INeedLogin
import com.zenreno.sdk.api.IOta
import com.zenreno.sdk.api.IOtaStatusManager
import com.zenreno.sdk.api.IScene
import com.zenreno.sdk.api.ITimerApi
import com.zenreno.sdk.api.ITimerManager
import com.zenreno.sdk.api.IUserApi
import com.zenreno.sdk.callback.IBlobTransfer
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.utils.DebugConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import ota.OtaManager
import ota.OtaStatusUpdateManager

/**
 * Entry point of the home SDK: keeps the app key and secret, the application, and hands out the
 * device, home, scene, timer, OTA and sharing services.
 */
object RRHomeSdk {
    @Volatile
    private var application: Application? = null

    @Volatile
    private var isInit = false

    private var appKey: String? = null
    private var appSecret: String? = null

    private var homeShare: InboxService? = null

    /** The app the screen receiver is registered with: once per process, as a new process's app is a new one. */
    private var screenReceiverApp: Application? = null

    /** Services whose network implementation is registered by the IoT layer at start. */
    @JvmField
    var homeShare2Service: IHomeShare2? = null

    @JvmField
    var activatorService: IDeviceActivatorManager2? = null

    @JvmField
    var userService: IUserApi? = null

    @JvmField
    var timerService: ITimerApi? = null

    @JvmField
    var feedbackService: IFeedbackApi? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
        // The SDK's own preferences (StoreUtils.getPrefs) open through this context.
        com.zenreno.internal.common.util.store.StoreUtils.appContext = app
        SdkGlobals.initTime = System.currentTimeMillis()
        // The MQTT session retries when the network (NetworkState posts its changes on this bus),
        // the screen or the app's foreground comes back: MobileStatusCheck asks its reconnect loops.
        val statusCheck = MobileStatusCheck.lazyInstance.value as MobileStatusCheck
        if (!sdkEventBus.isRegistered(statusCheck)) sdkEventBus.register(statusCheck)
        synchronized(this) {
            if (screenReceiverApp !== app) {
                app.registerReceiver(statusCheck.screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
                screenReceiverApp = app
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        activatorService = com.zenreno.internal.common.activator.DeviceActivatorManager2()
        homeShare2Service = com.zenreno.internal.common.inbox.HomeShareService2()
        timerService = object : ITimerApi {
            override suspend fun holiday(date: String): Any? = RetrofitFactory.createService(
                com.zenreno.internal.common.network.RegionRegistry.getInstance().region.apiUrl
            ).create(com.zenreno.internal.common.network.api.IotApi2::class.java).checkHoliday(date).h
        }
        // A plugin's user calls (RRPluginSDK.cancelUserAgreement, collectUserInfo): the agreement cancelled at the cloud as
        // the app's RemoteMisc cancels it (true once done), the user's answer posted as a beta user's info.
        userService = object : IUserApi {
            override suspend fun cancelUserAgreement(type: String): Any? = suspendCancellableCoroutine { done ->
                RemoteMisc.INSTANCE.cancelAgreement(type, null, object : ICommonCallback {
                    override fun onSuccess() = done.resume(true)
                    override fun onError2(i: Int, str: String?) = done.resumeWithException(IllegalStateException("$i $str"))
                })
            }

            override suspend fun collectUserInfo(key: String, value: String, sn: String): Any? =
                ApiClient.createService(com.zenreno.smart.sdk.api.BugFeedback::class.java, userServer())
                    .postBetaUserInfo(mapOf("key" to key, "value" to value, "sn" to sn)).run { if (isSuccess) data else error("$code $msg") }
        }
        // A plugin's bug report (RRPluginSDK.fileInternalBug): "success" once the cloud takes it, as RRAppSysModule's.
        feedbackService = object : IFeedbackApi {
            override suspend fun fileInternalBug(
                userName: String?, module: String?, model: String?, title: String?, detail: String?, occurTime: String?,
                deviceInfo: String?, filePaths: List<String>, cleanUpRecord: String?, scope: String?, extendInfo: String?,
            ): Any? = ApiClient.createService(com.zenreno.smart.sdk.api.BugFeedback::class.java, userServer()
            ).addBugFeedback(com.zenreno.smart.sdk.api.BugFeedbackDomain(title, deviceInfo, filePaths, model, module, occurTime,
                userName, detail, cleanUpRecord, scope, extendInfo)).run { if (data == true) "success" else error("$code $msg") }
        }
        isInit = true
    }

    private val lifecycleObserver = AppLifecycleObserver()

    /** The signed-in user's server, or the one the device locale's country gives. */
    private fun userServer(): String = (AppContainer.getInstance().userSession as UserSession).server
        ?: com.zenreno.smart.sdk.ServerUrlProvider.getServerUrl("", java.util.Locale.getDefault().country)

    @JvmStatic
    fun isIsInit(): Boolean = isInit

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun setAppKey(key: String?) {
        appKey = key
    }

    @JvmStatic
    fun setAppSecret(secret: String?) {
        appSecret = secret
    }

    @JvmStatic
    fun getAppSecret(context: Context?): String? = appSecret

    @JvmStatic
    fun isDebugEnabled(): Boolean = DebugConfig.isDebugEnabled

    /** The SDK's own bus, apart from the app's (SdkUtils.getEventBus()): HomeActivity registers on both. */
    private val sdkEventBus = EventBus()

    @JvmStatic
    fun getEventBus(): EventBus = sdkEventBus

    /** A request came back saying the user must sign in again. */
    @JvmStatic
    fun needLogin() {
        for (listener: INeedLogin in SdkUtils.sessionListeners) {
            listener.onNeedLogin()
        }
    }

    @JvmStatic
    fun getUserManager(): UserManager2 = UserManager2.getInstance()

    @JvmStatic
    fun getDevice(duid: String?): IDevice = DeviceDelegate(duid)

    @JvmStatic
    fun getHomeInstance(homeId: String?): IHome = HomeImpl(homeId)

    @JvmStatic
    fun newSceneApi(homeId: Long): IScene = SceneImpl(homeId)

    @JvmStatic
    fun newTimerManagerInstance(): ITimerManager = InboxService(0)

    /** The messages' settings (the messenger config), as the older notification screens ask for them. */
    @JvmStatic
    fun getInbox(): com.zenreno.sdk.api.IInbox = InboxService(0)

    @JvmStatic
    @Synchronized
    fun getHomeShare(): IHomeShare = homeShare ?: InboxService(1).also { homeShare = it }

    @JvmStatic
    fun getHomeShare2(): IHomeShare2 = checkNotNull(homeShare2Service) { "home share service not registered" }

    @JvmStatic
    fun getActivatorManager(): IDeviceActivatorManager2 =
        checkNotNull(activatorService) { "activator service not registered" }

    /** The older activator API (a home's token, activators that await a device), over the activation service. */
    @JvmStatic
    fun getActivatorInstance(): com.zenreno.sdk.api.IDeviceActivatorManager = com.zenreno.internal.common.activator.ActivatorInstance

    @JvmStatic
    fun getUserApi(): IUserApi = checkNotNull(userService) { "user service not registered" }

    @JvmStatic
    fun getTimerApi(): ITimerApi = checkNotNull(timerService) { "timer service not registered" }

    @JvmStatic
    fun getFeedbackApi(): IFeedbackApi = checkNotNull(feedbackService) { "feedback service not registered" }

    @JvmStatic
    fun newOtaInstance(duid: String?): IOta = OtaManager(duid)

    @JvmStatic
    fun getOtaStatusManager(): IOtaStatusManager = OtaStatusUpdateManager.INSTANCE

    @JvmStatic
    fun getBlobTransfer(): IBlobTransfer = BlobTransferManager.INSTANCE

    @JvmStatic
    fun destroy() {
        synchronized(this) {
            homeShare?.onDestroy()
            homeShare = null
        }
        OtaStatusUpdateManager.INSTANCE.onDestroy()
        getUserManager().onDestroy()
        isInit = false
    }
}
