package com.zenreno.smart.sdk

import android.app.Application

import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.ForwardingCallback

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.react.mapv2.view.ProviderFunction
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.devices.HomeDataObserver
import com.zenreno.smart.utils.FlagCountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.container.AppContainer
import app.logging.Logger2

import app.util3.DataUtils

import dagger.hilt.android.EntryPointAccessors

/**
 * RR 设备管理 ViewModel。
 *
 * 设备/房间数据来自 SingletonEntryPoint 提供的 Flow，场景通过 RRHomeSdk 拉取。
 */
class RRHomeViewModel(application: Application) : AndroidViewModel(application) {

    var isInitialized = false

    // Set once an OTA check of the home's devices has been started (JobService).
    @JvmField
    var otaChecking = false
    var rrHomeId = 0L

    // Name of the current home, set when the cached home is loaded.
    val homeName = MutableLiveData<String>()
    var homeId = 0L
        private set
    private var _productList: List<*>? = null

    // 按设备 duid 分组的场景
    private var deviceSceneMap: LinkedHashMap<String, List<Scene>>? = null

    /** The scenes of each device, by duid; null until scenes have loaded. */
    var sceneOrdersByDuid: Map<String, List<Scene>>?
        get() = deviceSceneMap
        set(value) {
            deviceSceneMap = value?.let { LinkedHashMap(it) }
        }

    private val app: Application = application

    val sceneLiveData: LiveData<List<DeviceSummary>>
    val deviceLiveData: LiveData<List<DeviceSummary>>
    val roomLiveData: LiveData<List<DeviceSummary>>
    val roomLiveData2: LiveData<List<DeviceSummary>>

    init {
        val useCase = EntryPointAccessors.fromApplication(application.applicationContext, SingletonEntryPoint::class.java)
            .useCaseHandler
        // All three streams map the same device flow, differing only by mode 0, 1 or 2.
        sceneLiveData = HomeFlowMapper(useCase.observeDevices(), 0).shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()
        deviceLiveData = HomeFlowMapper(useCase.observeDevices(), 1).shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()
        roomLiveData = HomeFlowMapper(useCase.observeDevices(), 2).shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()
        // Same instance as roomLiveData, not a separate stream.
        roomLiveData2 = roomLiveData
    }

    val sceneDeviceObserver by lazy(ProviderFunction(20))

    private val _mSceneList = MutableLiveData<List<*>?>()

    // The room list lives in _mSceneList; the room callbacks read and replace it through these.
    val roomListData = RoomListStore(_mSceneList)
    val roomCache: RoomListStore get() = roomListData

    /** Whether the home screen shows; a plugin page hides it while open. */
    val homeVisibility = MutableLiveData<Boolean>(true)

    /** Whether the signed-in user's account has been loaded from the cloud (the user refresh answered). */
    val userLoaded = MutableLiveData<Boolean>()

    private val _events = MutableSharedFlow<HomeEvent>(extraBufferCapacity = 16)

    /** One-off events for the home screen, such as a plugin page opened before devices loaded. */
    val events: SharedFlow<HomeEvent> = _events

    fun sendEvent(event: HomeEvent) {
        _events.tryEmit(event)
    }

    init {
        val sceneListMediator = MediatorLiveData<Any?>()
        sceneListMediator.addSource(_mSceneList, Observer(ForwardingCallback(sceneListMediator, 12)))

        // 设备与房间都有数据后，按房间汇总设备
        val roomDeviceMediator = MediatorLiveData<List<Any>>()
        var devices: List<DeviceSummary>? = null
        var rooms: List<RoomBean>? = null
        fun combineDevicesWithRooms() {
            val deviceList = devices
            val roomList = rooms
            // Emits only once both sources have delivered; a later update from either recombines
            // with the other's latest value.
            if (deviceList != null && roomList != null) {
                roomDeviceMediator.value = roomList.map { bean ->
                    val roomDevices = devices!!.filter { bean.id == it.roomId }
                    bean.id
                    bean.name
                    com.facebook.internal.OooOO0O_2(22)
                }
            }
        }
        roomDeviceMediator.addSource(deviceLiveData) {
            devices = it
            combineDevicesWithRooms()
        }
        // Values from _mSceneList are read as room lists; the cast is unchecked, so element types
        // are not verified here.
        roomDeviceMediator.addSource(_mSceneList) {
            @Suppress("UNCHECKED_CAST")
            rooms = it as List<RoomBean>?
            combineDevicesWithRooms()
        }
    }

    private val deviceSceneMediator by lazy(ProviderFunction(21))
    private val sceneMediator by lazy(ProviderFunction(22))

    @JvmField
    internal var sceneOrdersMap: Map<String, List<SceneOrder>> = emptyMap()
    private val workflowSceneHolder = SceneGroupingObserver(this)

    private val workflowSceneListHolder by lazy(ProviderFunction(23))

