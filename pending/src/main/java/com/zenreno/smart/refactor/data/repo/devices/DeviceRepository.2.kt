package com.zenreno.smart.refactor.data.repo.devices

import com.badlogic.gdx.utils.OooOOOO_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.DeviceSortContainerV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toDeviceSortEntity
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.home.IHomeApiV2
import com.zenreno.smart.refactor.data.repo.product.ProductDao
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.extensions.parseStringList
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.oo000o_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 执行 block 并包装为 Result, 非接口异常及非取消异常会被记录
 */
@Suppress("UNCHECKED_CAST")
private inline fun <T> rrRunCatching(block: () -> T): Result<T> {
    // Catches every Throwable, cancellation included, so callers always get a Result and never a
    // thrown exception.
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        // Only unexpected Exceptions are logged. API errors and cancellation are expected
        // outcomes, and Errors are not Exceptions, so none of these are logged.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.toFailureResult(e, "rrRunCatching", e) as Result<T>
    }
}

internal class DeviceRepository(
    private val homeApi: IHomeApiV2,
    private val deviceDao: DeviceDao,
    private val productDao: ProductDao,
    private val localDeviceStore: DeviceCacheFileProvider,
    private val dispatchers: CoroutineScope,
    private val scope: oo000o_2,
    private val homeRepository: HomeRepositoryV2,
    private val userRepository: UserRepository,
) {
    private val deviceListener: DeviceStatusListener = DeviceStatusListener(this)
    private var pending: Boolean = false

    /**
     * 保存设备排序到云端, 成功后写入本地
     */
    suspend fun saveDeviceOrder(
        home: RRHome,
        list: List<String>,
        type: DeviceSortType
    ): Result<Unit> = rrRunCatching {
        val deviceSort = DeviceSortContainerV2(type, list)
        val rs = homeApi.saveDeviceOrder(home.id, deviceSort)
        // The local order is written only when the cloud confirms. A false reply still returns
        // success, with the cache left unchanged.
        if (rs) {
            deviceDao.refreshOrder(
                homeId = home.id,
                sortType = type,
                list = deviceSort.toDeviceSortEntity(homeId = home.id),
            )
        }
    }


    /**
     * 从云端获取设备排序并写入本地
     */
    suspend fun refreshDeviceOrder(home: RRHome): Result<Unit> = rrRunCatching {
        // Only the HOME sort type is fetched. Null data leaves the cached order as it is.
        val sort = homeApi.getDeviceOrder(home.id, DeviceSortType.HOME).data
        if (sort != null) {
            // The DAO write runs on IO inside the injected scope, not on the caller's dispatcher.
            withContext(scope + Dispatchers.IO) {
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
            withContext(dispatchers.coroutineContext) {
                deviceDao.insertOwnDevice(bean)
            }
        }
    }

    /**
     * 获取已关联或辅助关联设备的 id
     */
    suspend fun getAssociatedDeviceIds(home: RRHome, duid: String): List<String> {
        // A blank duid, an uncached device, or an unparsable pair list all give an empty list,
        // never an error.
        if (duid.isBlank()) return emptyList()
        val device = deviceDao.getDevice(home.rrHomeId, duid) ?: return emptyList()
        return device.pairWithList.parseStringList() ?: emptyList()
    }

    /**
     * 获取已关联或辅助关联设备, 从本地缓存读取, 不含设备自身
     */
    suspend fun getAssociatedDevices(home: RRHome, duid: String): List<RRDeviceBeanV2> {
        if (duid.isBlank()) return emptyList()
        // Drops blanks and duplicates before the query. For example, ["a", "", "a", "x"] becomes
        // ["a", "x"].
        val ids = getAssociatedDeviceIds(home, duid).filter { it.isNotBlank() }.toSet().toList()
        if (ids.isEmpty()) return emptyList()
        // The pair list can include the device's own duid, so it is filtered out here.
        return deviceDao
            .getDevices(home.rrHomeId, ids)
            .filter { it.duid != duid }
    }

    /**
     * 从设备端获取设备详情
     */
    suspend fun getDeviceDetail(home: RRHome, duid: String): Result<Unit> {
        return rrRunCatching {
            // The transmitted detail string is discarded. This call only reports success or
            // failure.
            suspendCancellableCoroutine<Unit> { continuation ->
                DeviceManager.getDevice(duid)
                    .getDeviceDetailTransmission(
                        duid,
                        object : ResultCallback<String?> {
                            override fun onSuccess(result: String?) {
                                continuation.resume(value = Unit)
                            }

                            override fun onError(code: Int, error: String?) {
                                // The error text is preferred. With no text, the numeric code
                                // becomes the message, for example code 1001 gives
                                // BizException("1001").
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
        // With no signed-in user this returns null before any file is looked up. The cache file is
        // kept per user and per home.
        val file = localDeviceStore.getHomeDevicesFile(
            uid = userRepository.getCurrentUserOrNull()?.uid ?: return null,
            homeId = home.rrHomeId
        )
        // A missing cache file means nothing is cached yet, so null is returned rather than an
        // error.
        if (!file.exists()) return null
        return file.readText()
    }

    /**
     * 仅仅从设备端获取设备详情
     */
    suspend fun getDeviceDetailOnlyTransmission(duid: String): Result<String?> {
        return rrRunCatching {
            // A null detail from the device is passed through as a successful null.
            val resultValue = suspendCancellableCoroutine<String?> { continuation ->
                DeviceManager.getDevice(duid)
                    .getDeviceDetailTransmission(
                        duid,
                        object : ResultCallback<String?> {
                            override fun onSuccess(result: String?) {
                                continuation.resume(value = result)
                            }

                            override fun onError(code: Int, error: String?) {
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
        return rrRunCatching {
            // The home detail payload is not used. Success always yields 0.
            suspendCancellableCoroutine<Int> { continuation ->
                DeviceManager.getHome(home.rrHomeId.toString())
                    .getHomeDetailInfo(object : ResultCallback<String> {
                        override fun onSuccess(result: String?) {
                            continuation.resume(value = 0)
                        }

                        override fun onError(code: Int, error: String?) {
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
            // This uses the current home, not a caller-supplied one. With no current home, nothing
            // is removed and the result is still success.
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
            suspendCancellableCoroutine<Unit> { continuation ->
                DeviceManager.getDevice(duid).removeDevice(object : ResultCallback<Void?> {
                        override fun onSuccess(result: Void?) {
                            // The local row is deleted before the continuation resumes, so the
                            // caller sees the cache already updated.
                            dispatchers.launch {
                                    deviceDao.deleteDeviceByDid(homeId = home.rrHomeId, deviceId = duid)
                                    continuation.resume(value = Unit)
                                }
                        }

                        override fun onError(code: Int, error: String?) {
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
            suspendCancellableCoroutine<Unit> { continuation ->
                RRHomeSdk.getHomeShare().removeReceivedDevice(OooOOOO_2.OooOOOo(duid), object : ResultCallback<String> {
                        override fun onSuccess(result: String?) {
                            // As with removeDevice, the cache row is removed before the caller
                            // resumes.
                            dispatchers.launch {
                                    deviceDao.deleteDeviceByDid(homeId = home.rrHomeId, deviceId = duid)
                                    continuation.resume(value = Unit)
                                }
                        }

                        override fun onError(code: Int, error: String?) {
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
                    .renameDevice(name, object : ResultCallback<String> {
                        override fun onSuccess(result: String?) {
                            dispatchers.launch {
                                // The name is updated by duid alone, with no home id. Any cached
                                // row with this duid is affected.
                                deviceDao.updateDeviceName(duid, name)
                                // The continuation resumes only after the local rename is written,
                                // so readers after the call see the new name.
                                continuation.resume(value = Unit)
                            }
                        }

                        override fun onError(code: Int, error: String?) {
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
}
