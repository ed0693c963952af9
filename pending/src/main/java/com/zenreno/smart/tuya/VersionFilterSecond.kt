/*
 * A predicate that accepts configured products whose software major version is 1 or lower.
 */
package com.zenreno.smart.tuya

import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 版本过滤器：产品 ID 在配置列表中，且 verSw 的主版本号 <= 1
 */
object VersionFilterSecond : (DeviceBean) -> Boolean {

    override fun invoke(bean: DeviceBean): Boolean {

        // With "1.0.5", the text before the first dot is "1", so the device passes.
        return (DeviceFilterConfig.allowedProductIds?.contains(bean.productId) == true) &&
                bean.verSw.substringBefore('.', "01").toInt() <= 1
    }
}