    private val sceneStateLiveData = MutableLiveData<Any?>()

    private val sceneObserver = HomeDataObserver(1)

    init {
        // observeForever must be called on the main thread, which viewModelScope uses by default.
        viewModelScope.launch {
            sceneLiveData.observeForever(sceneObserver)
            deviceLiveData.observeForever(sceneObserver)
            roomLiveData.observeForever(sceneObserver)
        }
    }

    /**
     * The older sign-in screens' last step: the user signed in is the session's (sign-in kept it); else it fails with
     * 2010, the user's session being missing.
     */
    fun saveUserInfo(user: com.zenreno.smart.sdk.bean.RRUser, callback: com.zenreno.smart.sdk.api.ICommonCallback) {
        val session = AppContainer.getInstance().userSession.getUser()
        if (session != null && session.rruid == user.rruid) callback.onSuccess() else callback.onError2(2010, "user not signed in")
    }

    companion object {

        /** The current host's home model, with the current home's ids. */
        @JvmStatic
        fun getInstance(): RRHomeViewModel = SdkHelper.createHomeViewModel()

        fun newInstance(activity: ComponentActivity): RRHomeViewModel =
            ViewModelProvider(activity).get(RRHomeViewModel::class.java).also {
                // The ids are set asynchronously, after the instance is returned. With no current
                // home the ids stay 0 and a warning is logged.
                it.viewModelScope.launch {
                    val context = ActivityDisplayUtil.getCurrentHost().applicationContext
                    val home = EntryPointAccessors.fromApplication(context, SingletonEntryPoint::class.java)
                        .homeRepository
                        .getCurrentHomeOrNull()
                    if (home != null) {
                        it.homeId = home.id
                        it.rrHomeId = home.rrHomeId
                    } else {
                        Logger2.w("RRHomeViewModel", "RRHomeViewModel getInstance,but has no HomeInfo")
                    }
                }
            }

        /**
         * 场景与排序两个请求都返回后汇总：按 duid 分组排序、更新工作流场景并把场景挂到设备上。
         */
        @JvmStatic
        fun checkSceneAndOrder(
            model: RRHomeViewModel,
            latch: FlagCountDownLatch,
            callback: ((List<Scene>?) -> Unit)?,
            scenes: ArrayList<Scene>,
            orders: ArrayList<SceneOrder>
        ) {
            val deviceLiveData = model.deviceLiveData
            val count = latch.count
            Logger2.d("RRHomeViewModel", "checkSceneAndOrder($count)")
            // Runs once per finished request; only the call that brings the latch to zero does any
            // work, so the first caller returns silently.
            if (count == 0L) {
                if (latch.isSuccess()) {
                    // Orders are keyed by duid, e.g. three orders for two devices give a map of
                    // two entries.
                    model.sceneOrdersMap = orders.groupBy { it.duid.orEmpty() }
                    model.workflowSceneHolder.postValue(scenes.filter { it.isWorkFlow() })
                    if (!deviceLiveData.value.isNullOrEmpty()) {
                        val sceneMap = model.deviceSceneMap
                        val devices = deviceLiveData.value
                        if (!sceneMap.isNullOrEmpty() && !devices.isNullOrEmpty()) {
                            for (device in devices) {
                                // Shared devices keep their scene lists; only owned devices get
                                // scenes from deviceSceneMap, and none do while that map is null
                                // or empty.
                                if (!device.isShared()) {
                                    val deviceScenes = sceneMap[device.duid]
                                    if (!device.isShared()) {
                                        device.scenes = deviceScenes
                                    }
                                }
                            }
                        }
                    }
                    // The callback sees the full scene list before it is persisted.
                    callback?.invoke(scenes)
                    model.saveSceneList(scenes, orders)
                    return
                }
                // Any failed request yields a single null callback, with nothing grouped or saved.
                callback?.invoke(null)
            }
        }
    }

    /**
     * Reads the current home's ids once; SdkHelper waits for this before handing the model out.
     */
    suspend fun initialize() {
        if (isInitialized) return
        val home = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
            .homeRepository
            .getCurrentHomeOrNull()
        if (home != null) {
            homeId = home.id
            rrHomeId = home.rrHomeId
            isInitialized = true
        }
    }

    /**
     * 获取当前家庭后刷新设备列表，完成后回调。
     */
    fun fetchAllDevices(callback: IHomeDetailCallback) {
        viewModelScope.launch {
            val home = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                .homeRepository
                .getCurrentHomeOrNull()
            // No current home reports onDetailChanged and skips the refresh; onDetailReady comes
            // only after refresh returns.
            if (home == null) {
                callback.onDetailChanged()
                return@launch
            }
            val deviceRepo = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                .deviceRepository
            deviceRepo.refresh(home)
            callback.onDetailReady()
        }
    }

