/*
 * Forwards a delete of fileName under path to the service and returns its Result unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun deleteFileBlock(service: RROmniFileService, path: String, fileName: String): Result<Boolean> =
    service.deleteFile(path = path, fileName = fileName)
