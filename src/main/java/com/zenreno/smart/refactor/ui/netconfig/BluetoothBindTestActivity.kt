/*
 * Drives a Bluetooth LE provisioning test screen: the user scans for devices, connects to one,
 * fetches a Wi‑Fi list from it and sends a chosen entry with a password. Button clicks call into
 * BluetoothBindTestViewModel and its bleClient, and two view-model flows come back: uiEvent
 * carries one-off results (scan failure, connection, config success) and uiState carries scan hits
 * and Wi‑Fi lists. The activity keeps the selected scan result and Wi‑Fi entry in fields that item
 * clicks set and button handlers read. Permissions are checked and requested before the views are
 * bound.
 */
package com.zenreno.smart.refactor.ui.netconfig

import android.bluetooth.le.ScanResult
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.Logger2
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.R
import com.zenreno.smart.activity.LayoutBaseActivity as BaseActivity
import com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel
import com.zenreno.smart.refactor.data.repo.netconfig.ConfigInfoEvent
import com.zenreno.smart.refactor.data.repo.netconfig.ConfigSuccessEvent
import com.zenreno.smart.refactor.data.repo.netconfig.ConnectedEvent
import com.zenreno.smart.refactor.data.repo.netconfig.ScanResultUiState as ScanDeviceFound
import com.zenreno.smart.refactor.data.repo.netconfig.ScanFailedEvent
import com.zenreno.smart.refactor.data.repo.netconfig.UiState as ScanState
import com.zenreno.smart.refactor.data.repo.netconfig.WifiListUiState as WifiListState
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.utils.PermissionHelper as ObserveFlowCollector7
import com.zenreno.smart.utils.ToastUtil as ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBluetoothBindTestBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class BluetoothBindTestActivity : BaseActivity(9) {
    
    private val viewModel: BluetoothBindTestViewModel by viewModels()
    private var rootLayout: ConstraintLayout? = null
    
    private val wifiListAdapter = BindListAdapter(1)
    private val scanListAdapter = BindListAdapter(0)
    /**
     * Scan hits in arrival order; scan-list click positions index straight into this list, so the
     * adapter must be given this same list.
     */
    private val scanResults = arrayListOf<ScanResult>()
    /**
     * Swapped for the list carried by each WifiListState; Wi‑Fi-list click positions index into
     * it.
     */
    private var wifiList: MutableList<String> = mutableListOf()
    private var selectedScanResult: ScanResult? = null
    /**
     * Holds an entry taken from wifiList, which btnBind passes to sendWifiConfig.
     */
    private var selectedDeviceId: String? = null

    companion object {
        const val PLACEHOLDER_ZERO = 0
    }
    
    
    override fun getLayoutResId(): Int = R.layout.activity_bluetooth_bind_test
    
    override fun isImmersiveEnabled(): Boolean = false
    
    /**
     * Replaces only the top padding and keeps the other three; does nothing until onCreate has set
     * rootLayout.
     */
    override fun setTopPadding(height: Int) {
        rootLayout?.setPaddingRelative(
            rootLayout!!.paddingStart,
            height,
            rootLayout!!.paddingEnd,
            rootLayout!!.paddingBottom
        )
    }
    
    override fun getLogTag(): String = "BlueDeviceBindTest"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionHelper = ObserveFlowCollector7(this)
        // Indices into PERMISSIONS; each one not yet granted is collected, e.g. if 8 and 9 are
        // missing, deniedIndices is [8, 9].
        val permissionIndices = intArrayOf(1, 8, 9)
        val permissions = ObserveFlowCollector7.PERMISSIONS
        // Throws before anything is requested when PERMISSIONS has three or fewer entries.
        if (3 >= permissions.size) {
            throw IllegalArgumentException("permission index out of bounds")
        }
        val deniedIndices = ArrayList<Int>()
        for (i in 0 until 3) {
            val index = permissionIndices[i]
            if (!ObserveFlowCollector7.isGranted(permissions[index])) {
                deniedIndices.add(index)
            }
        }
        val deniedCount = deniedIndices.size
        // Only missing permissions are requested; with deniedIndices [8, 9] the request code is 8
        // + 256 = 264.
        if (deniedCount != 0) {
            val requested = Array(deniedCount) { permissions[deniedIndices[it]] }
            // The request code is derived from the index of the first missing permission
            ActivityCompat.requestPermissions(permissionHelper.activity, requested, deniedIndices[0] + 256)
        }
        // Binds to the view with id content that is already on screen instead of inflating a new
        // layout.
        val binding = ActivityBluetoothBindTestBinding.bind(findViewById(R.id.content))
        rootLayout = binding.root

        // Clearing first drops devices from an earlier scan and lets the next hit bring
        // scanResults back to size 1, which makes it the default selection.
        binding.btnStartScan.onClick {
            scanResults.clear()
            scanListAdapter.setData(scanResults)
            viewModel.startScan()
        }

        binding.btnStopScan.onClick {
            viewModel.bleClient.stopScan()
        }

        // Nothing happens until a device is selected; the scan is stopped before the connect
        // request goes out.
        binding.btnConnect.onClick {
            val scanResult = selectedScanResult
            if (scanResult != null) {
                viewModel.bleClient.stopScan()
                viewModel.connect(scanResult)
            }
        }

        binding.btnGetWifiList.onClick {
            viewModel.requestWifiList()
        }

        // With no Wi‑Fi entry selected nothing is sent, but the shown list is still cleared.
        binding.btnBind.onClick {
            val deviceId = selectedDeviceId
            if (deviceId != null) {
                viewModel.sendWifiConfig(deviceId, binding.etPassword.text.toString())
            }
            wifiList.clear()
            wifiListAdapter.setData(wifiList)
        }

        // Same button state as after ConfigSuccessEvent, so a new connection is needed before
        // fetching or binding again.
        binding.btnDisconnect.onClick {
            viewModel.bleClient.disconnect()
            binding.btnDisconnect.isEnabled = false
            binding.btnGetWifiList.isEnabled = false
            binding.btnBind.isEnabled = false
        }

        binding.rvWifiList.adapter = wifiListAdapter
        binding.rvWifiList.layoutManager = LinearLayoutManager(binding.rvWifiList.context)

        binding.rvScanDeviceList.adapter = scanListAdapter
        binding.rvScanDeviceList.layoutManager = LinearLayoutManager(binding.rvScanDeviceList.context)

        scanListAdapter.onItemClick = { position ->
            selectedScanResult = scanResults[position]
        }

        wifiListAdapter.onItemClick = { position ->
            selectedDeviceId = wifiList[position]
        }

        // Collected only while the activity is at least STARTED and restarted when it comes back;
        // an error is logged, and after catch the collection for this screen ends.
        viewModel.uiEvent
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch {
                Logger2.e(BluetoothBindTestViewModel.UiEvent::class.java.simpleName, it.toString())
                if (it is Exception){
                    LogUtils.logException("activity", it)
                }
            }
            .onEach {
                when (it) {
                    is ScanFailedEvent -> {
                        ToastUtils.show(rootLayout?.context, "扫描失败，请重试")
                    }
                    is ConnectedEvent -> {
                        // These three buttons stay disabled until the link is up.
                        binding.btnDisconnect.isEnabled = true
                        binding.btnGetWifiList.isEnabled = true
                        binding.btnBind.isEnabled = true
                        ToastUtils.show(rootLayout?.context, "蓝牙连接成功")
                    }

                    is ConfigInfoEvent -> {
                    }
                    is ConfigSuccessEvent -> {
                        ToastUtils.show(rootLayout?.context, "配网信息成功")
                        // After a successful config the link is dropped and the buttons reset as
                        // on a manual disconnect.
                        viewModel.bleClient.disconnect()
                        binding.btnDisconnect.isEnabled = false
                        binding.btnGetWifiList.isEnabled = false
                        binding.btnBind.isEnabled = false
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch {
                Logger2.e(ScanState::class.java.simpleName, it.toString())
                if (it is Exception) {
                    LogUtils.logException("activity", it)
                }
            }
            .onEach {
                when (it) {
                    is ScanDeviceFound -> {
                        // A scan hit switches the screen to the device list and hides the Wi‑Fi
                        // list.
                        binding.rvScanDeviceList.visibility = View.VISIBLE
                        binding.rvWifiList.visibility = View.GONE
                        // The first device found in a scan becomes the selection; later hits keep
                        // a device the user tapped.
                        scanResults.add(it.scanResult)
                        if (scanResults.size == 1) {
                            selectedScanResult = scanResults[0]
                            binding.btnConnect.isEnabled = true
                        }
                        scanListAdapter.setData(scanResults)
                    }
                    is WifiListState -> {
                        binding.rvScanDeviceList.visibility = View.GONE
                        binding.rvWifiList.visibility = View.VISIBLE
                        // Each Wi‑Fi list replaces the previous one and becomes the list that
                        // click positions and btnBind read from.
                        wifiList = it.wifiList as MutableList<String>
                        wifiListAdapter.setData(wifiList)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
    
    /**
     * A configuration change such as rotation is skipped, so the scan and BLE link that the
     * surviving view model holds go on.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            viewModel.bleClient.stopScan()
            viewModel.bleClient.disconnect()
        }
    }
}
