package com.zenreno.smart.refactor.ui

/**
 * Two type parameters but no members beyond those of BaseEvent.
 */
interface CombinedEvent<T1, T2> : BaseEvent
