/*
 * Keeps a device only when its product ID is in the configured list and its software major version
 * is at most 1.
 */
package com.zenreno.smart.tuya

import com.tuya.smart.sdk.bean.DeviceBean

// 版本过滤器：产品 ID 在配置列表中，且 verSw 的主版本号 <= 1
object VersionFilterFirst : (DeviceBean) -> Boolean {
    override fun invoke(bean: DeviceBean): Boolean {
        // A missing list rejects the device; a version such as "2.3" gives 2 and fails, and one
        // with no dot falls back to "01", which passes.
        return (DeviceFilterConfig.allowedProductIds?.contains(bean.productId) == true) &&
                bean.verSw.substringBefore('.', "01").toInt() <= 1
    }
}
