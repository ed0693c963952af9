/*
 * Backs a Bluetooth proxy test screen by merging three flows (scan results, incoming data events
 * and the device list) into one UI state, and by turning button actions into repository calls. A
 * device returned by a successful connect is kept in a single field. Every send action reads that
 * field and only shows a toast when no connect has succeeded yet, or after disconnect or a failed
 * connect has cleared it. Sent and received activity is written as short text logs into the state
 * through appendLog, which keeps each log to a few recent lines.
 */
package com.zenreno.smart.refactor.ui.develop

import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenreno.internal.common.mqtt.bean.MessageProto.AppToRobotMsg
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteControl
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteMsg
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoteDevice
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.utils.ToastUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import entrypoint.EntryPointAccessor as BluerScanUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger2
import remote.BlueRemoteSender

@HiltViewModel
class BlueProxyCheckViewModel @Inject constructor(
    private val repository: BlueRemoterRepository,
    devicesUseCase: DevicesUseCase,
    @param:ApplicationContext private val appContext: Context,
) : EventViewModel<InboxCheckUiState>(
    InboxCheckUiState(false, "", "", emptyList(), emptyList())
) {

    /**
     * Set only by a successful connectDevice and cleared by disconnect or a failed connect. The
     * send methods take a local copy before the null check, so the value they use cannot change
     * partway through one call.
     */
    private var connectedBlueDevice: BlueRemoteDevice? = null
    /**
     * The sequence starts at 1. sendRemoteMsgToDevice reads it and then increments it, so the
     * first remote message carries id 1, the next id 2, and so on.
     */
    private val remoteSequencer = BlueRemoteSender(5, 0.toByte()).also { it.sequence = 1 }

    init {
        // Because flowOn sits after onEach, the state updates and logging in each of these three
        // pipelines run on the IO dispatcher, while collection is tied to viewModelScope.
        repository.lastScanResultsFlow
            .onEach { map ->
                if (map.isNotEmpty()) {
                    mutableState.update { current ->
                        current.copy(scanResult = map.values.toList())
                    }
                    map.forEach { mutableEntry ->
                        Logger2.d(
                            "BlueProxyCheckViewModel",
                            "scan name: ${BluerScanUtils.getDeviceName(mutableEntry.value)}"
                        )
                    }
                }
            }.flowOn(Dispatchers.IO)
            .launchIn(this.viewModelScope)

        // Each event is reduced to its did and payload. Only the payload length goes into the
        // receive log, not its contents.
        repository.bucketEventsFlow.map { it.did to it.data }
            .onEach { eventData ->
                val address = eventData.first
                val size = eventData.second.size
                mutableState.update { current ->
                    val newLog =
                        "接收到 [" + address + "] 数据[" + size + "] [" + System.currentTimeMillis() + "]"
                    // Each received event adds one line to receiveInfo, trimmed by appendLog.
                    current.copy(receiveInfo = appendLog(current.receiveInfo, newLog))
                }
                GeneralUtils.logWithCount(eventData.second.size, "receive data: ", "BlueProxyCheckViewModel")
            }.flowOn(Dispatchers.IO)
            .launchIn(this.viewModelScope)

        devicesUseCase.observeDevices()
            .onEach { list ->
                mutableState.update { current ->
                    current.copy(uiDeviceBeans = list)
                }
            }.flowOn(Dispatchers.IO)
            .launchIn(this.viewModelScope)
    }

    fun blueStartScan() {
        this.viewModelScope.launch {
            repository.startScan()
        }
    }

    fun blueStopScan() {
        this.viewModelScope.launch {
            repository.stopScan()
        }
    }

    fun connectDevice(deviceBean: DeviceItem, scanDevice: ScanResult) {
        this.viewModelScope.launch {
            val duid = deviceBean.device.duid
            GeneralUtils.logJoined("connectDevice did[", duid, "]", "BlueProxyCheckViewModel")
            // repository.connect signals failure by returning null, which sends control to the
            // else branch below.
            val blueDevice = repository.connect(scanDevice, duid)
            if (blueDevice != null) {
                Logger2.i("BlueProxyCheckViewModel", "connectedDevice")
                connectedBlueDevice = blueDevice
                val deviceName = BluerScanUtils.getDeviceName(scanDevice)
                val address = scanDevice.device.address
                Logger2.i(
                    "BlueProxyCheckViewModel",
                    "connectFirst [$deviceName][$address]"
                )
                mutableState.update { current ->
                    current.copy(
                        sendInfo = appendLog(
                            current.sendInfo,
                            "设备[$deviceName]已连接[$address]"
                        )
                    )
                }
                ToastUtil.showShortToast(appContext, "设备[$deviceName]已连接[$address]")
            } else {
                // A failed attempt also drops any device kept from an earlier connect, so later
                // sends are refused until a new connect succeeds.
                connectedBlueDevice = null
                Logger2.i("BlueProxyCheckViewModel", "blueDevice null")
                ToastUtil.showShortToast(appContext, "连接失败")
            }
        }
    }

    fun disconnect() {
        this.viewModelScope.launch {
            // The field is cleared only after disconnectAll returns, so a send that runs in the
            // meantime may still see the old device.
            repository.disconnectAll()
            connectedBlueDevice = null
            mutableState.update { current ->
                current.copy(sendInfo = appendLog(current.sendInfo, "设备已断开连接"))
            }
        }
    }

    fun sendConnectToDevice(deviceBean: DeviceItem) {
        this.viewModelScope.launch {
            Logger2.i("BlueProxyCheckViewModel", "sendConnectToDevice")
            val device = connectedBlueDevice
            if (device != null) {
                val did = deviceBean.device.duid
                repository.sendConnect(device)
            } else {
                Logger2.i("BlueProxyCheckViewModel", "connectedBlueDevice null")
                ToastUtil.showShortToast(appContext, "请先连接设备")
            }
        }
    }

    fun sendPingToDevice() {
        this.viewModelScope.launch {
            Logger2.i("BlueProxyCheckViewModel", "sendConnectToDevice")
            val device = connectedBlueDevice
            if (device != null) {
                repository.sendPing(device)
            } else {
                Logger2.i("BlueProxyCheckViewModel", "connectedBlueDevice null")
                ToastUtil.showShortToast(appContext, "请先连接设备")
            }
        }
    }

    fun sendRawDataToDevice(data: ByteArray, withoutEncrypted: Boolean) {
        this.viewModelScope.launch {
            GeneralUtils.logWarningIndexed(
                data.size,
                "sendRawDataToDevice size:",
                "BlueProxyCheckViewModel"
            )
            val device = connectedBlueDevice
            if (device == null) {
                Logger2.i("BlueProxyCheckViewModel", "connectedBlueDevice null")
                ToastUtil.showShortToast(appContext, "请先连接设备")
            } else {
                // The flag picks between the two repository send paths. Both log the same line
                // afterwards.
                if (withoutEncrypted) {
                    repository.sendRawWithoutEncrypted(device, data)
                } else {
                    repository.sendRaw(device, data)
                }
                // The log line is added once the repository call returns and records only the byte
                // count and a millisecond timestamp.
                mutableState.update { current ->
                    current.copy(
                        sendInfo = appendLog(
                            current.sendInfo,
                            "已发送数据[" + data.size + "][" + System.currentTimeMillis() + "]"
                        )
                    )
                }
            }
        }
    }

    fun sendRemoteMsgToDevice(
        x: Float,
        y: Float,
        duration: Int
    ) {
        this.viewModelScope.launch {
            val sequencer = remoteSequencer
            // nextMsgId is read from the BlueRemoteSender class rather than from remoteSequencer,
            // so it is a separate counter from the sequence used for the outer message id.
            val remoteMsg = RemoteMsg.newBuilder().setMsgId(BlueRemoteSender.nextMsgId++)
                .setType(RemoteMsg.Type.REMOTE_CONTROL).setRemoteControl(
                    RemoteControl.newBuilder()
                        .setX(x)
                        .setY(y)
                        .setDuration(duration)
                        .setTouchScreen(true)
                        .build()
                ).build()
            // The message is built and the sequence is advanced before the connection check, so a
            // call with no connected device still uses up one sequence number.
            val robotMsgId = sequencer.sequence++
            val appMsg = AppToRobotMsg.newBuilder().setId(robotMsgId)
                .setDefaultDataPoints()
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setMethod(remoteMsg.toByteString()).build()
            val data = appMsg.toByteArray()
            Logger2.i(
                "BlueProxyCheckViewModel",
                "sendRemoteMsg x[$x] y[$y] duration[$duration] size[${data.size}]"
            )
            val device = connectedBlueDevice
            if (device == null) {
                Logger2.i("BlueProxyCheckViewModel", "connectedBlueDevice null")
                ToastUtil.showShortToast(appContext, "请先连接设备")
            } else {
                repository.sendPb(device, data, 0L, 0)
                mutableState.update { current ->
                    current.copy(
                        sendInfo = appendLog(
                            current.sendInfo,
                            "已发送数据[" + data.size + "][" + System.currentTimeMillis() + "]"
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Because trimming happens before the new line is added, a log grows to at most
         * MAX_LOG_LINES + 1 lines, which is six.
         */
        const val MAX_LOG_LINES: Int = 5

        /** Appends [newLog] after at most the last [MAX_LOG_LINES] lines of [existingLog]. */
        fun appendLog(existingLog: String, newLog: String): String {
            // The first entry is returned alone so the log does not start with an empty line.
            if (existingLog.isEmpty()) {
                return newLog
            }
            val lines = existingLog.split("\n")
            if (lines.size > MAX_LOG_LINES) {
                val subList = lines.drop(lines.size - MAX_LOG_LINES)
                return subList.joinToString("\n") + "\n" + newLog
            }
            return existingLog + "\n" + newLog
        }
    }

    /**
     * Has no members of its own; it only ties this screen's events to BaseEvent.
     */
    interface BlueCheckEvent : BaseEvent {

    }
}
