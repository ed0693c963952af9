/*
 * Routes list gestures on the devices screen back to DevicesFragmentV2, its adapters and its view
 * models. The constructor's mode only picks which adapter a long press reads from. A small-item
 * tap runs its checks in order: a device with f set opens its page, and an offline device goes to
 * the fragment. Otherwise a JSON command is picked by device family and tap type and sent through
 * the SDK, with resume and start first gated on the item's status value.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import android.view.View

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListenerV2
import com.zenreno.smart.react.SendCommandCallback
import com.zenreno.smart.sdk.SdkProvider
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppFlags
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.tencent.bugly.crashreport.CrashReport
import jsontree.JsonTrees
import runcatching.RunCatchingSupport
import support.AppLog
import support.DevicePageLauncher

import java.util.concurrent.CancellationException

class DevicesItemListener(private val fragment: DevicesFragmentV2, private val mode: Int) :
    OnMultiListener, OnItemLongClickListener, OnSceneItemSmallClickListenerV2,
    OnItemClickListener {

    /**
     * Refresh state changes need no handling here; only the pull-to-refresh callback below acts.
     */
    override fun OooO0o(
        refreshLayout: SmartRefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * A pull refresh reloads the devices view model first, then the home view model.
     */
    override fun OooOOO0(refreshLayout: RefreshLayout) {
        val viewModel = fragment.devicesViewModel()
        viewModel.manualRefresh()
        fragment.homeViewModelLazy.value.refresh()
    }

    override fun onItemLongClick(position: Int) {
        // Mode 1 reads the item from the small adapter and any other mode from the big one; both
        // paths then run the same pre-hook and the big-item long-press handler.
        when (mode) {
            1 -> {
                val deviceItem = fragment.smallItemAdapter().getItem(position)
                DevicesFragmentV2.beforeItemLongClick(fragment)
                fragment.onBigItemLongClick(deviceItem)
            }

            else -> {
                val deviceItem = fragment.bigItemAdapter().getItem(position)
                DevicesFragmentV2.beforeItemLongClick(fragment)
                fragment.onBigItemLongClick(deviceItem)
            }
        }
    }

    /**
     * Always reads from the big adapter. A butchart device gets an extras bundle whose
     * useBluetoothStrictly is true exactly when the device is offline; other devices get no
     * bundle.
     */
    override fun onItemClick(position: Int, view: View) {
        val deviceItem = fragment.bigItemAdapter().getItem(position)
        val butchart = deviceItem.device.isButchart
        val useBluetoothStrictly = !deviceItem.device.online
        AppLog.info(
            "DevicesFragment", "bigItemClick: isButchart[${butchart}], useBluetoothStrictly[${useBluetoothStrictly}]"
        )
        fragment.openDevicePage(
            deviceItem,
            butchart,
            if (butchart) Bundle().also {
                it.putBoolean("useBluetoothStrictly", useBluetoothStrictly)
            } else null
        )
    }

    override fun onSmallItemClick(position: Int, type: Int, item: DeviceItem) {
        // Stays empty when type is not 1 to 4, which the check below treats as nothing to send.
        var cmd = ""
        val device = item.device
        if (device.f) {
            DevicePageLauncher.launch(
                fragment,
                device.duid
            )
            return
        }
        // No command is sent to an offline device; the fragment handles it and the row is redrawn.
        if (!device.online) {
            fragment.handleOfflineDevice(item)
            fragment.smallItemAdapter().refreshItem(position)
            return
        }
        // ODM devices take a map with numeric keys, while others take an RPC-style object with id,
        // method and params.
        if (device.isODM) {
            when (type) {
                1 -> cmd = "{\"204\":1}"
                2 -> cmd = "{\"205\":1}"
                3 -> cmd = "{\"202\":5}"
                4 -> cmd = "{\"201\":1}"
            }
        } else {
            when (type) {
                1 -> cmd = "{\"id\": 111, \"method\":\"app_pause\",\"params\":[{\"source\":2}]}"
                2 -> cmd = "{\"id\": 111, \"method\":\"app_resume\",\"params\":[{\"source\":2}]}"
                3 -> cmd = "{\"id\": 13, \"method\":\"app_charge\",\"params\":[{\"source\":2}]}"
                4 -> cmd = "{\"id\": 111, \"method\":\"app_start\",\"params\":[{\"source\":2}]}"
            }
        }
        if (cmd.isEmpty()) {
            fragment.smallItemAdapter().refreshItem(position)
            return
        }
        val callback = SendCommandCallback(fragment, position, 4)
        // Resume and start are refused while the reported value is below 20
        if (type == 2 || type == 4) {
            val statusValue = item.statusValue
            if (statusValue != null) {
                // A status that cannot be read as an integer ends as a failure, so getOrDefault
                // gives 0 and the action is refused. A value reading as 15 is refused too, while
                // 20 passes.
                val level = try {
                    Result.success(JsonTrees.intValue(JsonTrees.asLeaf(statusValue)))
                } catch (e: Throwable) {
                    // Only plain Exceptions other than the two API exceptions and cancellation
                    // reach the crash reporter, and only when its flag is on.
                    if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                        kotlin.collections.OooOoO0_2.OooOo0()
                        if (AppFlags.crashReportEnabled) {
                            CrashReport.postCatchedException(e)
                        }
                    }
                    RunCatchingSupport.failureOf(e, "rrRunCatching", e)
                }.getOrDefault(0)
                if (level < 20) {
                    fragment.showToast(2131755983)
                    fragment.smallItemAdapter().refreshItem(position)
                    return
                }
            }
        }
        // The send goes to the SDK instance chosen for this device id, with a callback bound to
        // this row position.
        SdkProvider.getSdk(device.duid).sendCommand(device.duid, cmd, callback)
    }

}
