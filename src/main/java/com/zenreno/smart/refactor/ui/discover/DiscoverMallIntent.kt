package com.zenreno.smart.refactor.ui.discover

/**
 * Intent interface for DiscoverMall operations
 */
interface DiscoverMallIntent {
}
