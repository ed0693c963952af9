/*
 * Event announcing that a composite device is now available.
 */
package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceComposite2

data class APCompositeDeviceAvailable(val composite: DeviceComposite2) : ApEvent()
