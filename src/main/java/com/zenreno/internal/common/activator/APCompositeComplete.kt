/*
 * Event that carries a composite device whose activation has completed.
 */
package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceComposite2

data class APCompositeComplete(val composite: DeviceComposite2) : ApEvent()
