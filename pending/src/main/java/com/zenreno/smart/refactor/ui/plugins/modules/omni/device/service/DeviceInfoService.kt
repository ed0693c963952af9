package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import agreement.Agreement
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import app.remote.RemoteMisc

class DeviceInfoService : DeviceBaseService() {

    private val productRepository: ProductRepository = ProductRepository()
    private val userPreferenceRepository: UserPreferenceRepositoryImpl =
        UserPreferenceRepositoryImpl()

    /**
     * 获取设备型号的最新协议信息
     */
    suspend fun fetchLatestAgreementInfo(duid: String): Result<Agreement> {
        if (duid.isBlank()) {
            Logger2.e(TAG, "fetchLatestAgreementInfo failed: duid is blank")
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        // Only getDevice failures are turned into a failure Result here. The agreements lookup
        // runs outside runCatching.
        return runCatching {
            getDevice(duid)
        }.fold(onSuccess = { device ->
            productRepository.getProductAgreements(device.model).run {
                Logger2.i(TAG, "fetchLatestAgreementInfo: duid=$duid, model=${device.model}, agreements=$this")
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
        return userPreferenceRepository.getPluginAgreementsV2(duid)
    }

    /**
     * 获取设备在线状态
     */
    suspend fun getDeviceOnlineStatus(duid: String): Result<Boolean> {
        // There is no blank check here, so a failed device lookup is returned as a failure.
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
        // This rejects both null and blank values. Past this check agreementType is smart-cast to
        // String for cancelAgreement.
        if (agreementType.isNullOrBlank()) {
            return Result.failure(IllegalArgumentException("agreementType is null"))
        }
        val revokeResult = runCatching {
            suspendCancellableCoroutine<Unit> { continuation ->
                // Guards against resuming twice or after cancellation
                val isResumed = AtomicBoolean(false)
                // A callback that arrives after cancellation finds the flag already set and does
                // nothing.
                continuation.invokeOnCancellation {
                    isResumed.set(true)
                }
                RemoteMisc.cancelAgreement(
                    agreementType, duid,
                    CL2HttpApiReqCallback(
                        businessCode = 0,
                        onSuccessCall = { _ ->
                            if (isResumed.compareAndSet(false, true)) {
                                // compareAndSet lets only the first callback resume the
                                // continuation. Any later callback is ignored.
                                continuation.resumeWith(Result.success(Unit))
                            }
                        },
                        onErrorCall = { error ->
                            if (isResumed.compareAndSet(false, true)) {
                                // The remote error is kept as the cause so its details survive the
                                // wrapping.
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
        // Agreement state is refreshed only after a successful revoke. A refresh failure is only
        // logged and does not change the returned value.
        if (revokeResult.isSuccess) {
            val refreshResult = userPreferenceRepository.checkAgreementV1()
            refreshResult.onFailure {
                GeneralUtils.logError("revokeUserAgreement checkAgreementV1 fail: ", it.message, TAG)
            }
        }
        revokeResult.onFailure {
            GeneralUtils.logError("revokeUserAgreement fail: ", it.message, TAG)
        }
        // Revoke failures come back as success(false), not as a failure, so callers only get a
        // failure Result for a blank duid or agreementType.
        return Result.success(revokeResult.isSuccess)
    }

    companion object {
        private const val TAG = "DeviceInfoService"
    }
}
