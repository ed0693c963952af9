/*
 * Handles taps, long presses, small clicks and pull-to-refresh on the device list, and hands each
 * one back to the owning DevicesFragmentV2. A tap does one of three things: it activates the
 * device, it reports the device offline, or it builds a JSON command. The command depends on the
 * device type and on mainPage, is checked against the battery level for pages 2 and 4, and is sent
 * through DeviceApiManager. Long press opens the device, small click opens a scene from the
 * adapter chosen by kind, and refresh reloads through the fragment's view models.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenreno.internal.common.activator.DeviceActivator
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListenerV2
import com.zenreno.smart.react.CommandResultCallback
import com.zenreno.smart.sdk.DeviceApiManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import transformer.StatusTransformerFactory

/**
 * 设备列表
 * 点击
 */
class DeviceItemListener(
    @JvmField
    val fragment: DevicesFragmentV2,
    @JvmField
    val kind: Int,
) : OnMultiListener, OnItemLongClickListener, OnSceneItemSmallClickListenerV2,
    OnItemClickListener {


    /**
     * Refresh state changes are ignored, so only onRefresh reacts to the refresh layout.
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun onItemClick(position: Int, mainPage: Int, item: DeviceListItem) {

        val device = item.device

        // When device.f is set, the tap goes to DeviceActivator and nothing else runs, so
        // finishLoading is not called on this path.
        if (device.f) {
            DeviceActivator.activate(fragment, device.duid)
            return
        }

        // Offline devices never get a command. The fragment handles the tap and the row's position
        // is passed to finishLoading.
        if (!device.online) {
            fragment.onOfflineDeviceClick(item)
            fragment.deviceAdapter.finishLoading(position)
            return
        }

        // ODM devices get a one-entry JSON object keyed by a number, and other devices get a
        // method call carrying source 2. For example, mainPage 3 on a non-ODM device sends
        // app_charge with id 13.
        val command = if (device.isODM()) {
            when (mainPage) {
                1 -> {
                    "{\"204\":1}"
                }

                2 -> {
                    "{\"205\":1}"
                }

                3 -> {
                    "{\"202\":5}"
                }

                4 -> {
                    "{\"201\":1}"
                }

                else -> {
                    ""
                }
            }
        } else {
            when (mainPage) {
                1 -> {
                    "{\"id\": 111, \"method\":\"app_pause\",\"params\":[{\"source\":2}]}"
                }

                2 -> {
                    "{\"id\": 111, \"method\":\"app_resume\",\"params\":[{\"source\":2}]}"
                }

                3 -> {
                    "{\"id\": 13, \"method\":\"app_charge\",\"params\":[{\"source\":2}]}"
                }

                4 -> {
                    "{\"id\": 111, \"method\":\"app_start\",\"params\":[{\"source\":2}]}"
                }

                else -> {
                    ""
                }
            }
        }


        // A mainPage outside 1 to 4 gives an empty command, so nothing is sent and the row is
        // finished at once.
        if (command == "") {
            fragment.deviceAdapter.finishLoading(position)
            return
        }

        val listener = CommandResultCallback(position, 4, fragment)

        if (mainPage == 2 || mainPage == 4) {
            // isTooLow holds the battery level, not a flag. Any exception while getting the
            // transformer or reading the battery gives null, and null lets the command through.
            val isTooLow = try {
                val wl =
                    StatusTransformerFactory.get(item.product.category.code)
                // Status keys become strings before getBattery reads them, so key 8 becomes "8".
                // If two keys convert to the same string, the last one wins.
                val map = device.deviceStatusMap.mapKeys { it.key.toString() }
                wl.getBattery(map)
            } catch (e: Throwable) {
                null
            }

            // resuming or starting is refused below 20% battery
            if (isTooLow != null && isTooLow < 20) {
                // With a battery of 15 on mainPage 4, the toast shows and the method stops here.
                // At 20 or above, the check falls through to sendCommand.
                fragment.showToast(2131821242)
                fragment.deviceAdapter.finishLoading(position)

                return
            }
        }

        // The duid both selects the API instance and travels with the command.
        DeviceApiManager.getDeviceApi(device.duid).sendCommand(device.duid, command, listener)
    }

    /**
     * @param position Int
     */
    override fun onItemLongClick(position: Int, view: View) {

        // Long press always reads from deviceCardAdapter, whatever kind is.
        val device = fragment.deviceCardAdapter.getItem(position)

        val butchart = device.device.isButchart
        // An offline device is marked to use Bluetooth only, and an online one is not.
        val useBluetoothStrictly = !device.device.online


        AppLogger.debug(
            "DevicesFragment",
            "bigItemClick: isButchart[$butchart], useBluetoothStrictly[$useBluetoothStrictly]"
        )

        /**
         * using bluetooth or not
         */
        val extras = if (butchart) {

            // Extras are built only for isButchart devices. Other devices are opened with null
            // extras.
            Bundle().apply {
                putBoolean("useBluetoothStrictly", useBluetoothStrictly)
            }
        } else {

            null
        }


        fragment.openDevice(device, butchart, extras)
    }


    /**
     * 进入场景
     */
    override fun onSmallClick(position: Int) {

        // kind 1 reads from deviceAdapter, and every other value reads from deviceCardAdapter.
        val item  = when(kind) {
            1 -> {
                fragment.deviceAdapter.getDeviceItem(position)
            }
            else -> {
                fragment.deviceCardAdapter.getItem(position)
            }
        }

        DevicesFragmentV2.prepareForScene(fragment)

        fragment.openScene(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val viewModel = fragment.viewModel

        // The manual refresh block is launched in viewModelScope without waiting for it. The
        // network branch below then runs straight away.
        viewModel.viewModelScope.launch(
            block = `DevicesViewModelV2$manualRefresh$1`(viewModel, null) as suspend CoroutineScope.() -> Unit
        )
        if (viewModel.networkMonitor.connected) {
            viewModel.refreshDevices()
        } else {
            AppLogger.debug("DevicesViewModel", "manualRefresh noNetWork")
            viewModel.handleNoNetwork()
        }

        // The home render view model is refreshed in every case, with or without a network.
        fragment.mHomeRenderViewModel.value.refresh()
    }
}
