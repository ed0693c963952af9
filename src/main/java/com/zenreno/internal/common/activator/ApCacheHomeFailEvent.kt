package com.zenreno.internal.common.activator

/** The device was activated but the current home could not be cached for it. */
object ApCacheHomeFailEvent : ApEvent()
