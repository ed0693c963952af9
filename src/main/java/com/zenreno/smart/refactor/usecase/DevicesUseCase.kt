/*
 * Publishes the current home's device list and connection state as flows. The list combines stored
 * devices, product data, IoT products, scenes and scene orders into DeviceItem values, and is
 * rebuilt whenever the user flow emits and the current home is looked up again. Connection state
 * comes from three sources: the MQTT client, the local socket manager's per-duid map, and bus
 * events delivered to onMqttConnectionStatusEvent. The init block merges these with the online
 * devices into _deviceCache. The suspend helpers read one snapshot or refresh the repositories,
 * and most of them turn failures other than cancellation into empty results.
 */
package com.zenreno.smart.refactor.usecase

import android.os.SystemClock
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.activity.GeneralUtils as LogHelper
import com.zenreno.smart.refactor.data.di.DiModuleA as DataModule
import com.zenreno.smart.refactor.data.di.DiModuleC as EventBusProvider
import com.zenreno.smart.refactor.data.di.DiModuleB as SdkEventBusProvider
import com.zenreno.smart.refactor.data.di.DiModuleD as StoreModule
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import com.zenreno.smart.refactor.data.models.toScene
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.extensions.parseStringList
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.EventBusHolder
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.AppLog
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Constructing an instance has side effects. It registers the instance on two event buses and
 * replaces the socket manager's connect listener. dataModule and storeModule are plain parameters,
 * not stored as fields.
 */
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

    /**
     * Written only by refreshHome, as whether its refresh returned a count above zero. Because
     * StateFlow drops equal values, writing the same value again triggers nothing.
     */
    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    /**
     * Read once from the MQTT client at construction, and false when there is no client. After
     * that it changes only through onMqttConnectionStatusEvent.
     */
    private val _mqttConnected = MutableStateFlow(DeviceServiceManager.getInstance().mqttClient?.isConnected == true)
    val mqttConnected = _mqttConnected.asStateFlow()

    /**
     * Seeded from the socket service if one exists. A missing service, a null map or an exception
     * thrown by the call all leave an empty HashMap. Later values come from the connect listener
     * set in init.
     */
    private val _clientConnectMap = MutableStateFlow<Map<String, Boolean?>>(
        SocketDeviceManager.getInstance().service?.let { service ->
            try {
                // The cast is unchecked, so a map with other value types would only fail later,
                // when an entry is read.
                service.getClientConnectMap() as Map<String, Boolean?>?
            } catch (e: Exception) {
                androidx.camera.core.impl.utils.AndroidLog.error("SocketDeviceManager", "getClientConnectMap exception $e")
                null
            }
        } ?: HashMap()
    )
    val clientConnectMap = _clientConnectMap.asStateFlow()

    /**
     * Duid to connected, written only by the collector launched in init. It stays empty until that
     * collector first emits.
     */
    private val _deviceCache = MutableStateFlow<Map<String, Boolean>>(HashMap())
    val deviceCache = _deviceCache.asStateFlow()

    // Device list of the current home, rebuilt whenever the home changes
    private val homeDevicesFlow: Flow<List<DeviceItem>> = userRepo.userFlow.map { homeRepo.getCurrentHomeOrNull() }.flatMapLatest { home ->
        if (home == null) {
            // With no current home, an empty list is emitted. flatMapLatest cancels the previous
            // home's combine as soon as the user flow emits again.
            flowOf(emptyList())
        } else {
            deviceItems(home)
        }
    }

    // The listed devices of the home with their product, scenes and paired devices.
    private fun deviceItems(home: RRHome): Flow<List<DeviceItem>> = combine(
        deviceRepo.deviceDao.observeAllDevices(home.rrHomeId),
        productRepo.getProductAndCategoryListFlow().map { list -> list.associateBy { it.product.productId } },
        productRepo.observeIotProducts(home).map { list -> list.associateBy { it.productId } },
        sceneRepo.sceneDao.observeScenes(home.rrHomeId),
        sceneRepo.sceneDao.observeSceneOrders(home.rrHomeId),
    ) { devices, products, iotProducts, scenes, sceneOrders ->
        buildDeviceList(home, devices, products, iotProducts, groupScenesByDuid(scenes, sceneOrders))
    }

    init {
        // greenrobot EventBus requires at least one @Subscribe method on the registered class;
        // onMqttConnectionStatusEvent satisfies this.
        EventBusHolder.eventBus.register(this)
        RRHomeSdk.getEventBus().register(this)
        // Each callback replaces the whole map rather than merging it, so a duid missing from the
        // new map counts as not connected.
        SocketDeviceManager.getInstance().connectListener = SocketDeviceManager.LocalSocketClientConnectListener { _, _, map -> _clientConnectMap.value = map }

        // Offline devices get no entry at all. For example, with MQTT down, socket map {a: true,
        // b: null} and online devices a, b, c, the cache becomes {a: true, b: false, c: false}.
        val onlineDevices = observeDevices()
            .map { devices -> devices.filter { it.device.online } }
            .distinctUntilChanged()
        // The refreshing value is ignored; it is combined only so that each change recomputes the
        // map. A device counts as connected when MQTT is up or its duid's socket entry is true.
        // Keys are duids, so each device has its own entry.
        combine(_clientConnectMap, _mqttConnected, refreshing, onlineDevices) { connectMap, mqttConnected, _, devices ->
            devices.associate { it.device.duid to (mqttConnected || connectMap[it.device.duid] == true) }
        }
            .distinctUntilChanged()
            .onEach { _deviceCache.value = it }
            .flowOn(ioDispatcher)
            .launchIn(scope)
    }

    /**
     * Each call builds a new cold chain, so every collector runs its own database and product
     * queries. Equal consecutive lists are dropped, and the upstream work runs on ioDispatcher.
     */
    fun observeDevices(): Flow<List<DeviceItem>> =
        homeDevicesFlow
            .distinctUntilChanged()
            .flowOn(ioDispatcher)

    // Version of a main plugin last downloaded; the model is the preferences key, 0 when none.
    fun getDeviceMainPluginDownloadVersion(model: String): Result<Int> =
        Result.success(com.zenreno.smart.utils.AppPreferences.getMiscInt(com.zenreno.smart.ActivityDisplayUtil.getCurrentHost(), model))

    // The app's local socket connections, keyed by duid.
    val appClientConnectState get() = clientConnectMap

    // Any change of the local socket connections.
    val lanStateFlow: Flow<Map<String, Boolean?>> get() = clientConnectMap

    // The stored devices of the current home.
    val allDevices: Flow<List<RRDeviceBeanV2>> get() = observeDevices().map { items -> items.map { it.device } }

    /**
     * Returns false for a null duid, for an unknown duid, and for a device hidden by
     * DeviceInvisible, since such devices never reach observeDevices.
     */
    fun getOnlineStatus(duid: String?): Flow<Boolean> =
        observeDevices().map { items -> items.firstOrNull { it.device.duid == duid }?.device?.online == true }

    /**
     * For example, ids {a, x} with device a online yield {a: true, x: false}. Devices hidden from
     * the list report false as well.
     */
    fun getDeviceOnlineFlow(ids: Set<String>): Flow<Map<String, Boolean>> =
        allDevices.map { devices ->
            val online = devices.associate { it.duid to it.online }
            ids.associateWith { online[it] == true }
        }.distinctUntilChanged()

    /**
     * Both a null entry and a missing entry map to false.
     */
    fun getDeviceLanLiveConnectionFlow(ids: Set<String>): Flow<Map<String, Boolean>> =
        clientConnectMap.map { connected -> ids.associateWith { connected[it] == true } }.distinctUntilChanged()

    // A device counts as Bluetooth-connected while the proxy holds a GATT session for it.
    fun getDeviceBlueLiveConnectionFlow(ids: Set<String>): Flow<Map<String, Boolean>> {
        // The repository is fetched from the entry point on every call.
        val blue = com.zenreno.smart.refactor.data.di.DataSources.getEntryPoint().blueRemoterRepository
        // The payload of each connect event is discarded and only used as a trigger to re-check
        // membership. onStart supplies the first value before any event arrives.
        return blue.connectEventsFlow
            .map { Unit }
            .onStart { emit(Unit) }
            .map { ids.associateWith { blue.devices.containsKey(it) } }
            .distinctUntilChanged()
    }

    /**
     * Returns the device first, followed by its associated devices. The result is empty for a
     * blank duid, when there is no current home, or when the duid is not stored in that home.
     */
    suspend fun getPairDevicesByDevice(device: DeviceSummary): List<RRDeviceBeanV2> {
        val duid = device.duid
        if (duid.isNullOrBlank()) return emptyList()
        val home = homeRepo.getCurrentHomeOrNull() ?: return emptyList()
        val deviceBean = deviceRepo.deviceDao.getDevice(home.rrHomeId, duid) ?: return emptyList()
        // This uses the repository's association lookup, not the private
        // getAssociatedDevicesByDuid.
        val pairDevices = deviceRepo.getAssociatedDevices(home, deviceBean.duid)
        return buildList {
            add(deviceBean)
            addAll(pairDevices)
        }
    }

    suspend fun getAllDeviceModel(home: RRHome): List<String> {
        // Any failure other than cancellation yields an empty list; cancellation propagates.
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getAllValidDeviceModels(home)
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
    }

    /**
     * Same error policy as getAllDeviceModel: non-cancellation failures give an empty list.
     */
    suspend fun getAllDeviceJson(home: RRHome): List<String> {
        return runCatching {
            withContext(ioDispatcher) {
                deviceRepo.getAllValidDeviceJson(home)
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
    }

    // Each listed device of the home together with its product data.
    suspend fun getAllDeviceProductRaw(home: RRHome): List<DeviceItem> {
        // Takes only the first combined snapshot, so devices hidden by DeviceInvisible are
        // excluded. Any failure other than cancellation gives an empty list.
        return runCatching {
            withContext(ioDispatcher) {
                deviceItems(home).first()
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
    }

    suspend fun getDevice(home: RRHome, duid: String): DeviceItem? {
        // Any failure other than cancellation yields null rather than an exception.
        return runCatching {
            withContext(ioDispatcher) {
                // Returns null when the duid is absent from the listed devices, including when the
                // device is hidden by DeviceInvisible.
                deviceItems(home).first().firstOrNull { it.device.duid == duid }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * runBlocking holds the calling thread until the repository returns.
     */
    fun getRRDeviceBlock(duid: String): RRDeviceBeanV2? = runBlocking {
        deviceRepo.getDeviceBeanFromHome(duid)
    }

    /**
     * The steps run in order: devices, then device order, then scenes. Nothing is caught here, so
     * an exception in one step skips the steps after it.
     */
    suspend fun refreshDevicesAndScenes(home: RRHome) {
        deviceRepo.refresh(home)
        deviceRepo.refreshDeviceOrder(home)
        refreshScenes(home)
    }

    /**
     * Only a successful refresh touches _refreshing. A count of 0 sets it to false, and a failure
     * leaves it unchanged.
     */
    suspend fun refreshHome(home: RRHome): Result<Int> {
        val result = deviceRepo.refresh(home)
        result.onSuccess { count ->
            _refreshing.update { count > 0 }
        }
        return result
    }

    suspend fun refreshScenes(home: RRHome) {
        sceneRepo.refreshScene(home)
    }

    // Logs start, duration and outcome of a preload step; failures are reported and swallowed
    private suspend fun tracePreload(trace: String, preload: String, block: suspend () -> Unit) {
        // elapsedRealtime is monotonic, so the reported cost is not affected by changes to the
        // wall clock.
        val start = SystemClock.elapsedRealtime()
        AppLog.log(
            "DevicesUseCase",
            "SplashDiag trace=$trace preload=$preload start thread=${Thread.currentThread().name}"
        )
        val outcome = try {
            block()
            Result.success(Unit)
        } catch (e: Throwable) {
            // The extra exception log covers only Exception types other than the two API
            // exceptions and cancellation. Errors skip it.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Called for every throwable, cancellation included; its return value is not used.
            LogHelper.logAndFail<Unit>(e, "rrRunCatching", e)
            Result.failure(e)
        }
        // Exactly one of the end line or the failure line is logged per call.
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

    private suspend fun buildDeviceList(
        home: RRHome,
        devices: List<RRDeviceBeanV2>,
        products: Map<String, ProductAndCategory>,
        iotProducts: Map<String, IotProductEntity>,
        deviceScenes: Map<String, List<Scene>>,
    ): List<DeviceItem> {
        // An empty device list returns at once, before any associated-device queries run.
        if (devices.isEmpty()) return emptyList()

        val tempMutableList = mutableListOf<DeviceItem>()
        for (device in devices) {
            // Falls back to null when productId has no entry in products.
            val productCategory = products[device.productId]
            var pairedDevice: DeviceItem? = null
            // A device of a product tagged DeviceInvisible is not listed. The product is null when
            // productId has no entry in products (the item then carries the default product).
            if (!device.supportDeviceInvisible(productCategory?.product)) {
                // This re-reads the home's full device list once for each visible device.
                val pairDevices = getAssociatedDevicesByDuid(home, device.duid)
                pairedDevice = DeviceItem(
                    device,
                    productCategory ?: ProductAndCategory.DEFAULT,
                    iotProducts[device.productId] ?: IotProductEntity.DEFAULT,
                    deviceScenes[device.duid].orEmpty(),
                    pairDevices,
                    pairDevices.map { pair ->
                        PairedDeviceState(
                            pair.model,
                            pair.displayOrder,
                            pair.online,
                            LinkedHashMap(pair.deviceStatusMap.mapKeys { it.key.toString() })
                        )
                    }
                )
            }
            pairedDevice?.let { tempMutableList.add(it) }
        }
        // sortedWith is stable, so devices with equal displayOrder keep the order in which the DAO
        // returned them. For example, orders 2, 1, 2 for a, b, c give b, a, c.
        return tempMutableList.sortedWith { a, b ->
            val cmp = compareBy<DeviceItem> { it.device.displayOrder }.compare(a, b)
            cmp
        }
    }

    @Subscribe
    fun onMqttConnectionStatusEvent(model: MqttConnectionStatusModel) {
        LogHelper.logBoolean("onMqttConnectionStatusEvent isConnected: ", model.isConnected, "DevicesUseCase")
        // StateFlow drops repeated values, so a repeated status does not recompute the connection
        // cache.
        _mqttConnected.update { model.isConnected }
    }

    // Groups scenes by the device they act on; where a device has a saved order,
    // unordered scenes come first (by id), followed by the ordered ones
    private fun groupScenesByDuid(
        scenes: List<SceneEntity>,
        sceneOrderList: List<SceneOrderEntity>
    ): LinkedHashMap<String, List<Scene>> {
        // Order entries keyed by duid; a duid with several entries is skipped later.
        val deviceIdToSceneOrderListMap = LinkedHashMap(sceneOrderList.groupBy { it.duid })
        val scenesList = scenes.map { it.toScene() }

        val entityIdToScenesMutableMap = LinkedHashMap(
            scenesList.groupBy { scene ->
                if (scene.param?.action?.items != null && scene.param!!.action!!.items!!.isNotEmpty()) {
                    scene.param!!.action!!.entityId = scene.param!!.action!!.items!![0]?.entityId
                    scene.param!!.action!!.entityId ?: ""
                } else {
                    ""
                }
            }
        )

        // Reordering happens only when the first scene's id is positive; the other scenes' ids are
        // not checked.
        val isOfflineData = scenesList.isNotEmpty() && scenesList[0].id > 0L

        // Without scenes, saved orders, or a positive first id, the groups are returned in groupBy
        // order.
        if (entityIdToScenesMutableMap.isNotEmpty() && deviceIdToSceneOrderListMap.isNotEmpty() && isOfflineData) {
            for ((entityId, currentDeviceScenes) in entityIdToScenesMutableMap) {
                val order = deviceIdToSceneOrderListMap[entityId]
                if (order != null) {
                    // A group is left as it is unless exactly one order entry exists for it and
                    // that entry has scene ids.
                    if (order.size != 1 || order[0].sceneIds.isEmpty()) continue

                    // If two scenes share an id, the later one wins and the earlier one is dropped
                    // from the group.
                    val mMap = currentDeviceScenes.associateBy { scene -> scene.id }.toMutableMap()
                    val len = order[0].sceneIds.size

                    val recentSceneIdList = ArrayList<Scene>()
                    // Ids in the order that match no scene are skipped. Each match is removed from
                    // mMap, so it cannot appear twice.
                    for (j in 0 until len) {
                        val sceneId = order[0].sceneIds[j]
                        val remove = mMap.remove(sceneId.toLong())
                        if (remove != null) recentSceneIdList.add(remove)
                    }

                    // For example, scenes 1, 2, 3, 4 with order [3, 1] become [2, 4, 3, 1]:
                    // unordered ids ascending, then the ordered ones as saved.
                    val sortedPartial = mMap.values.sortedWith { o1, o2 ->
                        val cmp = compareBy<Scene> { it.id }.compare(o1, o2)
                        cmp
                    }
                    val result = ArrayList<Scene>(sortedPartial)
                    result.addAll(recentSceneIdList)

                    // Assigning to an existing key is not a structural change in an
                    // insertion-ordered LinkedHashMap, so the loop's iteration is not disturbed.
                    entityIdToScenesMutableMap[entityId] = result
                }
            }
        }

        return entityIdToScenesMutableMap
    }

    private suspend fun getAssociatedDevicesByDuid(home: RRHome?, duid: String): List<RRDeviceBeanV2> {
        if (home == null) return emptyList()
        // Reads one snapshot of the stored devices; if the device is missing from it, the result
        // is empty.
        val all = deviceRepo.deviceDao.observeAllDevices(home.rrHomeId).first()

        val currentDevice = all.firstOrNull { it.duid == duid } ?: return emptyList()
        val currentDuid = currentDevice.duid

        // An unparseable or absent pair list counts as empty.
        val currentPairSet = (parseStringList(currentDevice.pairWithList) ?: emptyList()).toSet()
        val duides = ArrayList<RRDeviceBeanV2>()
        for (device in all) {
            // The device itself is never listed as associated with itself.
            if (device.duid == currentDuid) continue
            val pairSet = (parseStringList(device.pairWithList) ?: emptyList()).toSet()

            // Associated if either device lists the other, or both share a paired device
            val hasReciprocalRelation =
                pairSet.contains(currentDuid) ||
                        currentPairSet.contains(device.duid) ||
                        currentPairSet.intersect(pairSet).isNotEmpty()

            // For example, if A lists [X] and B lists [X], A and B are associated through X, even
            // though neither lists the other.
            if (hasReciprocalRelation) {
                duides.add(device)
            }
        }
        // Devices are returned in the snapshot's order.
        return duides
    }
}
