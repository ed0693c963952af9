package com.zenreno.sdk.bean

class DeviceSortContainer {
    companion object {
        const val TYPE_HOME = "HOME"

        /**
         * Builds a HOME container whose list is new, though it holds the same entry objects as
         * sorts.
         */
        fun instance(sorts: List<DeviceSortBean>): DeviceSortContainer {
            return DeviceSortContainer().apply {
                listOrders = mutableListOf()
                listOrders.addAll(sorts)
            }
        }
    }

    var type = TYPE_HOME
    var listOrders: MutableList<DeviceSortBean> = mutableListOf()
}
