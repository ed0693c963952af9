/*
 * Asks the service for the full path of fileName, passing a possibly null path through unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun getFileFullPathBlock(service: RROmniFileService, path: String?, fileName: String): Result<String> =
    service.getFileFullPath(path, fileName)
