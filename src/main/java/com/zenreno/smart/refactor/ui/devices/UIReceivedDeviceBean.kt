/*
 * Display wrapper for a received shared device, computing its card picture and expiry text once at
 * construction.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.refactor.data.models.ProductEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal data class UIReceivedDeviceBean(
    val device: ReceivedDeviceBean,
    val product: ProductEntity?
) {
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)

    val cardPicUrl: String = product?.getPicture(device.sn)?.cardPicUrl ?: ""

    /**
     * Unparsable times become 0; non-positive values give an empty string, and positive ones are
     * formatted as epoch milliseconds.
     */
    val shareExpiredDate: String = runCatching {
        device.shareExpiredTime.toLong()
    }.getOrDefault(0L).let {
        if (it > 0) {
            dateFormat.format(Date(it))
        } else ""
    }
}
