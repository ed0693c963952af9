/*
 * Lists a directory through the service and copies each returned name into a bridge array, keeping
 * the service's order.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService

suspend fun readDirectoryBlock(service: RROmniFileService, directory: String): Result<WritableArray> {
    val r = service.readDirectory(directory)
    // A failure keeps its original exception, and an empty listing yields an empty array.
    if (r.isFailure) return Result.failure(r.exceptionOrNull()!!)
    val arr = Arguments.createArray()
    r.getOrThrow().forEach { arr.pushString(it) }
    return Result.success(arr)
}
