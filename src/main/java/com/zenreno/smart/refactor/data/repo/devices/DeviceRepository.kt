/*
 * Keeps a per-home local cache of devices, device order and products in step with the cloud and
 * the device SDK, with most operations exposed as suspend functions that return Result. SDK
 * callbacks are bridged with suspendCancellableCoroutine. On success the DAO write runs in a
 * coroutine launched on the injected scope, and the caller is resumed only after that write.
 * refresh stores devices, products and a JSON file of the whole home detail, which loadCache later
 * parses to refill the device table. refresh and addNewOwnDevice register deviceListener for each
 * device, while onDeviceDpUpdate and onDeviceStatusChanged patch single fields in the current
 * home's cache.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.sdk.api.IResultCallback
import com.zenreno.sdk.bean.HomeDetailBean
import com.zenreno.sdk.api.IResultDataCallback as ResultCallback
import com.zenreno.smart.refactor.exception.BizException

import com.alibaba.fastjson.JSON
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.DeviceBeanV2
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toIotProduct
import com.zenreno.smart.refactor.data.models.toRRDeviceBean
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger2
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2
import com.zenreno.smart.refactor.data.models.DeviceSortContainerV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.toDeviceSortEntity
import com.zenreno.smart.refactor.data.repo.home.IHomeApiV2
import com.zenreno.smart.refactor.data.repo.product.ProductDao
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.extensions.parseStringList
import com.zenreno.sdk.RRHomeSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.withContext
import kotlin.coroutines.resumeWithException

/**
 * 执行 block 并包装为 Result, 非接口异常及非取消异常会被记录
 */
@Suppress("UNCHECKED_CAST")
private inline fun <T> rrRunCatching(block: () -> T): Result<T> {
    // Every throwable from block ends here, including Error and coroutine cancellation, so callers
    // get a failed Result instead of a thrown exception.
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        // Only ordinary Exceptions that are neither API errors nor cancellation reach the
        // exception log; an Error skips it but still becomes a failure.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        // The failure Result comes from GeneralUtils.logAndFail, which is given the caught
        // throwable.
        GeneralUtils.logAndFail<T>(e, "rrRunCatching", e)
    }
}

/**
 * Each public operation reads or writes the cache for one home, keyed by rrHomeId, except the
 * order calls, which use home.id.
 */
