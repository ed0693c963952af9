/*
 * Answers device-related queries for a plugin layer: per-model agreements, agreed and revoked
 * agreements, online status, device detail JSON, pictures and device-list refresh. Each method
 * returns a Result. Lookups go through getDevice, getHome, homeRepository and deviceRepository,
 * which come from DeviceBaseService. The revoke path turns RemoteMisc's callback API into a
 * suspending call, then refreshes the stored agreement state.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import kotlinx.serialization.json.JsonElement as Agreement
import app.logging.Logger2
import app.remote.RemoteMisc
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.DevicePictures
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class DeviceInfoService(
    private val deviceDetailUseCase: DevicesUseCase,
    deviceRepository: DeviceRepository, private val productRepository: ProductRepository,
    private val userPreferenceRepository: UserPreferenceRepositoryImpl, homeRepository: HomeRepositoryV2,
    dispatcher: CoroutineDispatcher,
) : DeviceBaseService(
    homeRepository, deviceRepository,
    dispatcher,
) {

    /**
     * 获取设备型号的最新协议信息
     */
    suspend fun fetchLatestAgreementInfo(duid: String): Result<Agreement?> {
        if (duid.isBlank()) {
            Logger2.e(TAG, "fetchLatestAgreementInfo failed: duid is blank")
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        // Only the device lookup runs inside runCatching, so an exception from
        // getProductAgreements is not caught here. The `return` in onFailure is a non-local
        // return, because fold is inline.
        return runCatching {
            getDevice(duid)
        }.fold(onSuccess = { device ->
            productRepository.getProductAgreements(device.model).run {
                Logger2.i(TAG, "fetchLatestAgreementInfo: duid=$duid, model=${device.model}, agreements=$this")
                // A null agreement from the repository still comes back as a success holding null.
                Result.success(this)
            }
        }, onFailure = { error ->
            Logger2.e(TAG, "fetchLatestAgreementInfo failed: duid=$duid, reason=${error.message}")
            return Result.failure(error)
        })
    }

    /**
     * 获取用户已同意协议
     */
    suspend fun getAgreedAgreements(duid: String): Result<List<Agreement>> {
        if (duid.isBlank()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        // The repository's Result is returned unchanged, failures included.
        return userPreferenceRepository.getPluginAgreementsV2(duid)
    }

    /**
     * 获取设备在线状态
     */
    suspend fun getDeviceOnlineStatus(duid: String): Result<Boolean> {
        // There is no blank-duid check here: any lookup failure, blank input included, becomes a
        // failed Result.
        return runCatching {
            getDevice(duid).online
        }
    }

    /**
     * 撤销用户协议
     */
    suspend fun revokeUserAgreement(duid: String, agreementType: String?): Result<Boolean> {
        if (duid.isBlank()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        if (agreementType.isNullOrBlank()) {
            return Result.failure(IllegalArgumentException("agreementType is null"))
        }
        val revokeResult = runCatching {
            // The callback-based cancelAgreement call suspends until its success or error callback
            // fires.
            suspendCancellableCoroutine<Unit> { continuation ->
                // Guards against resuming twice or after cancellation
                val isResumed = AtomicBoolean(false)
                // Marking the flag on cancellation makes a late callback skip resuming a
                // continuation that was already cancelled.
                continuation.invokeOnCancellation {
                    isResumed.set(true)
                }
                RemoteMisc.INSTANCE.cancelAgreement(
                    agreementType, duid,
                    CL2HttpApiReqCallback(
                        businessCode = 0,
                        onSuccessCall = { _ ->
                            if (isResumed.compareAndSet(false, true)) {
                                // compareAndSet lets only the first of success or error resume, so
                                // a second callback cannot resume twice.
                                continuation.resumeWith(Result.success(Unit))
                            }
                        },
                        onErrorCall = { error ->
                            if (isResumed.compareAndSet(false, true)) {
                                continuation.resumeWith(
                                    Result.failure(
                                        Throwable(
                                            message = error.errorMessage,
                                            cause = error
                                        )
                                    )
                                )
                            }
                        }
                    )
                )
            }
        }
        // The agreement state is refreshed only after a successful revoke. A refresh failure is
        // only logged and does not change the returned value.
        if (revokeResult.isSuccess) {
            val refreshResult = userPreferenceRepository.checkAgreementV1()
            refreshResult.onFailure {
                GeneralUtils.logError("revokeUserAgreement checkAgreementV1 fail: ", it.message, TAG)
            }
        }
        revokeResult.onFailure {
            GeneralUtils.logError("revokeUserAgreement fail: ", it.message, TAG)
        }
        // The Result itself is always a success. The Boolean carries the outcome, so callers must
        // check the value. runCatching also catches a CancellationException, so a cancelled revoke
        // returns success(false).
        return Result.success(revokeResult.isSuccess)
    }

    companion object {
        private const val TAG = "DeviceInfoService"
    }
    suspend fun getDeviceDetailLocal(deviceId: String): Result<String> {
        return runCatching {
            val home = getHome()
            // The device is looked up in the current home. A missing device fails with "device not
            // exist".
            val detail = deviceDetailUseCase.getDevice(home, deviceId)
                ?: error("device not exist")
            detail.device.deviceJsonStr
        }
    }

    suspend fun getDeviceDetailRemote(deviceId: String): Result<String> {
        return runCatching {
            // getOrNull drops the repository's own failure, so every remote failure surfaces as
            // the same "unKnownError!" exception.
            val detail = deviceRepository.getDeviceDetailOnlyTransmission(deviceId).getOrNull()
                ?: error("unKnownError!")
            detail
        }
    }

    suspend fun getDevicePictures(deviceId: String): Result<DevicePictures> {
        return runCatching {
            val deviceDetail = deviceDetailUseCase.getDevice(getHome(), deviceId)
            // If the device is not found, pic stays null and the result is a DevicePictures with
            // all three URLs null, not a failure.
            val pic = deviceDetail?.let { detail ->
                detail.device.getPicture(detail.product)
            }
            DevicePictures(
                pic?.pluginPicUrlStr, pic?.picUrl, pic?.cardPicUrl
            )
        }
    }

    suspend fun syncDeviceListData(): Result<Boolean> {
        return runCatching {
            // With no current home the sync reports false instead of failing. Otherwise the value
            // is whether deviceRepository.refresh succeeded.
            val home = homeRepository.getCurrentHomeOrNull()
            if (home != null) {
                deviceRepository.refresh(home).isSuccess
            } else false
        }.fold(
            onSuccess = { Result.success(it) },
            // any failure is reported as an unsuccessful sync
            onFailure = { Result.success(false) },
        )
    }
}
