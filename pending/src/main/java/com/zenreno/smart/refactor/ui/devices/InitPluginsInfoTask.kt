/*
 * Logs, then suspends while the device worker initialises plugin info.
 */
package com.zenreno.smart.refactor.ui.devices

import logging.Logger

private suspend fun DevicesViewModelV2.initPluginsInfoTask() {
    Logger.info("DevicesViewModel", "initPluginsInfo")
    deviceWorker.initPluginsInfo()
}
