/*
 * Handles user actions on the device page: pull-to-refresh, swipe commands on small cards, clicks
 * on big cards, and item selection. The mode field decides which adapter selectItem reads from. A
 * swipe action from 1 to 4 becomes a command string whose format depends on isODM. Guards come
 * first: the "zenreno.uuv" category, the f flag, offline devices, and a status-code check for
 * actions 2 and 4. Every path that sends no command calls notifyItemChanged on the small-card
 * adapter so the card redraws.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListenerV2
import com.zenreno.smart.react.RpcCallback
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel
import com.zenreno.smart.sdk.DeviceManager
import app.devicestatus.StatusTransformerFactory
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import app.logging.Logger2

class DevicesActionListener(
    val fragment: DevicesFragmentV2,
    val mode: Int,
) : OnMultiListener, OnItemLongClickListener, OnSceneItemSmallClickListenerV2,
    OnItemClickListener {

    /**
     * Refresh state changes need no handling here.
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {

    }

    // Header and footer movement needs no handling on the device page.
    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {}
    override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}
    override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}
    override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {}
    override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {}
    override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}
    override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}
    override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {}
    override fun onLoadMore(refreshLayout: RefreshLayout) {}


    /**
     * The action value picks the command. Any value outside 1 to 4 gives an empty command, and the
     * card is simply redrawn.
     */
    override fun onDragOverFlopState(position: Int, action: Int, rrDeviceBeanV2: DeviceItem) {
        val rrDeviceBean = rrDeviceBeanV2.device
        val productAndCategory = rrDeviceBeanV2.productCategory
        val code = productAndCategory.category.code
        // No commands are sent to the "zenreno.uuv" category. The card is only reset.
        if(code == "zenreno.uuv") {
            fragment.getSmallCardAdapter().notifyItemChanged(position)
        } else if (rrDeviceBean.f) {
            StoreUtils.showDeviceDialog(fragment, rrDeviceBean.duid)
            fragment.getSmallCardAdapter().notifyItemChanged(position)
        } else if (rrDeviceBean.online) {
            // ODM devices get numeric-key JSON. Other devices get an RPC call: app_pause for
            // action 1, app_resume for 2, app_charge for 3, and app_start for 4, each with source
            // 2.
            val cmd =
                if (rrDeviceBean.isODM) {
                    when (action) {
                        1 -> "{\"204\":1}"
                        2 -> "{\"205\":1}"
                        3 -> "{\"202\":5}"
                        4 -> "{\"201\":1}"
                        else -> ""
                    }
                } else {
                    when (action) {
                        1 -> "{\"id\": 111, \"method\":\"app_pause\",\"params\":[{\"source\":2}]}"
                        2 -> "{\"id\": 111, \"method\":\"app_resume\",\"params\":[{\"source\":2}]}"
                        3 -> "{\"id\": 13, \"method\":\"app_charge\",\"params\":[{\"source\":2}]}"
                        4 -> "{\"id\": 111, \"method\":\"app_start\",\"params\":[{\"source\":2}]}"
                        else -> ""
                    }
                }
            if (cmd.isEmpty()) {
                fragment.getSmallCardAdapter().notifyItemChanged(position)
            } else {
                // 扫地机开始暂停时候的返回，需要判断设备状态码
                val rpcCallbackIndex = RpcCallback(fragment, position, 4)
                // Only actions 2 and 4 check the current status code before sending.
                if (action == 2 || action == 4) {
                    // If creating the transformer or reading the status code throws, the result is
                    // null and the command is still sent. For example, a code of 12 blocks the
                    // command and redraws the card, while a code of 25 or null lets it through.
                    val statusCode = runCatching {
                        val transformer =
                            StatusTransformerFactory.createTransformer(productAndCategory.category.code)
                        transformer.getStatusCode(LinkedHashMap(rrDeviceBean.deviceStatusMap.entries.associate { 
                            it.key.toString() to it.value 
                        }))
                    }.getOrDefault(null)
                    if (statusCode != null && statusCode < 20) {
                        fragment.onLoadingError(2131821267)
                        fragment.getSmallCardAdapter().notifyItemChanged(position)
                        return
                    }
                }
                // The command goes to the device found by duid. On this path the card is not
                // redrawn here.
                DeviceManager.getDevice(rrDeviceBean.duid).sendCommand(rrDeviceBean.duid, cmd, rpcCallbackIndex)
            }
        } else {
            fragment.handleOfflineDevice(rrDeviceBeanV2)
            fragment.getSmallCardAdapter().notifyItemChanged(position)
        }
    }

    /**
     * The device is read from the RN card adapter. The log's useBluetoothStrictly value is simply
     * the inverse of online.
     */
    override fun bigItemClick(position: Int, view: View) {
        val deviceBean: DeviceItem = fragment.getRnCardAdapter().getDevice(position)
        val isSupportLocal = deviceBean.isSpecialDevice
        val rrDeviceBean = deviceBean.device
        Logger2.info(
            TAG,
            "bigItemClick: allowOfflinePluginEntry[${isSupportLocal}], " +
                    "isButchart[${rrDeviceBean.isButchart}], " +
                    "isPoolRobot[${rrDeviceBean.isPoolRobot}], " +
                    "useBluetoothStrictly[${!rrDeviceBean.online}]"
        )
        DevicesFragmentV2.openPluginDevice(fragment, deviceBean, deviceBean.isSpecialDevice, null, 60)
    }

    override fun selectItem(position: Int) {
        // Mode 1 reads from the small-card adapter, and any other mode reads from the RN card
        // adapter. Both clear the marketing banner before showing the device actions.
        when (mode) {
            1 -> {
                fragment.getSmallCardAdapter().getDevice(position).run {
                    DevicesFragmentV2.clearMarketingBanner(fragment)
                    fragment.showDeviceActions(this)
                }
            }
            else -> {
                fragment.getRnCardAdapter().getDevice(position).apply {
                    DevicesFragmentV2.clearMarketingBanner(fragment)
                    fragment.showDeviceActions(this)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val vm = fragment.devicesViewModel
        // manualRefresh runs first. Server data is fetched only while connected; otherwise the
        // refresh is finished straight away without a fetch.
        vm.manualRefresh()
        if (vm.eventUseCase.connectedState.value) {
            vm.getDataFromServer()
        } else {
            Logger2.info("DevicesViewModel", "manualRefresh noNetWork")
            vm.smartRefreshFinished("manualRefresh:noNetwork")
        }
        (fragment.homeViewModelLazy.value as HomeInboxViewModel).refreshDotShow()
    }

    private companion object {
        private const val TAG = "DevicesFragment"
    }
}
