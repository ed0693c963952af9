/*
 * Drives a Bluetooth device-binding test screen. The public methods start scan, connect,
 * Wi-Fi-list and Wi-Fi-config steps on the BluetoothConfigManager inside viewModelScope, and none
 * of them return a result directly. Results come back through eventChannel2, which init hands to
 * the manager as its messageChannel and then drains in order. Each NetConfigEvent becomes either a
 * one-off screen event or a replacement UiState. Sending the Wi-Fi config first derives a model
 * from the device name, checks the current home and fetches an rr activation token before passing
 * the credentials on.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.bluetooth.le.ScanResult
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as DeviceBindRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.sendEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger2
// The test screen's names for the events this model sends it.
import com.zenreno.smart.refactor.data.repo.netconfig.ConnectedEvent as ConnectDeviceTask
import com.zenreno.smart.refactor.data.repo.netconfig.ScanFailedEvent as StartScanTask
import com.zenreno.smart.refactor.data.repo.netconfig.ConfigInfoEvent as GetWifiListTask
import com.zenreno.smart.refactor.data.repo.netconfig.ConfigSuccessEvent as ConfigWifiTask

@HiltViewModel
class BluetoothBindTestViewModel @Inject constructor(

    private val apRepository: DeviceBindRepository,

    private val netConfigRepository: BluetoothConfigManager,

    private val homeRepository:HomeRepositoryV2,

    private val productRepository: ProductRepository
)  : EventViewModel<UiState>(UiState(false)) {

    interface UiEvent: BaseEvent {
    }

    // The test screen's names: its Bluetooth client and the steps it starts.
    val bleClient get() = netConfigRepository

    fun connect(scanResult: ScanResult) = connectDevice(scanResult)

    fun requestWifiList() = getWifiList()

    /** Sends the chosen network and password to the connected device, whose name is its rr code. */
    fun sendWifiConfig(ssid: String, password: String) = configWifi(netConfigRepository.deviceName.orEmpty(), ssid, password)

    /**
     * Closing eventChannel2 ends the receiveAsFlow collection started in init; the manager's
     * eventChannel is closed only if it is set.
     */
    override fun onCleared() {
        eventChannel2.close()
        netConfigRepository.eventChannel?.close()
    }

    /**
     * This is declared above init, so it already exists when init hands it to the manager.
     * BUFFERED lets several events queue before a send from the manager has to wait for the
     * collector.
     */
    private val eventChannel2 = Channel<NetConfigEvent>(Channel.BUFFERED)

    init {
        netConfigRepository.messageChannel = eventChannel2

        // The flow is collected in viewModelScope, so events are handled one at a time in arrival
        // order, and collection stops when the scope is cancelled.
        eventChannel2.receiveAsFlow().onEach {
            handleEvent(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Connect, scan, refresh and config events become one-shot screen events. Wi-Fi list and scan
     * result events replace the whole UI state rather than merging into it.
     */
    private suspend fun handleEvent(event: NetConfigEvent) {
        when(event) {
            is ConnectDeviceEvent -> sendEvent(ConnectDeviceTask)
            is StartScanEvent -> sendEvent(StartScanTask)
            is RefreshEvent -> sendEvent(GetWifiListTask)
            is WifiListEvent -> mutableState.update { WifiListUiState(event.wifiList) }
            is BluetoothScanResultEvent -> mutableState.update { ScanResultUiState(event.scanResult) }
            is ConfigWifiEvent -> sendEvent(ConfigWifiTask)
        }
    }

    private fun configWifi(rrCode: String,ssid: String, password: String) {
        viewModelScope.launch {
            // the model sits after the first '-' of the part before the first '_'
            val model = rrCode.split("_")[0].split("-").getOrNull(1) ?: run {
                Logger2.warn("BluetoothBindTestViewModel", "configWifi fail because no model in device name")
                sendEvent(RRTokenFailEvent(false))
                return@launch
            }
            // The model is matched ignoring case; if no product matches, the coroutine ends
            // without sending any event.
            val product = productRepository.getProductAndCategoryList().find { it.product.model.equals(model, ignoreCase = true) }?.product ?: return@launch

            val home = homeRepository.getCurrentHomeOrNull()
            if (home == null) {
                Logger2.warn("BluetoothBindTestViewModel", "getRRToken fail because home is null")
                sendEvent(RRTokenFailEvent(false))
                return@launch
            }

            // Any failure of the token request is logged and reported as RRTokenFailEvent(false),
            // and the credentials are not sent.
            val rrToken = runCatching { apRepository.requestRrActivationToken(home.rrHomeId) }.getOrElse {
                Logger2.warn("BluetoothBindTestViewModel", "getRRToken fail $it")
                sendEvent(RRTokenFailEvent(false))
                return@launch
            }
            Logger2.info("BluetoothBindTestViewModel", "getRRToken success")
            netConfigRepository.configWifi(ssid,password,null,rrToken)
        }
    }

    /**
     * isQrCode is passed unchanged into whichever event reports the outcome.
     */
    private fun getRRToken(homeId: Long, model: String, isQrCode: Boolean) {
        viewModelScope.launch {
            val rrToken = runCatching { apRepository.requestRrActivationToken(homeId) }.getOrElse {
                Logger2.warn("BluetoothBindTestViewModel", "getRRToken fail $it")
                sendEvent(RRTokenFailEvent(isQrCode))
                return@launch
            }
            Logger2.info("BluetoothBindTestViewModel", "getRRToken success")
            sendEvent(RRTokenReadyEvent(isQrCode,rrToken))
        }
    }

    private fun connectDevice(scanResult: ScanResult) {
        viewModelScope.launch {
            netConfigRepository.connectDevice(scanResult, ConnectDeviceParams("", "", "", ""))
        }
    }

    private fun getWifiList() {
        viewModelScope.launch {
            netConfigRepository.getWifiList()
        }
    }

    /**
     * As with the other steps, the outcome reaches the screen only as events arriving on
     * eventChannel2.
     */
    fun startScan() {
        viewModelScope.launch {
            netConfigRepository.startScan(null, null)
        }
    }
}
