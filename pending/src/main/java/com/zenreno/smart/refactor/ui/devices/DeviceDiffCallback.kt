/*
 * Tells DiffUtil how to match device items in a RecyclerView list and when to rebind them. Items
 * match on device duid. For categories that categoryFilter.workers includes, judged by the old
 * item's category code, only the status map, name, online flag and scenes decide content equality,
 * and getChangePayload lists which of those fields changed. Every other category falls back to
 * whole-item equality and a null payload, which means a full rebind.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.recyclerview.widget.DiffUtil

class DeviceDiffCallback(
    private val categoryFilter: DevicesPageAdapter
) : DiffUtil.ItemCallback<DeviceItem>() {

    override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        // 使用设备ID判断是否为同一设备
        return oldItem.device.duid == newItem.device.duid
    }

    override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        // 只比较关键属性，避免不必要的更新
        val isSupportedByDp = categoryFilter.workers.isCategoryIncluded(
            oldItem.productCategory.category.code
        )

        if (isSupportedByDp) {
            val oldDevice = oldItem.device
            val newDevice = newItem.device

            // 只比较可能影响UI的属性
            return oldDevice.deviceStatusMap == newDevice.deviceStatusMap &&
                    oldDevice.name == newDevice.name &&
                    oldDevice.online == newDevice.online &&
                    newItem.deviceScenes == oldItem.deviceScenes
        }

        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: DeviceItem, newItem: DeviceItem): Any? {
        val isSupportedByDp = categoryFilter.workers.isCategoryIncluded(
            oldItem.productCategory.category.code
        )

        return if (isSupportedByDp) {
            val oldDevice = oldItem.device
            val newDevice = newItem.device

            // 收集真正变化的字段
            val changes = mutableListOf<String>()

            if (oldDevice.deviceStatusMap != newDevice.deviceStatusMap) {
                changes.add("deviceStatus")
            }
            if (oldDevice.name != newDevice.name) {
                changes.add("deviceName")
            }
            if (oldDevice.online != newDevice.online) {
                changes.add("onlineStatus")
            }
            // Only status, name and online changes are recorded, so a change to deviceScenes alone
            // is reported by areContentsTheSame but yields an empty list here.
            changes
        } else {
            null // 完全重绘
        }
    }
}
