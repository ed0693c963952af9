/*
 * Replaces the whole device cache state with the given map, discarding any previous entries.
 */
package com.zenreno.smart.refactor.usecase

import kotlinx.coroutines.flow.update
import logging.Logger2

private fun DevicesUseCase.updateClientConnectState(map: Map<String, Boolean>) {
    Logger2.log("DevicesUseCase", "appClientConnectState update")
    this.deviceCacheState.update { map }
}