    /**
     * The older device page's home refresh: the current home's devices from the cloud, answered with the home
     * (onData; the Tuya home is none here) or the cloud's error (onRRError).
     */
    fun getHomeDetail(callback: IHomeDetailCallback) {
        viewModelScope.launch {
            val entry = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
            val home = entry.homeRepository.getCurrentHomeOrNull()
            if (home == null) {
                callback.onRRError(null, "no current home")
                return@launch
            }
            val result = entry.deviceRepository.refresh(home)
            val error = result.exceptionOrNull()
            if (error != null) {
                callback.onRRError((error as? com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException)?.code?.toString(), error.message ?: "")
            } else {
                callback.onData(null, com.zenreno.sdk.bean.HomeDetailBean().apply { name = home.name; homeId = home.id.toString() })
            }
        }
    }

    private val versionData = MutableLiveData<com.zenreno.smart.sdk.bean.AppVersion>()

    /** The app's version as the app config last gave it (the older device page asks for it with its posters). */
    fun getVersionData(): MutableLiveData<com.zenreno.smart.sdk.bean.AppVersion> = versionData

    /**
     * 主动拉取场景与排序。
     */
    fun fetchScenes(callback: ((List<Scene>?) -> Unit)?) {
        if (rrHomeId > 0L) {
            // Count 2 matches the two requests below; both callbacks fill the same scenes and
            // orders lists, tagged 0 and 1.
            val countDownLatch = FlagCountDownLatch(2)
            val scenes = ArrayList<Scene>()
            val orders = ArrayList<SceneOrder>()
            RRHomeSdk.newSceneApi(rrHomeId).getScenesByHome(
                SceneFetchCallback(countDownLatch, this, callback, scenes, orders, 0) as IResultDataCallback<List<Scene>>
            )
            RRHomeSdk.newSceneApi(rrHomeId).getSceneOrders(
                SceneFetchCallback(countDownLatch, this, callback, scenes, orders, 1) as IResultDataCallback<List<SceneOrder>>
            )
        } else {
            // rrHomeId stays 0 until the coroutine in newInstance has set it, so an early call
            // reports null instead of fetching.
            Logger2.w("RRHomeViewModel", "fetchScenes with rrHomeId 0")
            callback?.invoke(null)
        }
    }

    /**
     * The current home's scenes as the older scene screens keep them; a screen that starts observing loads them from
     * the cloud (refreshScenes).
     */
    val scenes: MutableLiveData<List<Scene>> = object : MutableLiveData<List<Scene>>() {
        override fun onActive() {
            refreshScenes(null)
        }
    }

    /** Fetches the home's scenes and orders (fetchScenes) and hands the scenes to [scenes]; null on a failure. */
    fun refreshScenes(callback: ((List<Scene>?) -> Unit)?) {
        fetchScenes { list ->
            if (list != null) scenes.postValue(list)
            callback?.invoke(list)
        }
    }

    /** The current home's device of that duid: the home's device list once loaded, else the device store. */
    fun getDevice(did: String): DeviceSummary? =
        sceneLiveData.value?.find { it.duid == did } ?: runBlocking {
            EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                .deviceRepository.getDeviceBeanFromHome(did)?.let { DeviceSummary(it) }
        }

    /**
     * Drops devices the SDK reports as removed from the local store; runs in the view model's
     * scope, so the caller does not wait for it.
     */
    fun removeDevices(deviceIds: List<String>) {
        viewModelScope.launch {
            val deviceRepo = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                .deviceRepository
            for (duid in deviceIds) {
                deviceRepo.removeLocalDevice(duid)
            }
        }
    }

    private fun saveSceneList(scenes: List<Scene>, orders: List<SceneOrder>) {
        // Persistence runs on the IO dispatcher so the caller is not blocked.
        viewModelScope.launch(Dispatchers.IO) {
            EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                .sceneRepository
                .saveScenes(scenes, orders)
        }
    }

    /** The product catalogue ([mProductList]) as the add-device screens read it. */
    val deviceProductList: List<com.zenreno.smart.sdk.bean.Product>?
        get() = mProductList?.filterIsInstance<com.zenreno.smart.sdk.bean.Product>()

    val mProductList: List<*>?
        get() {
            // A null or empty cache triggers a reload, so an empty product list is reloaded on
            // every access.
            if (_productList.isNullOrEmpty()) {
                // Blocks the calling thread until the products are loaded.
                runBlocking {
                    val repo = EntryPointAccessors.fromApplication(app.applicationContext, SingletonEntryPoint::class.java)
                        .productRepository
                    _productList = repo.getProductAndCategoryList().map { DataUtils.toProductBean(it) }
                }
            }
            return _productList
        }

    /**
     * Pairs with the observeForever calls in init.
     */
    override fun onCleared() {
        sceneLiveData.removeObserver(sceneObserver)
        deviceLiveData.removeObserver(sceneObserver)
        roomLiveData.removeObserver(sceneObserver)
    }
}
