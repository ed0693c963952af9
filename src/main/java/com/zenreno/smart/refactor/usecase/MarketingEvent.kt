package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.BaseEvent

/**
 * Adds no members; it only marks BaseEvent types as marketing events.
 */
interface MarketingEvent : BaseEvent
