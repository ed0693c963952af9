/*
 * Forwards path and fileName to the service's encrypted read and returns the resulting string
 * Result unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun readEncryptedFileAsStringBlock(
    service: RROmniFileService,
    path: String,
    fileName: String,
): Result<String> = service.readEncryptedFileAsString(path, fileName)
