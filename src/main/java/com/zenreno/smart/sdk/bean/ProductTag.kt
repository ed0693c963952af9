/*
 * Holds one product plugin's name, level and two display flags, with the known plugin names kept
 * as string constants in the companion object.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class ProductTag {
    companion object {
        /**
         * 插件：OTA 使用静默安装
         */
        const val PRODUCT_NAME_SILENT_OTA = "SilentOta"
        /**
         * 插件：状态胶囊
         */
        const val PRODUCT_NAME_STATUS = "StatusShow"

        /**
         * 插件：离线地图
         */
        const val PRODUCT_NAME_OFFLINE_MAP = "OfflineMap"

        /**
         * 插件：隐形任务
         */
        const val PRODUCT_NAME_DEVICE_INVISIBLE = "DeviceInvisible"

        /**
         * 插件：场景2.0
         */
        const val PRODUCT_NAME_SCENE = "scene_2.0"
    }

    /**
     * 每个产品插件的名字
     */
    var name:String = ""
    /**
     * 插件ID
     */
    var pluginLevel:Int = 0
    /**
     * 是否需要插件才显示
     */
    var requirePlugin:Boolean = false

    /**
     * 显示方式是否需要根据插件条件
     */
    var forceShow:Boolean = true


}
