/*
 * Filters devices by configured product ID plus a software major version of at most 1.
 */
package com.zenreno.smart.tuya

import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 版本过滤器：产品 ID 在配置列表中，且 verSw 的主版本号 <= 1
 */
object VersionFilterThird : (DeviceBean) -> Boolean {

    override fun invoke(it: DeviceBean): Boolean {
        // The text before the first dot must be an integer; when the version has no dot, "01" is
        // used.
        return (DeviceFilterConfig.allowedProductIds?.contains(it.productId) == true) &&
                it.verSw.substringBefore('.', "01").toInt() <= 1
    }
}
