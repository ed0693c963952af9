package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.BaseEvent

/**
 * Adds no members; it only marks BaseEvent types as marketing events.
 */
interface MarketingEvent : BaseEvent
{
    /** An app page to open: the jump that names it. */
    data class JumpNative(val payload: Any?) : MarketingEvent

    /** A device plugin to open, with the product it is for (null when none of the user's devices is of it). */
    data class JumpPlugin(val pluginId: String, val product: com.zenreno.smart.refactor.data.models.ProductEntity?) : MarketingEvent

    /** A web page to open; [mallId] names the mall when it is the mall's page. */
    data class JumpH5(val url: String?, val mallId: String?) : MarketingEvent
}
