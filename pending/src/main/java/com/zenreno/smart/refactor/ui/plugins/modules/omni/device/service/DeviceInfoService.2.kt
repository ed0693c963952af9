package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.DevicePictures
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import kotlinx.coroutines.CoroutineDispatcher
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
     * Runs the block on dispatcher, whatever context the caller is on.
     */
    suspend fun getDeviceOnlineStatus(deviceId: String) =
        withContext(dispatcher) {
            return@withContext getDeviceOnlineStatusBlock(deviceId)
        }

    suspend fun getAgreedAgreements(deviceId: String) = withContext(dispatcher) {
        return@withContext getAgreedAgreementsBlock(deviceId)
    }

    suspend fun fetchLatestAgreementInfo(deviceId: String) = withContext(dispatcher) {
        return@withContext fetchLatestAgreementInfoBlock(deviceId)
    }

    /**
     * Unlike the wrappers above, this runs on the caller's context rather than on dispatcher.
     */
    suspend fun getDeviceDetailLocal(deviceId: String): Result<String> {
        return runCatching {
            val home = getHome()
            val detail = deviceDetailUseCase.getDevice(home, deviceId)
                ?: error("device not exist")
            detail.device.getDeviceJsonStr()
        }
    }

    suspend fun getDeviceDetailRemote(deviceId: String): Result<String> {
        return runCatching {
            // Both a failed and a null transmission result become this generic failure, so the
            // original cause is not passed on.
            val detail = deviceRepository.getDeviceDetailOnlyTransmission(deviceId).getOrNull()
                ?: error("unKnownError!")
            detail
        }
    }

    suspend fun getDevicePictures(deviceId: String): Result<DevicePictures> {
        return runCatching {
            val deviceDetail = deviceDetailUseCase.getDevice(getHome(), deviceId)
            // An unknown device is not an error here; it yields DevicePictures with all three URLs
            // null. Only exceptions, such as from getHome, make the Result fail.
            val pic = deviceDetail?.let { detail ->
                detail.device.getPicture(detail.product)
            }
            DevicePictures(
                pic?.getPluginPicUrlStr(), pic?.getPicUrl(), pic?.getCardPicUrl()
            )
        }
    }

    suspend fun revokeUserAgreement(
        signedAgreementDTO: String,
        areaCode: String,
    ) = withContext(dispatcher) {
        return@withContext revokeUserAgreementBlock(signedAgreementDTO, areaCode)
    }


    suspend fun syncDeviceListData(): Result<Boolean> {
        return runCatching {
            // No current home counts as an unsuccessful sync, not an error, so this method never
            // returns a failed Result.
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
