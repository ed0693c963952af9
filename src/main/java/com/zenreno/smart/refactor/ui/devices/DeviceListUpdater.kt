/*
 * Acts as a View click handler whose private mode comes from the constructor used: (duid, holder)
 * gives mode 0 and (holder, fragment) gives mode 1, with target holding the duid or the fragment.
 * Mode 0 posts an event on the SDK bus, closes the dialog and tracks the click. Mode 1 writes
 * straight into the fragment's bindings, card map and small-card adapter, so the fragment's view
 * must exist when it runs.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.track.TrackHelper
import app.dialog2.DialogState
import events.ReconnectRequestEvent

/**
 * Click action of a device dialog: mode 0 requests a reconnect of an offline device,
 * mode 1 switches the device list into edit mode.
 */
class DeviceListUpdater private constructor(
    private val mode: Int,
    private val target: Any,
    private val holder: DialogState
) : Function1<View, Unit> {

    constructor(duid: String, holder: DialogState) : this(0, duid, holder)

    constructor(holder: DialogState, fragment: DevicesFragmentV2) : this(1, fragment, holder)

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                SdkUtils.getEventBus().post(ReconnectRequestEvent())
                holder.dismissDialog()
                TrackHelper.trackSimpleEvent("DeviceOffline", "Click_offline_reconnect")
            }
            else -> {
                val fragment = target as DevicesFragmentV2
                // 按钮的点击处理逻辑
                holder.dismissDialog()
                fragment.binding2.emptyView.isInvisible = true
                fragment.binding2.contentView.isVisible = true
                fragment.binding2.refreshLayout.setEnableRefresh(false)
                // Both collections are rebuilt from deviceList, so the map gives each duid its
                // list position, for example the third device maps to index 2.
                fragment.cardHolderMap.clear()
                fragment.smallCardItems.clear()
                fragment.deviceList.forEachIndexed { index, item ->
                    fragment.cardHolderMap[item.device.duid] = index
                    fragment.smallCardItems.add(item) // 添加所有设备到主列表
                }
                fragment.smallCardAdapter.controller = null
                fragment.smallCardAdapter.secondaryCallback = null
                fragment.smallCardAdapter.callback = null
                fragment.smallCardAdapter.isEditing = true
                // 更新列表
                val adapter = fragment.smallCardAdapter
                // notifyDataSetChanged runs once the differ commits, so every card rebinds with
                // isEditing set even where the differ finds no difference.
                adapter.differ.submitList(fragment.smallCardItems) {
                    adapter.notifyDataSetChanged()
                }
                fragment.cardItemDecorator.attachToRecyclerView(fragment.mSmallB.recyclerView)
            }
        }
    }

}