class DeviceRepository(
    private val homeApi: IHomeApiV2,
    val deviceDao: DeviceDao,
    private val productDao: ProductDao,
    private val localDeviceStore: DeviceCacheFileProvider,
    private val dispatchers: CoroutineScope,
    private val scope: CoroutineDispatcher,
    private val homeRepository: HomeRepositoryV2,
    private val userRepository: UserRepository,
) {
    /**
     * One listener instance, built with this repository, is shared by every device registered in
     * addNewOwnDeviceBlock and refreshOnSuccess.
     */
    private val deviceListener: DeviceStatusListener = DeviceStatusListener(this)
    /**
     * Once set, it stays true for the life of this instance, so the device-list tracking event in
     * refreshOnSuccess is sent at most once.
     */
    private var pending: Boolean = false

    /**
     * 保存设备排序到云端, 成功后写入本地
     */
    suspend fun saveDeviceOrder(
        home: RRHome,
        list: List<DeviceSortBeanV2>,
        type: DeviceSortType
    ): Result<Unit> = rrRunCatching {
        // The sort list is copied into a mutable list, so later changes to the caller's list do
        // not reach the saved container.
        val deviceSort = DeviceSortContainerV2(type, list.toMutableList())
        val rs = homeApi.saveDeviceOrder(home.id, deviceSort)
        // The local order is rewritten only when the server reports true; false still yields a
        // successful Result with nothing stored.
        if (rs) {
            deviceDao.refreshOrder(
                homeId = home.id,
                sortType = type,
                list = deviceSort.toDeviceSortEntity(rrHomeId = home.id),
            )
        }
    }


    /**
     * 从云端获取设备排序并写入本地
     */
    suspend fun refreshDeviceOrder(home: RRHome): Result<Unit> = rrRunCatching {
        // Only the HOME sort type is fetched here, whatever other types saveDeviceOrder may have
        // stored.
        val sort = homeApi.getDeviceOrder(home.id, DeviceSortType.HOME).data
        // A null body leaves the stored order as it was and still counts as success.
        if (sort != null) {
            withContext(Dispatchers.IO) {
                deviceDao.refreshOrder(
                    home.id,
                    DeviceSortType.HOME,
                    sort.toDeviceSortEntity(home.id)
                )
            }
        }
    }


    /**
     * 添加自己拥有的设备, 写入缓存数据库
     */
    suspend fun addNewOwnDevice(bean: DeviceBean): Result<Unit> {
        return rrRunCatching {
            // The block runs in the injected scope's coroutine context, and any failure is wrapped
            // by rrRunCatching.
            withContext(dispatchers.coroutineContext) {
                addNewOwnDeviceBlock(bean)
            }
        }
    }

    /**
     * 获取已关联或辅助关联设备的 id
     */
    suspend fun getAssociatedDeviceIds(home: RRHome, duid: String): List<String> {
        // A blank duid and an uncached device both give an empty list rather than an error.
        if (duid.isBlank()) return emptyList()
        val device = deviceDao.getDevice(home.rrHomeId, duid) ?: return emptyList()
        // pairWithList is a stored string parsed into ids; a value that cannot be parsed yields an
        // empty list.
        return device.pairWithList.parseStringList() ?: emptyList()
    }

    /**
     * 获取已关联或辅助关联设备, 从本地缓存读取, 不含设备自身
     */
    suspend fun getAssociatedDevices(home: RRHome, duid: String): List<RRDeviceBeanV2> {
        if (duid.isBlank()) return emptyList()
        // Blank ids are dropped and duplicates removed, so ["a", "", "a", "b"] becomes the query
        // [a, b].
        val ids = getAssociatedDeviceIds(home, duid).filter { it.isNotBlank() }.toSet().toList()
        if (ids.isEmpty()) return emptyList()
        // The device itself is filtered out in case its own duid appears in its pair list.
        return deviceDao
            .getDevices(home.rrHomeId, ids)
            .filter { it.duid != duid }
    }

    /**
     * 从设备端获取设备详情
     */
    suspend fun getDeviceDetail(home: RRHome, duid: String): Result<Unit> {
        return rrRunCatching {
            // Resumes with Unit on success, discarding the transmitted detail;
            // getDeviceDetailOnlyTransmission returns it instead.
            suspendCancellableCoroutine<Unit> { continuation ->
                DeviceManager.getDevice(duid)
                    .getDeviceDetailTransmission(
                        duid,
                        object : ResultCallback<String?> {
                            override fun onSuccess(result: String?) {
                                continuation.resume(value = Unit)
                            }

                            override fun onError(code: String?, error: String?) {
                                // A non-null error message wins; otherwise the code text is used,
                                // so code null with error null gives BizException("null").
                                continuation.resumeWithException(
                                    if (error != null) Exception(
                                        error
                                    ) else BizException(code.toString())
                                )
                            }
                        }
                    )

                continuation.invokeOnCancellation {
                }
            }
        }
    }

    /**
     * 读取本地缓存的home设备原始数据
     */
    suspend fun getHomeDevicesRawLocal(home: RRHome): String? {
        // Without a signed-in user there is no file path, so the method returns null before
        // touching storage.
        val file = localDeviceStore.getHomeDevicesFile(
            userRepository.getCurrentUserOrNull()?.uid ?: return null,
            home.rrHomeId
        )
        // A missing file means refresh has not yet written a cache for this user and home.
        if (!file.exists()) return null
        return file.readText()
    }

    // Puts the current home's devices from the cached home detail (the last refresh's file) back
    // into the device table, so the list shows before the server answers. Without a home or a
    // cache file nothing changes.
    suspend fun loadCache(): Result<Unit> = rrRunCatching {
        // Each early return inside the block yields a successful Result that leaves the table
        // untouched.
        val home = homeRepository.getCurrentHomeOrNull() ?: return@rrRunCatching
        val raw = getHomeDevicesRawLocal(home) ?: return@rrRunCatching
        val data = JSON.parseObject(raw, HomeDetailBean::class.java) ?: return@rrRunCatching
        // Each device is paired with its raw JSON from the map by duid; a device missing from the
        // map gets a null JSON string.
        val owned = data.devices.orEmpty().map { it.toRRDeviceBean(home.rrHomeId, data.devicesJsonMap?.get(it.duid)?.toJSONString()) }
        val received = data.receivedDevices.orEmpty().map { it.toRRDeviceBean(home.rrHomeId, data.receivedDevicesJsonMap?.get(it.duid)?.toJSONString()) }
        // Owned and received devices go into one array, the same shape refreshOnSuccess passes, so
        // both paths fill the table the same way.
        deviceDao.refreshDevices(home.rrHomeId, (owned + received).toTypedArray())
    }

    /**
     * 仅仅从设备端获取设备详情
     */
    suspend fun getDeviceDetailOnlyTransmission(duid: String): Result<String?> {
        return rrRunCatching {
            val resultValue = suspendCancellableCoroutine<String?> { continuation ->
                DeviceManager.getDevice(duid)
                    .getDeviceDetailTransmission(
                        duid,
                        object : ResultCallback<String?> {
                            override fun onSuccess(result: String?) {
                                // The result can be null on success and is passed to the caller
                                // unchanged.
                                continuation.resume(value = result)
                            }

                            override fun onError(code: String?, error: String?) {
                                continuation.resumeWithException(
                                    if (error != null) Exception(
                                        error
                                    ) else BizException(code.toString())
                                )
                            }
                        }
                    )
            }
            return@rrRunCatching resultValue
        }
    }

    /**
     * 从云端获取home详情并刷新设备
     */
    suspend fun refresh(home: RRHome): Result<Int> {
        // Resumes with the number of owned plus received devices once the cache is written.
        return rrRunCatching {
            suspendCancellableCoroutine<Int> { continuation ->
                DeviceManager.getHome(home.rrHomeId.toString())
                    .getHomeDetailInfo(object : ResultCallback<HomeDetailBean> {
                        override fun onSuccess(result: HomeDetailBean?) {
                            // Null data still counts as success: the caller is resumed with 0.
                            if (result == null) continuation.resume(value = 0)
                            else dispatchers.launch(scope) {
                                // refreshOnSuccess runs in its own coroutine, so its exceptions
                                // are caught here and forwarded to the waiting caller.
                                try {
                                    refreshOnSuccess(result, home, continuation)
                                } catch (e: Throwable) {
                                    // The isActive check avoids resuming a continuation that
                                    // refreshOnSuccess already resumed or that was cancelled.
                                    if (continuation.isActive) continuation.resumeWithException(e)
                                }
                            }
                        }

                        override fun onError(code: String?, error: String?) {
                            // The SDK error is turned into the same exception shape used by the
                            // other callbacks in this class.
                            continuation.resumeWithException(
                                if (error != null) Exception(
                                    error
                                ) else BizException(code.toString())
                            )
                        }
                    }
                    )
                continuation.invokeOnCancellation { }
            }
        }
    }


    /**
     * 移除本地已缓存的设备
     */
    suspend fun removeLocalDevice(duid: String): Result<Unit> {
        return rrRunCatching {
            // With no current home nothing is deleted, and the Result is still a success.
            homeRepository.getCurrentHomeOrNull()?.let {
                deviceDao.deleteDeviceByDid(homeId = it.rrHomeId, deviceId = duid)
            }
        }
    }

    /**
     * 从设备端移除
     */
    suspend fun removeDevice(home: RRHome, duid: String): Result<Unit> {
        return rrRunCatching {
            // The local row is deleted only after the device side confirms removal, so a failed
            // removal leaves the cache unchanged.
            suspendCancellableCoroutine<Unit> { continuation ->
                DeviceManager.getDevice(duid).removeDevice(object : IResultCallback {
                        override fun onSuccess() {
                            // The caller is resumed only after the DAO delete finishes; a failure
                            // in the launched job is forwarded by invokeOnCompletion while the
                            // continuation is still active.
                            dispatchers.launch {
                                    deviceDao.deleteDeviceByDid(homeId = home.rrHomeId, deviceId = duid)
                                    continuation.resume(value = Unit)
                                }.invokeOnCompletion { e -> if (e != null && continuation.isActive) continuation.resumeWithException(e) }
                        }

                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWithException(
                                if (error != null) Exception(
                                    error
                                ) else BizException(code.toString())
                            )
                        }
                    })
            }
        }
    }


    /**
     * 从设备端移除分享的设备
     */
    suspend fun removeShareDevice(home: RRHome, duid: String): Result<Unit> {
        return rrRunCatching {
            // Works like removeDevice, but goes through the home-share API for a received device
            // and passes the single duid as a list.
            suspendCancellableCoroutine<Unit> { continuation ->
                RRHomeSdk.getHomeShare().removeReceivedDevice(listOf(duid), object : ResultCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            dispatchers.launch {
                                    deviceDao.deleteDeviceByDid(homeId = home.rrHomeId, deviceId = duid)
                                    continuation.resume(value = Unit)
                                }.invokeOnCompletion { e -> if (e != null && continuation.isActive) continuation.resumeWithException(e) }
                        }

                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWithException(
                                if (error != null) Exception(
                                    error
                                ) else BizException(code.toString())
                            )
                        }
                    })
            }
        }
    }

    /**
     * 重命名设备
     */
    suspend fun renameDevice(home: RRHome, duid: String, name: String): Result<Unit> {
        return rrRunCatching {
            suspendCancellableCoroutine<Unit> { continuation ->
                DeviceManager.getDevice(duid)
                    .renameDevice(name, object : IResultCallback {
                        override fun onSuccess() {
                            dispatchers.launch {
                                // The name is updated by duid alone, without a home id, after the
                                // device side accepts the rename.
                                deviceDao.updateDeviceName(duid, name)
                                continuation.resume(value = Unit)
                            }.invokeOnCompletion { e -> if (e != null && continuation.isActive) continuation.resumeWithException(e) }
                        }

                        override fun onError(code: String?, error: String?) {
                            continuation.resumeWithException(
                                if (error != null) Exception(
                                    error
                                ) else BizException(code.toString())
                            )
                        }
                    })
            }
        }
    }

    /**
     * Reached only through addNewOwnDevice, whose rrRunCatching wraps any failure here.
     */
    private suspend fun addNewOwnDeviceBlock(deviceBean: DeviceBean) {
        Logger2.log(
            "DeviceRepository",
            "addNewOwnDevice device ${deviceBean.duid} ${deviceBean.name} ${deviceBean.productBean?.model} ${deviceBean.isOnline} ${deviceBean.deviceStatus}"
        )

        // Without a current home the device is not cached or registered, and the caller still sees
        // success.
        val home = homeRepository.getCurrentHomeOrNull()
        if (home == null) {
            Logger2.log(
                "DeviceRepository",
                "addNewDevice getCurrentHomeOrNull is null"
            )
            return
        }
        // The whole bean, serialized as JSON, is stored as the device JSON, the field that
        // getAllValidDeviceJson later reads.
        deviceDao.upsertDevices(
            deviceBean.toRRDeviceBean(
                homeId = home.rrHomeId,
                deviceJsonStr = JSON.toJSONString(deviceBean)
            )
        )

        // The device is looked up before the listener is added, the same order refreshOnSuccess
        // uses.
        DeviceManager.getDevice(deviceBean.duid)
        DeviceManager.addDeviceListener(deviceBean.duid, deviceListener)

    }

    /**
     * Resumes cont only after the upsert, so the waiting caller sees the written row.
     */
    private suspend fun onSuccessBlock(
        deviceBean: DeviceBeanV2?,
        cont: CancellableContinuation<Unit>,
        rrHome: RRHome,
        duid: String,
        data: String
    ) {
        // A null bean cancels the continuation with an UNKNOWN API error instead of resuming it.
        if (deviceBean == null) {
            cont.cancel(IoTApiException(IoTApiErrorType.UNKNOWN))
            return
        }
        // The model already in the cache is carried over, or an empty string if the device is not
        // cached yet.
        val existingModel = deviceDao.getDevice(rrHome.rrHomeId, duid)?.model ?: ""
        deviceDao.upsertDevices(
            deviceBean.toRRDeviceBean(
                homeId = rrHome.rrHomeId,
                model = existingModel,
                deviceJsonStr = data
            )
        )
        cont.resume(Unit)
    }

    // The cached device of the current home, or null without a current home or such a device.
    suspend fun getDeviceBeanFromHome(duid: String): RRDeviceBeanV2? {
        // Looks up the device in the current home only, so the same duid cached under another home
        // is not found.
        val home = homeRepository.getCurrentHomeOrNull() ?: return null
        return deviceDao.getDevice(home.rrHomeId, duid)
    }

    // The distinct, non-blank product models of the home's cached devices.
    suspend fun getAllValidDeviceModels(home: RRHome): List<String> =
        deviceDao.observeAllDevices(home.rrHomeId).first().map { it.model }.filter { it.isNotBlank() }.distinct()

    // The stored device JSON of each cached device of the home, skipping empty ones.
    suspend fun getAllValidDeviceJson(home: RRHome): List<String> =
        deviceDao.observeAllDevices(home.rrHomeId).first().map { it.deviceJsonStr }.filter { it.isNotBlank() && it != "{}" }

    // Data-point updates from the device listener, written into the current home's cache. The
    // decoded update is an object keyed by data-point id; other keys are skipped.
    fun onDeviceDpUpdate(duid: String, decoded: JsonElement) {
        // Runs on the scope named dispatchers with the dispatcher named scope, so the caller
        // returns at once.
        dispatchers.launch(scope) {
            val home = homeRepository.getCurrentHomeOrNull() ?: return@launch
            // Keys that are not integers are dropped, so {"1": true, "x": 5} becomes {1: true};
            // anything that is not a JSON object writes nothing.
            val patch = (decoded as? JsonObject)
                ?.mapNotNull { (key, value) -> key.toIntOrNull()?.let { it to value } }
                ?.toMap() ?: return@launch
            deviceDao.updateDeviceStatus(home.rrHomeId, duid, patch)
        }
    }

    // Online changes from the device listener, written into the current home's cache.
    fun onDeviceStatusChanged(duid: String, isOnline: Boolean) {
        // Skipped when there is no current home; otherwise only the online flag is written.
        dispatchers.launch(scope) {
            val home = homeRepository.getCurrentHomeOrNull() ?: return@launch
            deviceDao.updateDeviceFlag(home.rrHomeId, duid, isOnline)
        }
    }

    /**
     * 获取最新的设备状态
     */
    suspend fun getDeviceShadow(): Result<String?> {
        // Repeats rrRunCatching's handling inline around a callback bridged through
        // SuspendDataCallback.
        return try {
            Result.success(
                suspendCancellableCoroutine<String?> { con ->
                    DeviceManager.getDevice(null).getDeviceShadow(SuspendDataCallback(con, 0))
                }
            )
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellation are not
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                // Logged under the same tag as rrRunCatching.
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Runs inside the coroutine launched by refresh, and must resume cont exactly once on its
     * success path.
     */
    private suspend fun DeviceRepository.refreshOnSuccess(
        data: HomeDetailBean,
        rrHome: RRHome,
        cont: CancellableContinuation<Int>,
    ) {
        // Each owned device takes its raw JSON from devicesJsonMap by duid; the map is read
        // without a null check, unlike in loadCache.
        val ownedRRDevices = data.devices
            .orEmpty()
            .map {
                Logger2.debug(
                    "DeviceRepository",
                    "refresh item ${it.duid} ${it.name} ${it.productBean?.model} ${it.isOnline} ${it.deviceStatus}"
                )
                // The debug line above runs once per device before conversion.
                it.toRRDeviceBean(
                    rrHome.rrHomeId,
                    data.devicesJsonMap[it.duid]?.toJSONString(),
                )
            }
            .toTypedArray()
        val sharedRRDevices = data.receivedDevices
            .orEmpty()
            .map {
                Logger2.debug(
                    "DeviceRepository",
                    "refresh share item ${it.duid} ${it.name} ${it.productBean?.model} ${it.isOnline} ${it.deviceStatus}"
                )
                it.toRRDeviceBean(
                    rrHome.rrHomeId,
                    data.receivedDevicesJsonMap[it.duid]?.toJSONString(),
                )
            }
            .toTypedArray()

        // The tracking event is sent on the first successful refresh of this instance only.
        if (!pending) {
            pending = true
            TrackHelper.trackActProps(
                "AppdeviceList",
                "AppdeviceListDetail",
                hashMapOf<String, Any>(
                    "productModel" to arrayListOf<String>().apply {
                        // Each entry reads model.state.share, so an online, non-received device of
                        // model m1 gives "m1.onLine.noShare".
                        ownedRRDevices.forEach {
                            val state = if (it.online) "onLine" else "offLine"
                            val share = if (it.received) "share" else "noShare"
                            add("${it.model}.${state}.${share}")
                        }
                        sharedRRDevices.forEach {
                            val state = if (it.online) "onLine" else "offLine"
                            val share = if (it.received) "share" else "noShare"
                            add("${it.model}.${state}.${share}")
                        }
                    }
                ),
                true
            )
        }

        // Owned and shared devices are written in one call, so the table gets both lists together.
        deviceDao.refreshDevices(rrHome.rrHomeId, arrayOf(*ownedRRDevices, *sharedRRDevices))

        // Each product takes the JSON at the same index in productJsonList, so the two lists must
        // line up.
        val products = data.products.orEmpty().mapIndexed { index, item ->
            item.toIotProduct(rrHome.rrHomeId, data.productJsonList[index].toJSONString())
        }
        // An empty product list leaves the stored products as they were instead of clearing them.
        if (products.isNotEmpty()) {
            productDao.clearAndSaveIotProduct(rrHome.rrHomeId, products)
        }

        // The raw home detail is saved per user and home for loadCache; without a user no file is
        // written.
        val uid = userRepository.getCurrentUserOrNull()?.uid
        if (uid != null) {
            val json = JSON.toJSONString(data)
            localDeviceStore.getHomeDevicesFile(uid, rrHome.rrHomeId).apply {
                // Creates the parent directories before the first write to this path.
                parentFile?.mkdirs()
                writeText(json)
            }
        }

        (data.devices.orEmpty().map { it.duid }
                + data.receivedDevices.orEmpty().map { it.duid })
            .toTypedArray()
            .forEach {
                // fetch each device and register the repository's listener on it
                DeviceManager.getDevice(it)
                // Every device in the detail gets the shared deviceListener, owned and received
                // alike.
                DeviceManager.addDeviceListener(it, deviceListener)
            }

        // Counts come from the source lists, so 3 owned and 2 received devices resume the caller
        // with 5.
        cont.resume((data.devices?.size ?: 0) + (data.receivedDevices?.size ?: 0))
    }
}
