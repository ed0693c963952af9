/*
 * Exposes device-card operations to React Native plugin JavaScript. Calls look devices up in
 * RNCardRepository, send RPC and data-point commands, query scenes and rooms, and open device
 * pages or menus. Results go back through a Callback or a Promise, either directly or through the
 * small callback adapters that wrap the promise. The class is its own coroutine scope on
 * Dispatchers.IO with a SupervisorJob, and it registers itself as a lifecycle listener when
 * constructed. onHostDestroy cancels running jobs, while onCatalystInstanceDestroy ends the scope
 * and unregisters. Reload only works after updateReactInstanceManager has supplied a manager,
 * which is held weakly.
 */
package com.zenreno.smart.react

import app.container.AppContainer
import android.os.Build
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.repo.RNCardRepository
import com.zenreno.smart.refactor.ui.devices.DeviceItemUIState
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.utils.AppPreferences
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.home.SceneApiHolder

import app.util2.AppUtils

/**
 * deviceId is only handed to updateDeviceId, which only logs it. category is the lookup key for
 * the plugin maps in getCardPluginInfo. When deviceItemUIState is null, the page navigation
 * methods report false and showDeviceMenu still resolves true.
 */
@ReactModule(name = RRPluginMultiModule.NAME)
class RRPluginMultiModule(
    private val context: ReactApplicationContext, deviceId: String?,
    private val category: String,
    internal val rnCardRepository: RNCardRepository,
    private val deviceItemUIState: DeviceItemUIState?,
    private val internalPlugBundle: Boolean // 是否是内置插件
) : ReactContextBaseJavaModule(context), LifecycleEventListener, CoroutineScope {

    /**
     * initialize can run more than once, from the framework and from getConstants.
     * super.initialize() runs on every call; only setting this flag is guarded.
     */
    private var mInitialized = false
    override fun getName(): String = NAME
    /**
     * Held weakly so this module does not keep the manager alive. It stays null until
     * updateReactInstanceManager is called and becomes null again on host or instance destroy.
     */
    private var reactInstanceManagerRef: WeakReference<ReactInstanceManager>? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Work launched here runs on
     * IO threads, and promises are settled from those threads.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Registration is needed for onHostDestroy to be called; it is undone in
     * onCatalystInstanceDestroy.
     */
    init {
        context.addLifecycleEventListener(this)
        deviceId?.let { updateDeviceId(it) }
    }

    /**
     * Read fresh on every access, so it is an empty string while no user is signed in. getOwnerId
     * therefore sees the current user, while getConstants captures whoever is signed in at that
     * moment.
     */
    private val userId: String
        get() = AppContainer.getInstance().userSession.user?.rruid ?: ""

    private val apiLevel: Int
        get() = 40760

    private val devMode: Boolean
        get() = false

    /**
     * A new map is built on every read, because a WritableMap handed across the bridge is consumed
     * and cannot be sent a second time.
     */
    private val systemInfo: WritableMap
        get() = Arguments.createMap().apply {
            putString("mobileModel", Build.MODEL)
            putString("sysVersion", Build.VERSION.RELEASE)
            putString("sysName", "Android")
        }

    /**
     * React Native reads these values once when it sets up the module, so userId and clientID are
     * a snapshot for JavaScript from that point on.
     */
    override fun getConstants(): Map<String, Any>? {
        initialize()
        val map = HashMap<String, Any>()
        map[KEY_userId] = userId
        map[KEY_apiLevel] = apiLevel
        map[KEY_systemInfo] = systemInfo
        map[KEY_devMode] = devMode
        map[KEY_mobileModel] = Build.MODEL
        map[KEY_appVersion] = "4.76.08"
        map[KEY_CLIENTID] = AppPreferences.getClientId(reactApplicationContext)
        return map
    }


    /**
     * This is the shared path for all four callMethod variants; they differ only in
     * protectedMethod (null, false or true), which is passed on unchanged. Checks run in a fixed
     * order. A missing activity or an empty did gives false with error "null". An unknown device
     * gives "device no exist". Params that are neither a map nor an array, including null, give a
     * bare false.
     */
    private fun callMethodInner(
        did: String?, method: String?, params: Dynamic?, protectedMethod: Boolean?, callback: Callback?
    ) {
        if (currentActivity == null || did.isNullOrEmpty()) {
            callback?.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
            return
        }
        // The lookup uses the id from JavaScript, and the found device's duid then selects the RPC
        // manager.
        val device = rnCardRepository.findDevice(did)?.device
        CryptoExecutor.info(TAG, String.format("callMethodInner did(%s) name: %s", device?.duid, device?.name))
        if (device == null) {
            val nullDeviceMap = Arguments.createMap()
            nullDeviceMap.putString("error", "device no exist")
            callback?.invoke(false, nullDeviceMap)
            return
        }
        CryptoExecutor.info(TAG, String.format("callMethodInner(%s) %s %s ", protectedMethod, method, params?.type))
        // The map or array is read from the Dynamic before recycle() is called, so the RPC layer
        // receives its contents before the wrapper is released.
        when (params?.type) {
            ReadableType.Map -> {
                RpcManagerBase.getInstance(device.duid)?.let {
                    it.publishReadableMap(method, params.asMap(), protectedMethod, callback)
                }
                params?.recycle()
            }

            ReadableType.Array -> {
                RpcManagerBase.getInstance(device.duid)?.let {
                    it.publishArray(method, params.asArray(), protectedMethod, callback)
                }
                params?.recycle()
            }

            else -> callback?.invoke(false)
        }
    }

    /**
     * This must be called before reload() can have any effect.
     */
    fun updateReactInstanceManager(reactInstanceManager: ReactInstanceManager) {
        this.reactInstanceManagerRef = WeakReference(reactInstanceManager)
    }

    private fun clearReactInstanceManager() {
        reactInstanceManagerRef?.clear()
        reactInstanceManagerRef = null
    }

    /**
     * It only writes the JavaScript log line to the native log and always resolves true.
     */
    @ReactMethod
    fun addDeviceInfoLog(duid: String?, logContent: String?, promise: Promise?) {
        CryptoExecutor.info(TAG, "大卡片插件Log: 设备->$duid log内容-> $logContent")
        promise?.resolve(true);
    }

    /**
     * callMethod and callMethodWithObject behave the same. extra is never read; it is only
     * recycled after the call.
     */
    @ReactMethod
    fun callMethod(did: String?, method: String?, args: Dynamic?, extra: Dynamic?, callback: Callback?) {
        callMethodInner(did, method, args, null, callback)
        extra?.recycle()
    }

    /**
     * Passing false here and true in callMethodFromLocal is the only thing that sets these apart
     * from callMethod.
     */
    @ReactMethod
    fun callMethodFromCloud(did: String?, method: String?, args: Dynamic?, extra: Dynamic?, callback: Callback?) {
        callMethodInner(did, method, args, false, callback)
        extra?.recycle()
    }

    @ReactMethod
    fun callMethodFromLocal(did: String?, method: String?, args: Dynamic?, extra: Dynamic?, callback: Callback?) {
        callMethodInner(did, method, args, true, callback)
        extra?.recycle()
    }

    @ReactMethod
    fun callMethodWithObject(did: String?, method: String?, args: Dynamic?, extra: Dynamic?, callback: Callback?) {
        callMethodInner(did, method, args, null, callback)
        extra?.recycle()
    }


    /**
     * runReload is posted to the UI thread, and it does nothing when no manager is held.
     */
    @ReactMethod
    fun reload() {
        CryptoExecutor.debug(TAG, "reload")
        UiThreadUtil.runOnUiThread { runReload(this) }
    }
    /**
     * Same as forceEnterDeviceMainPage with forceEnter set to false.
     */
    @ReactMethod
    fun enterDeviceMainPage(duid: String?, extraParam: ReadableMap?, callback: Callback?) {
        forceEnterDeviceMainPage(duid, false, extraParam, callback)
    }

    /**
     * All checks and the click run on the UI thread, so the callback is invoked from there too.
     */
    @ReactMethod
    fun forceEnterDeviceMainPage(duid: String?, forceEnter: Boolean, extraParam: ReadableMap?, callback: Callback?) {
        UiThreadUtil.runOnUiThread {
            if (currentActivity == null || duid.isNullOrEmpty() || deviceItemUIState == null) callback?.invoke(false)
            else {
                deviceItemUIState.onDevicePluginClick(duid, forceEnter, extraParam)
                callback?.invoke(true)
            }
        }
    }

    /**
     * duid is not used; the insets are the repository's bounds rectangle, copied field by field.
     */
    @ReactMethod
    fun getCardSafeAreaInsets(duid: String?, promise: Promise?) {
        val rect = rnCardRepository.bounds
        CryptoExecutor.info(TAG, "getCardSafeAreaInsets areaRect $rect")
        promise?.resolve(Arguments.createMap().apply {
            putInt("top", rect.top)
            putInt("left", rect.left)
            putInt("bottom", rect.bottom)
            putInt("right", rect.right)
        })
    }

    /**
     * A null sceneId becomes scene 0. A non-numeric string makes toLong throw before the promise
     * is touched.
     */
    @ReactMethod
    fun executeSmartScene(duid: String?, sceneId: String?, promise: Promise?) {
        rnCardRepository.executeScene(sceneId?.toLong()?:0L, ResultPromiseCallback(promise))
    }

    /**
     * This local category shadows the constructor property. It is the device's product category
     * code, or an empty string when the device is unknown.
     */
    @ReactMethod
    fun getDevScope(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) {
            promise?.reject("error", "duid null")
            return
        }
        val device = rnCardRepository.findDevice(duid)
        val category = device?.productCategory?.category?.code ?: ""
        if (promise != null) {
            launch(coroutineContext) {
                promise.resolve(rnCardRepository.workerRepository.getPluginScope(category))
            }
        }
    }

    /**
     * The device is searched in the repository list by duid. If nothing matches, the promise
     * resolves with null; only exceptions reject it with -1001.
     */
    @ReactMethod
    fun getDeviceModelInfo(duid: String?, promise: Promise?) {
        CryptoExecutor.info(NAME, "getDeviceModelInfo duid $duid")
        if (duid.isNullOrEmpty()) {
            promise?.reject("-1001", "getDeviceModelInfo error")
            CryptoExecutor.info(TAG, "getDeviceModelInfo error")
            return
        }
        promise?.apply {
            try {
                val deviceBeanWrapper = rnCardRepository.devices.find { duid == it.device.duid }
                resolve(deviceBeanWrapper?.device?.deviceJsonStr)
            } catch (e: Exception) {
                reject("-1001", e.toString())
                e.printStackTrace()
                CryptoExecutor.info(TAG, "getDeviceModelInfo error:$e")
            }
        }

    }

    /**
     * Unlike getDeviceOnlineStatus, an empty duid resolves with an empty string instead of
     * rejecting. Otherwise the name, which may be null, is resolved from an IO coroutine.
     */
    @ReactMethod
    fun getDeviceName(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.resolve("")
        else if (promise != null) {
            launch(coroutineContext) {
                val realDevice = rnCardRepository.getDeviceRealData(duid)
                val name = realDevice?.name
                CryptoExecutor.info(TAG, "getDeviceName " + duid + " name " + name)
                promise.resolve(name)
            }
        }
    }

    /**
     * The online value is resolved as it is, so it is null when no real data comes back.
     */
    @ReactMethod
    fun getDeviceOnlineStatus(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("error", "duid null")
        else if (promise != null) launch(coroutineContext) {
            val realDevice = rnCardRepository.getDeviceRealData(duid)
            val online = realDevice?.online
            CryptoExecutor.info(TAG, "getDeviceOnlineStatus " + duid + " online " + online)
            promise.resolve(online)
        }
    }

    /**
     * An unknown device resolves a map whose three URL entries are all null.
     */
    @ReactMethod
    fun getDevicePictures(duid: String?, promise: Promise?) {
        // picurl
        if (duid.isNullOrEmpty()) promise?.reject("-1001", "getDeviceModelInfo error")
        else {
            val wWrapper = rnCardRepository.findDevice(duid)
            val picture = wWrapper?.let {
                val product =it.product
                it.device.getPicture(product)
            }
            val onePicUrl = picture?.pluginPicUrlStr
            val map = Arguments.createMap().apply {
                putString("pluginPicUrl", onePicUrl)
                putString("picurl", picture?.picUrl)
                putString("cardpicurl", picture?.cardPicUrl)
            }
            promise?.resolve(map)
        }
    }

    /**
     * When there is no plugin picture URL, the literal string "{}" is resolved instead of an empty
     * value.
     */
    @ReactMethod
    fun getDevicePluginPicUrl(duid: String?, promise: Promise?) {
        // picurl
        if (duid.isNullOrEmpty()) promise?.reject("-1001", "getDeviceModelInfo error")
        else {
            val wWrapper = rnCardRepository.findDevice(duid)
            val picture = wWrapper?.let {
                val product =it.product
                it.device.getPicture(product)
            }
            val urlStr = picture?.pluginPicUrlStr
            if (urlStr.isNullOrEmpty()) promise?.resolve("{}")
            else promise?.resolve(urlStr)
        }
    }

    /**
     * Resolves 0 when the device is unknown or has no receivedTime.
     */
    @ReactMethod
    fun getDeviceShareTime(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("error", "duid null")
        else {
            val devBean = rnCardRepository.findDevice(duid)
            promise?.resolve(devBean?.device?.receivedTime ?: 0L)
        }
    }

    /**
     * If an exception is thrown, it is only printed and the promise is left unsettled.
     */
    @ReactMethod
    fun getIoTProductInfo(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("-1001", "getIoTProductInfo error")
        else try {
            val deviceBeanWrapper = rnCardRepository.devices.find { duid == it.device.duid }
            promise?.resolve(deviceBeanWrapper?.iotProduct?.jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the current userId, or "$" when the device was shared with this user. An unknown
     * device also gets the userId.
     */
    @ReactMethod
    fun getOwnerId(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.resolve("")
        else {
            var ownerId = userId
            val deviceBean = rnCardRepository.findDevice(duid)
            if (deviceBean != null && deviceBean.device.received) {
                ownerId = "$" // 分享设备返回"$"
            }
            promise?.resolve(ownerId)
        }

    }

    /**
     * The version is the larger of the name-level and category-level plugin versions, or whichever
     * one exists, or 0 if neither does. For example, name 3 and category 5 gives 5. pluginLevel
     * comes from the name-level entry when present, otherwise the category-level one. So a
     * category-only entry with version 2 and level 1 yields version 2 and pluginLevel 1.
     */
    @ReactMethod
    fun getCardPluginInfo(duid: String?, promise: Promise?) {
        val map: WritableMap = Arguments.createMap()
        map.putString("pluginType", if (internalPlugBundle) "local" else "remote") // 是否是内置插件包
        val workerRepository = rnCardRepository.workerRepository
        val exactPluginVerLevel = workerRepository.pluginsByName[category]?.version // name 级别
        val progressivePluginVerLevel = workerRepository.pluginsByCategory[category]?.version // category 级别
        val version = when {
            exactPluginVerLevel != null && progressivePluginVerLevel == null -> exactPluginVerLevel
            exactPluginVerLevel == null && progressivePluginVerLevel != null -> progressivePluginVerLevel
            exactPluginVerLevel != null && progressivePluginVerLevel != null ->
                if (exactPluginVerLevel > progressivePluginVerLevel) exactPluginVerLevel else progressivePluginVerLevel
            else -> 0
        }
        map.putInt("version", version)
        // Falling back from name to category mirrors the version lookup above, so both fields
        // describe the same preferred entry.
        val pluginType = (workerRepository.pluginsByName[category] ?: workerRepository.pluginsByCategory[category])?.pluginLevel ?: 0
        val pluginLevel = if (exactPluginVerLevel != null || progressivePluginVerLevel != null) pluginType else 0
        map.putInt("pluginLevel", pluginLevel)
        promise?.resolve(map)
    }

    @ReactMethod
    fun getProductInfo(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("-1001", "getProductInfo error")
        else try {
            val deviceBeanWrapper = rnCardRepository.devices.find { duid == it.device.duid }
            promise?.resolve(deviceBeanWrapper?.product?.jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the result is a failure, or a success holding null, the promise is rejected with -100.
     */
    @ReactMethod
    fun getRemoteDeviceModelInfo(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("error", "duid null")
        else if (promise != null) launch(coroutineContext) {
            val result = rnCardRepository.getDeviceDetailOnlyTransmission(duid)
            val jsonString = result.getOrNull()
            if (jsonString != null) promise.resolve(jsonString)
            else promise.reject("-100", "unKnownError!")
        }
    }

    /**
     * duid is not used; every caller gets the same room list.
     */
    @ReactMethod
    fun getRoomList(duid: String?, promise: Promise) {
        rnCardRepository.getRoomList(RoomResultCallback(4,promise))
    }


    @ReactMethod
    fun getSceneOrders(dids: ReadableArray?, promise: Promise?) {
        // Entries are joined with commas, so ["12","34"] becomes "12,34" and a null array becomes
        // null. Numbers from JavaScript arrive as Double, so 12 becomes "12.0".
        val sceneIds = dids?.toArrayList()?.joinToString(",")
        rnCardRepository.getSceneOrdersPlain(sceneIds,RoomResultCallback(5,promise))
    }

    @ReactMethod
    fun getShareDeviceRooms(duid: String?, promise: Promise?) {
        val iResultCallbacktBuild = RoomResultCallback<String>(6,promise)
        RRHomeSdk.getHomeShare().getSharedDeviceRooms(duid,iResultCallbacktBuild)
    }

    /**
     * The holder's sceneApi is cast to ISceneApiPlain before the device-scenes request is enqueued
     * with the promise-backed callback.
     */
    @ReactMethod
    fun getSmartSceneList(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("-1001", "getSmartSceneList error")
        else {
            val callback = RoomResultCallback<Any?>(7,promise)
            val sceneApiRequest = SceneApiHolder(2)
            sceneApiRequest.enqueue((sceneApiRequest.sceneApi as ISceneApiPlain).getDeviceScenes(duid), callback, true)
        }
    }

    override fun initialize() {
        super.initialize()
        if (mInitialized) return
        mInitialized = true
    }

    /**
     * An unknown device counts as not shared.
     */
    @ReactMethod
    fun isShareDevice(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("error", "duid null")
        else {
            val deviceBean = rnCardRepository.findDevice(duid)
            val isShareDevice = deviceBean?.device?.received ?: false
            promise?.resolve(isShareDevice)
        }
    }

    /**
     * An unknown device counts as not supporting scenes.
     */
    @ReactMethod
    fun isSupportScene(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) promise?.reject("error", "duid null")
        else {
            val device = rnCardRepository.findDevice(duid)
            val support = device?.supportsScene ?: false
            promise?.resolve(support)
        }
    }


    /**
     * An empty did is also rejected with the "activity is null" message. If DeviceManager has no
     * device for did, the promise is never settled.
     */
    @ReactMethod
    fun loadDps(did: String?, promise: Promise?) {
        if (currentActivity == null || did.isNullOrEmpty()) {
            promise?.reject("error", "activity is null")
            return
        }
        val shadowCallback = RoomResultCallback2<String>(2,did, promise)
        DeviceManager.getDevice(did)?.getDeviceShadow(shadowCallback)
    }

    /**
     * cancel() ends the whole scope, so later launch calls start nothing. onHostDestroy, by
     * contrast, only cancels the children and keeps the scope usable.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        cancel()
        context.removeLifecycleEventListener(this)
        clearReactInstanceManager()
    }

    /**
     * Only running jobs are cancelled; the module stays registered and can launch new work after
     * this.
     */
    override fun onHostDestroy() {
        coroutineContext.cancelChildren()
        clearReactInstanceManager()
    }

    override fun onHostPause() {
    }

    override fun onHostResume() {
    }

    /**
     * The ReadableMap is converted to a plain Kotlin map before publishing. The result reaches
     * JavaScript through PublishCallback.
     */
    @ReactMethod
    fun publishDps(did: String?, dps: ReadableMap?, callback: Callback?) {
        if (currentActivity == null || did.isNullOrEmpty() || dps == null) {
            callback?.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
            return
        }
        CryptoExecutor.info(TAG, "publishDps $did dps: $dps")
        val map = AppUtils.toMap(dps)
        val publishCallback = PublishCallback(did, callback, 0)
        DeviceManager.publishDeviceData(
            did, map, // dps

            publishCallback
        )
    }

    /**
     * The menu is shown on the UI thread, and the promise resolves there afterwards.
     */
    @ReactMethod
    fun showDeviceMenu(duid: String?, promise: Promise?) {
        if (duid.isNullOrEmpty()) {
            promise?.reject("error", "duid null")
        } else UiThreadUtil.runOnUiThread { runShowDeviceMenu(this, promise, duid) }
    }

    /**
     * A non-null promise is required once the checks pass, because the !! throws when it is null.
     * The fetched scenes then go to runSyncSmartScenes through MultiPluginListCallback.
     */
    @ReactMethod
    fun syncSmartScenes(duid: String?, params: ReadableArray?, promise: Promise?) {
        if (duid.isNullOrEmpty() || params == null) promise?.reject("-1001", "syncSmartScenes error")
        else {
            rnCardRepository.fetchScenes(duid, promise!!, MultiPluginListCallback(params, promise, this))
        }
    }


    /**
     * It only logs the id; no state changes.
     */
    fun updateDeviceId(did: String?) {
        CryptoExecutor.info(TAG, "updateDeviceId did $did")
    }


    companion object {
        const val TAG = "RRPluginMultiModule"
        const val NAME = "RRPluginMultiDevice"
        private const val KEY_userId = "userId"
        private const val KEY_mobileModel = "mobileModel"
        private const val KEY_systemInfo = "systemInfo"
        private const val KEY_devMode = "devMode"
        private const val KEY_apiLevel = "apiLevel"
        private const val KEY_appVersion = "appVersion"
        private const val KEY_CLIENTID = "clientID"

        /** Entry of PluginModuleTask (any index past 5): reloads the module's JS. */
        @JvmStatic
        fun reloadFromTask(module: RRPluginMultiModule) = runReload(module)

        /**
         * When the manager was never set or has been released, it logs and returns without
         * reloading.
         */
        private fun runReload(module: RRPluginMultiModule) {
            val reactInstanceManager = module.reactInstanceManagerRef?.get()
            if (reactInstanceManager == null) {
                CryptoExecutor.debug(TAG, "reload skipped: ReactInstanceManager released")
                return
            }
            reactInstanceManager.devSupportManager.handleReloadJS()
        }

        private fun runShowDeviceMenu(module: RRPluginMultiModule, callback: Promise?, did: String?) {
            module.deviceItemUIState?.showDeviceMenu(did)
            callback?.resolve(true)
        }

        /**
         * params is the list of allowed target ids, compared as strings. Any action item with a
         * non-zero scene type and a tid not in that list is marked disabled, and so is its scene,
         * directly on the Scene objects. The ids of those items are collected. Scene ids and
         * action-id arrays are built in parallel, so entry i of each list belongs to the same
         * scene.
         */
        @JvmStatic
        fun runSyncSmartScenes(params: ReadableArray, callback: Promise?, module: RRPluginMultiModule, sceneList: List<Scene>) {
            if(sceneList.isNotEmpty()) {
                val strings = params.toArrayList().map { it.toString() }

                val sceneIdList: MutableList<Long> = mutableListOf()
                val actionIdsList: MutableList<IntArray> = mutableListOf()

                // Example: allowed ["a"], scene 7 with items id 1 tid "a" and id 2 tid "b", both
                // of non-zero type. Item 2 and scene 7 are disabled, and the call sends [7] with
                // [[2]].
                sceneList.forEach { scene ->
                    val actionIds: MutableList<Int> = mutableListOf()
                    scene.param?.action?.items?.forEach { actionItem ->
                        if (AppUtils.sceneTypeOf(actionItem.param) != 0) {
                            if (actionItem.tid !in strings) {
                                actionIds.add(actionItem.id)
                                actionItem.enabled = false
                                scene.enabled = false
                            }
                        }
                    }
                    // 如果actionIds记录了就是需要disable的
                    if (actionIds.isNotEmpty()) {
                        sceneIdList.add(scene.id)
                        actionIdsList.add(actionIds.toIntArray())
                    }
                }
                // The promise is settled by ResultPromiseCallback2 only when something was
                // disabled. In every other case, including an empty scene list, it resolves true
                // directly below.
                if (sceneIdList.isNotEmpty()) {
                    val longList = sceneIdList.toLongArray()
                    RRHomeSdk.newSceneApi(0L).setDisabledActions(longList, actionIdsList, ResultPromiseCallback2(callback, 26, strings, false))
                    return
                }
            }
            callback?.resolve(true)
        }

        /**
         * Maps the scene execution Result to true on success or a -1001 rejection on failure.
         */
        @JvmStatic
        fun runExecuteSmartScene(callback: Promise?, it: Result<*>) {
            if (it.isSuccess) {
                callback?.resolve(true)
            } else {
                callback?.reject("-1001", "executeSmartScene error")
            }
        }

    }



}
