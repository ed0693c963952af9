/*
 * Bind outcome as a config event; the code-only constructor yields a failure with no device.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.sdk.bean.DeviceBean2

data class BindResultEvent(
    val success: Boolean,
    val code: Int,
    val deviceBean: DeviceBean2?
) : NetConfigEvent() {
    constructor(code: Int) : this(false, code, null)
}
