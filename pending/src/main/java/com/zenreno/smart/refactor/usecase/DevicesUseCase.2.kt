package com.zenreno.smart.refactor.usecase

import android.os.SystemClock
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.activity.LogHelper
import com.zenreno.smart.refactor.data.di.DataModule
import com.zenreno.smart.refactor.data.di.EventBusProvider
import com.zenreno.smart.refactor.data.di.SdkEventBusProvider
import com.zenreno.smart.refactor.data.di.StoreModule
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import com.zenreno.smart.refactor.data.models.toScene
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.EventBusHolder
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.ExceptionReporter
import app.device.DeviceServiceManager
import app.device.SocketDeviceManager
import app.device2.PairedDeviceState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.AppLog
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

class DevicesUseCase(
    private val deviceRepo: DeviceRepository,
    private val productRepo: ProductRepository,
    private val homeRepo: HomeRepositoryV2,
    private val sceneRepo: SceneRepository,
    private val userRepo: UserRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    dataModule: DataModule,
    storeModule: StoreModule,
    private val eventBusProvider: EventBusProvider,
    private val sdkEventBusProvider: SdkEventBusProvider
) {

    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    /**
     * This is only a snapshot at construction; later changes arrive through
     * onMqttConnectionStatusEvent.
     */
    private val _mqttConnected = MutableStateFlow(DeviceServiceManager.getInstance().mqttClient?.isConnected == true)
    val mqttConnected = _mqttConnected.asStateFlow()

    /**
     * If there is no service, or getClientConnectMap throws, this starts as an empty map.
     */
    private val _clientConnectMap = MutableStateFlow<Map<String, Boolean?>>(
        SocketDeviceManager.getInstance().service?.let { service ->
            try {
                service.getClientConnectMap()
            } catch (e: Exception) {
                androidx.camera.core.impl.utils.OooO0o_2.OooO("SocketDeviceManager", "getClientConnectMap exception $e")
                null
            }
        } ?: HashMap()
    )
    val clientConnectMap = _clientConnectMap.asStateFlow()

    private val _deviceCache = MutableStateFlow<Map<String, Boolean>>(HashMap())
    val deviceCache = _deviceCache.asStateFlow()

    // Device list of the current home, rebuilt whenever the home changes
    private val homeDevicesFlow: Flow<List<PairedDeviceState>> = userRepo.currentHome.flatMapLatest { home ->
        if (home == null) {
            flowOf(emptyList())
        } else {
            combine(
                deviceRepo.observeDevices(home),
                productRepo.observeProducts()
            ) { devices, products ->
                buildDeviceList(devices, products)
            }
        }
    }

    init {
        // Both buses must know this instance for onMqttConnectionStatusEvent to receive events.
        EventBusHolder.eventBus.register(this)
        RRHomeSdk.getEventBus().register(this)
        // Each callback replaces the whole map rather than merging into it.
        SocketDeviceManager.getInstance().clientConnectListener = { map -> _clientConnectMap.value = map }

        val onlineDevices = observeDevices()
            .map { devices -> devices.filter { it.online } }
            .distinctUntilChanged()
        // The refreshing value is ignored; it is combined only so that each change recomputes the
        // map. A device counts as connected when MQTT is up or its model's socket entry is true.
        // Keys are models, so two devices of one model share one entry, and the last one wins.
        combine(_clientConnectMap, _mqttConnected, refreshing, onlineDevices) { connectMap, mqttConnected, _, devices ->
            devices.associate { it.model to (mqttConnected || connectMap[it.model] == true) }
        }
            .distinctUntilChanged()
            .onEach { _deviceCache.value = it }
            .flowOn(ioDispatcher)
            .launchIn(scope)
    }

    fun observeDevices(): Flow<List<PairedDeviceState>> =
        homeDevicesFlow
            .distinctUntilChanged()
            .flowOn(ioDispatcher)

    suspend fun getPairDevicesByDevice(device: DeviceSummary): List<RRDeviceBeanV2> {
        if (device.duid.isBlank()) return emptyList()
        val home = homeRepo.getCurrentHome() ?: return emptyList()
        // The device is looked up in the local store for the current home. It comes first,
        // followed by its paired devices.
        val deviceBean = deviceRepo.deviceDao.getDevice(home.rrHomeId, device.duid) ?: return emptyList()
        val pairDevices = deviceRepo.getPairDevices(home, deviceBean.duid)
        return buildList {
            add(deviceBean)
            addAll(pairDevices)
        }
    }

    suspend fun getAllDeviceModel(home: RRHome): List<RRDeviceModel> {
        // Any failure, including a cancellation caught by runCatching, yields an empty list.
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getAllValidDeviceModels(home)
            }
        }.getOrDefault(emptyList())
    }

    suspend fun getAllDeviceJson(home: RRHome): List<String> {
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getAllValidDeviceJson(home)
            }
        }.getOrDefault(emptyList())
    }

    suspend fun getAllDeviceProductRaw(home: RRHome): List<UnifiedDeviceData> {
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getAllDeviceProduct(home)
            }
        }.getOrDefault(emptyList())
    }

    suspend fun getDevice(home: RRHome, duid: String): UIDeviceBean? {
        // Any failure yields null rather than an exception.
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getUIDeviceNetwork(home, duid)
            }
        }.getOrNull()
    }

    /**
     * runBlocking blocks the calling thread until the repository returns.
     */
    fun getRRDeviceBlock(duid: String): RRDeviceBeanV2? = runBlocking {
        deviceRepo.getDeviceBeanFromHome(duid)
    }

    /**
     * The steps run in sequence, and any exception stops the remaining steps and propagates.
     */
    suspend fun refreshDevicesAndScenes(home: RRHome) {
        deviceRepo.refreshHome(home)
        deviceRepo.fetchHomeDetail(home)
        refreshScenes(home)
    }

    suspend fun refreshHome(home: RRHome): Result<Int> {
        val result = deviceRepo.refreshHome(home)
        // The flag becomes true when the refresh found devices and false on a zero count. On
        // failure it stays as it was.
        result.onSuccess { count ->
            _refreshing.update { count > 0 }
        }
        return result
    }

    suspend fun refreshScenes(home: RRHome) {
        sceneRepo.fetchScenes(home)
    }

    // Logs start, duration and outcome of a preload step; failures are reported and swallowed
    private suspend fun tracePreload(trace: String, preload: String, block: suspend () -> Unit) {
        val start = SystemClock.elapsedRealtime()
        AppLog.log(
            "DevicesUseCase",
            "SplashDiag trace=$trace preload=$preload start thread=${Thread.currentThread().name}"
        )
        val outcome = try {
            block()
            Result.success(Unit)
        } catch (e: Throwable) {
            // Only plain Exceptions other than API, IoT API and cancellation errors are reported.
            // Every failure is still logged and swallowed.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                ExceptionReporter.report("rrRunCatching", e)
            }
            LogHelper.logFailure(e, "rrRunCatching", e)
            Result.failure(e)
        }
        if (outcome.isSuccess) {
            val cost = SystemClock.elapsedRealtime() - start
            AppLog.log(
                "DevicesUseCase",
                "SplashDiag trace=$trace preload=$preload end cost=${cost}ms thread=${Thread.currentThread().name}"
            )
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            val cost = SystemClock.elapsedRealtime() - start
            AppLog.log(
                "DevicesUseCase",
                "SplashDiag trace=$trace preload=$preload failure cost=${cost}ms type=${error.javaClass.simpleName}"
            )
        }
    }

    private fun buildDeviceList(
        devices: List<RRDeviceBeanV2>,
        products: Map<String, ProductAndCategory>
    ): List<PairedDeviceState> {
        if (devices.isEmpty()) return emptyList()

        val tempMutableList = mutableListOf<PairedDeviceState>()
        for (device in devices) {
            val productCategory = products[device.productId]
            var pairedDevice: PairedDeviceState? = null
            // Only devices that pass supportDeviceInvisible are listed. The product is null when
            // productId has no entry in products.
            if (device.supportDeviceInvisible(productCategory?.product)) {
                pairedDevice = PairedDeviceState(
                    device.model,
                    device.displayOrder,
                    device.online,
                    device.deviceStatusMap.mapKeys { it.key.toString() }
                )
            }
            pairedDevice?.let { tempMutableList.add(it) }
        }
        // sortedWith is stable, so devices with equal displayOrder keep their repository order.
        return tempMutableList.sortedWith { a, b ->
            val cmp = compareBy<PairedDeviceState> { it.displayOrder }.compare(a, b)
            cmp
        }
    }

    @Subscribe
    fun onMqttConnectionStatusEvent(model: MqttConnectionStatusModel) {
        LogHelper.logFlag("onMqttConnectionStatusEvent isConnected: ", model.isConnected, "DevicesUseCase")
        _mqttConnected.update { model.isConnected }
    }

    // Groups scenes by the device they act on; where a device has a saved order,
    // unordered scenes come first (by id), followed by the ordered ones
    private fun groupScenesByDuid(
        scenes: List<SceneEntity>,
        sceneOrderList: List<SceneOrderEntity>
    ): LinkedHashMap<String, List<Scene>> {
        // LinkedHashMap keeps the first-seen order of groupBy.
        val deviceIdToSceneOrderListMap = LinkedHashMap(sceneOrderList.groupBy { it.duid })
        val scenesList = scenes.map { it.toScene() }

        val entityIdToScenesMutableMap = LinkedHashMap(
            scenesList.groupBy { scene ->
                if (scene.param?.action?.items != null && scene.param.action.items.isNotEmpty()) {
                    // This writes the first item's entityId back into the scene's action, so the
                    // scene object itself is changed.
                    scene.param.action.entityId = scene.param.action.items[0]?.entityId
                    // Scenes with no action items, or a null entityId, are grouped under the empty
                    // key.
                    scene.param.action.entityId ?: ""
                } else {
                    ""
                }
            }
        )

        // Only the first scene's id is checked. If it is positive, the whole list is treated as
        // offline data and saved orders are applied.
        val isOfflineData = scenesList.isNotEmpty() && scenesList[0].id > 0L

        if (entityIdToScenesMutableMap.isNotEmpty() && deviceIdToSceneOrderListMap.isNotEmpty() && isOfflineData) {
            for ((entityId, currentDeviceScenes) in entityIdToScenesMutableMap) {
                val order = deviceIdToSceneOrderListMap[entityId]
                if (order != null) {
                    // A saved order is applied only when the device has exactly one order record
                    // and that record holds ids. Otherwise the group keeps its groupBy order.
                    if (order.size != 1 || order[0].sceneIds.isEmpty()) continue

                    val mMap = currentDeviceScenes.associateBy { scene -> scene.id }.toMutableMap()
                    val len = order[0].sceneIds.size

                    val recentSceneIdList = ArrayList<Scene>()
                    for (j in 0 until len) {
                        val sceneId = order[0].sceneIds[j]
                        // Ids that are not in this device's group are skipped. Removing from the
                        // map means a repeated id is placed only once.
                        val remove = mMap.remove(sceneId.toLong())
                        if (remove != null) recentSceneIdList.add(remove)
                    }

                    val sortedPartial = mMap.values.sortedWith { o1, o2 ->
                        val cmp = compareBy<Scene> { it.id }.compare(o1, o2)
                        cmp
                    }
                    // For example, scenes 5, 3, 9 and 1 with saved order [9, 5] become [1, 3, 9,
                    // 5].
                    val result = ArrayList<Scene>(sortedPartial)
                    result.addAll(recentSceneIdList)

                    entityIdToScenesMutableMap[entityId] = result
                }
            }
        }

        return entityIdToScenesMutableMap
    }

}
