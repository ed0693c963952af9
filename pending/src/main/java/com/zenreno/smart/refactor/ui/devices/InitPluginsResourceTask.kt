/*
 * Logs, then suspends while the plugin repository initialises plugin resource info.
 */
package com.zenreno.smart.refactor.ui.devices

import logging.Logger

private suspend fun DevicesViewModelV2.initPluginsResourceTask() {
    Logger.info("DevicesViewModel", "initPluginsResourceInfo")
    pluginRepository.initPluginsResourceInfo()
}
