/*
 * Builds React Native maps that describe a device's firmware: the installed and latest versions
 * with an update flag, and the state of a running update. Both methods run on the base dispatcher
 * and bridge an SDK callback request through awaitCallbackResult. Every failure, including a
 * missing home or device, is returned inside a Result instead of being thrown.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import app.region.CountryData2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.zenreno.sdk.bean.OtaInfoBean
import com.zenreno.sdk.bean.OtaProgressBean
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.react.module.MultiCaseFunction2
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeviceFirmwareService(
    homeRepository: HomeRepositoryV2,
    deviceRepository: DeviceRepository,
    dispatcher: CoroutineDispatcher
) : DeviceBaseService(homeRepository, deviceRepository, dispatcher) {

    suspend fun getFirmwareInfo(duid: String): Result<WritableMap> = withContext(dispatcher) {
        runCatching {
            // The device is loaded first so its stored fv can stand in when no OTA info arrives,
            // and a missing device fails the whole Result.
            val v = getDevice(duid)
            val resultMap = Arguments.createMap()
            // The region resolved from the current host is passed with the id to the OTA info
            // request.
            val country = CountryData2.resolveLocale(ActivityDisplayUtil.getCurrentHost())
            val otaInfoBean =
                awaitCallbackResult<OtaInfoBean>(OtaInfoRequester(duid, country))

            // With null info both versions fall back to v.fv: fv "1.2" gives "1.2" for both
            // currentVersion and lastVersion.
            resultMap.putString("currentVersion", otaInfoBean?.currentVersion ?: v.fv)
            resultMap.putString("lastVersion", otaInfoBean?.version ?: v.fv)
            // Only an explicit true sets the flag, so null info or a null isUpdatable gives false.
            resultMap.putBoolean("mandatoryUpdate", otaInfoBean?.isUpdatable == true)
            resultMap
        }

    }

    suspend fun getFirmwareUpdateState(duid: String): Result<WritableMap> =
        withContext(dispatcher) {
            runCatching {
                // A null callback result becomes a failed Result rather than an empty map.
                val data =
                    awaitCallbackResult<OtaProgressBean>(
                        MultiCaseFunction2(
                            duid,
                            2
                        )
                    ) ?: throw IllegalStateException("data is null")
                val resultMap = Arguments.createMap()
                resultMap.putString("status", data.status)
                // errMsg is added only when it is non-empty, so consumers must treat the key as
                // optional.
                if (!data.errMsg.isNullOrEmpty()) {
                    resultMap.putString("errMsg", data.errMsg)
                }
                resultMap
            }
        }
}
