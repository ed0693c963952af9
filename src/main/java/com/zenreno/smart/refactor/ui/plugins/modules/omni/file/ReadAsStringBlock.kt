/*
 * Reads fileName under path as text via the service, returning its Result unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun readAsStringBlock(service: RROmniFileService, path: String, fileName: String): Result<String> =
    service.readAsString(path, fileName)
