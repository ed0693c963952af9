/*
 * Runs WorkManager jobs for the app widgets. doWork reads the "work_type" input and either sends
 * one device command or scene run and then refreshes that one device, or refreshes detail for a
 * list of device ids. Both paths need a logged-in user and the user's current home, fetch device
 * detail through DeviceRepository, and on success ask DeviceAppWidgetManager to redraw that
 * device's widget. Dependencies arrive as Providers and are resolved with get() where they are
 * used. A process-wide timestamp map throttles the list refresh across worker runs.
 */
package com.zenreno.smart.appwidget

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import android.util.Log
import com.google.firebase.crashlytics.internal.common.o0O0O00
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.DeviceManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import app.logging.Logger2

@HiltWorker
class AppWidgetWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val deviceRepositoryProvider: Provider<DeviceRepository>,
    val homeRepositoryProvider: Provider<HomeRepositoryV2>,
    val sceneRepositoryProvider: Provider<SceneRepository>,
    val deviceAppWidgetManager: Provider<DeviceAppWidgetManager>,
    val userRepository: Provider<UserRepository>,
    val networkHelper: Provider<NetworkHelper>,
) : CoroutineWorker(context, workerParams) {
    companion object {
        private const val TAG = "AppWidgetWork"
        /**
         * Shared by every worker instance in the process. It maps "user/devices/<id>" to the
         * elapsedRealtime of the last detail request, so a later run can see an earlier run's
         * requests.
         */
        private val lastDeviceDetailTimes = ConcurrentHashMap<String, Long>()
    }

    /**
     * A missing or unknown work_type does nothing. Every path that returns normally reports
     * success, so WorkManager never gets a failure or retry result from this method.
     */
    override suspend fun doWork(): Result {
        val workType = inputData.getString("work_type")
        Logger2.i(TAG, "doWork workType: $workType")
        when (workType) {
            "execute_instruction" -> {
                executeInstruction(inputData)
            }

            "update_widgets_data" -> {
                updateWidgetsData(inputData)
            }
        }
        return Result.success()
    }

    private suspend fun executeInstruction(inputData: Data) {
        val deviceId = inputData.getString("deviceId") ?: ""
        val instruction = inputData.getString("instruction_type")
        Log.i(TAG, "EXECUTE_ACTION_INSTRUCTION deviceId = $deviceId ,instruction = $instruction")
        // A missing deviceId becomes "" and is rejected here along with a missing instruction.
        // This also applies to the scene instructions, which otherwise do not use deviceId.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(instruction)) return
        when (instruction) {
            "command_start" -> {
                sendDeviceCommand(
                    deviceId,
                    "{\"id\": 111, \"method\":\"app_start\",\"params\":[{\"source\":820}]}"
                )
            }

            "command_pause" -> {
                sendDeviceCommand(
                    deviceId,
                    "{\"id\": 111, \"method\":\"app_pause\",\"params\":[{\"source\":820}]}"
                )
            }

            "command_resume" -> {
                sendDeviceCommand(
                    deviceId,
                    "{\"id\": 111, \"method\":\"app_resume\",\"params\":[{\"source\":820}]}"
                )
            }

            "command_recharge" -> {
                sendDeviceCommand(
                    deviceId,
                    "{\"id\": 13, \"method\":\"app_charge\",\"params\":[{\"source\":820}]}"
                )
            }

            "command_odm_start" -> {
                sendDeviceCommand(deviceId, "{\"201\":1}")
            }

            "command_odm_pause" -> {
                sendDeviceCommand(deviceId, "{\"204\":1}")
            }

            "command_odm_resume" -> {
                sendDeviceCommand(deviceId, "{\"205\":1}")
            }

            "command_odm_recharge" -> {
                sendDeviceCommand(deviceId, "{\"202\":5}")
            }

            "scene_instruction_1", "scene_instruction_2", "scene_instruction_3" -> {
                // The value must be stored as a Long. A missing value or an Int fails the as? cast
                // and gives 0, which the next check skips.
                val sceneId = inputData.keyValueMap["scene_id"] as? Long ?: 0L
                Logger2.e(
                    TAG,
                    "EXECUTE_ACTION_INSTRUCTION instruction = $instruction ,sceneId = $sceneId"
                )
                if (sceneId > 0) {
                    val executeSceneResult =
                        sceneRepositoryProvider.get().executeScene(sceneId = sceneId)
                    if (executeSceneResult.isSuccess) {
                        Logger2.e(TAG, "executeSceneResult success")
                    }
                }
            }
        }
        // Any instruction value, including one no branch matches, reaches this three-second pause.
        // The pause comes before the login check, so it also runs for a logged-out user.
        delay(3000L)

        if (!userRepository.get().isLogin()) {
            Logger2.e(TAG, "executeScene userRepository isLogin false")
            return
        }
        //更新数据
        val userData = userRepository.get().getCurrentUserAfterLogin()
        val uid = userData.uid
        val homeFlow = homeRepositoryProvider.get().observeCurrentHome(uid)
        // Only the first emission of the home flow is used. If the flow completes without
        // emitting, home is null.
        val home = homeFlow.firstOrNull()
        if (home == null) {
            Logger2.i(TAG, "executeScene home is null")
            return
        }


        // The widget is redrawn only when the detail request succeeds. On failure the widget keeps
        // its previous data.
        val getDeviceDetailResult = deviceRepositoryProvider.get().getDeviceDetail(home, deviceId)
        if (getDeviceDetailResult.isSuccess) {
            Logger2.e(TAG, "getDeviceDetail onSuccess")
            //更新设备插件
            deviceAppWidgetManager.get().updateDeviceAppWidget(deviceId)
        }
        Logger2.i(TAG, "executeInstruction end")
    }

    private suspend fun updateWidgetsData(inputData: Data) {
        // If "devicesId" is absent or is not a String array, no device is refreshed.
        val deviceIds = inputData.keyValueMap["devicesId"] as? Array<String> ?: return
        deviceIds.forEach {
            // The login and connectivity checks run again for each id. A failure skips only that
            // id and moves on to the next.
            if (!userRepository.get().isLogin()) return@forEach
            if (!networkHelper.get().isConnected) return@forEach
            //更新数据
            val userData = userRepository.get().getCurrentUserAfterLogin()
            val uid = userData.uid
            val homeFlow = homeRepositoryProvider.get().observeCurrentHome(uid)
            val home = homeFlow.firstOrNull()
            if (home == null) {
                Logger2.i(TAG, "getDeviceDetail home is null")
                // This return exits updateWidgetsData itself, not just the current iteration. Any
                // remaining ids are not processed, and the end log line is not written.
                return
            }
            // Skip devices whose detail was requested within the last 30 seconds
            val throttleKey = "user/devices/" + it
            val nowMills = SystemClock.elapsedRealtime()
            val lastUpdateMills = lastDeviceDetailTimes[throttleKey]
            // The window is half-open. For example, with the last request at 100000 ms, a run at
            // 125000 ms gives 25000 and is skipped, and a run at 131000 ms gives 31000 and
            // proceeds. A negative difference also proceeds.
            if (lastUpdateMills != null && nowMills - lastUpdateMills in 0 until 30_000) {
                Logger2.e(TAG, "skip getDeviceDetail by throttle deviceId: $it")
                return@forEach
            }
            // The time is recorded before the request is sent, so a request that fails still
            // blocks retries of that device for the next 30 seconds.
            lastDeviceDetailTimes[throttleKey] = nowMills

            val getDeviceDetailResult =
                deviceRepositoryProvider.get().getDeviceDetail(home, it)
            if (getDeviceDetailResult.isSuccess) {
                Log.i(TAG, "getDeviceDetail onSuccess deviceId: $it")
                //更新设备插件
                deviceAppWidgetManager.get().updateDeviceAppWidget(it)
            }
        }

        Logger2.i(TAG, "updateWidgetsData end")
    }

    /**
     * The command string is passed twice: once as the payload and once through o0O0O00 as the
     * third argument.
     */
    private fun sendDeviceCommand(deviceId: String, command: String) {
        DeviceManager.getDevice(deviceId)
            .sendCommand(deviceId, command, o0O0O00(command))
    }


}
