@file:JvmName("HomeUiStateCopy")

package com.zenreno.smart.refactor.ui.home

/**
 * Kotlin copy of [HomeUiState] with named fields; unnamed fields keep their current value.
 */
fun HomeUiState.copy(
    currentTab: HomeViewModel.TabID = this.currentTab,
    lastTab: HomeViewModel.TabID = this.lastTab,
    showMall: Boolean = this.showMall,
    shouldSwitchMallToFind: Boolean = this.shouldSwitchMallToFind,
    useDiscoverFragment: Boolean = this.useDiscoverFragment,
): HomeUiState = HomeUiState(currentTab, lastTab, showMall, shouldSwitchMallToFind, useDiscoverFragment)
