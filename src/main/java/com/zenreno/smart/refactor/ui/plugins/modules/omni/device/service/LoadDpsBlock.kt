/*
 * Turns the callback-based device shadow request of DeviceManager into a suspend call that resumes
 * with a String.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.sdk.DeviceManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LoadDpsBlock(private val duid: String) : suspend () -> String {
    override suspend fun invoke(): String {
        return suspendCancellableCoroutine { continuation ->
            val hasError = AtomicBoolean(false)
            continuation.invokeOnCancellation(ErrorFlagSetter(hasError))
            DeviceManager.getDevice(duid).getDeviceShadow(
                DataResultCallback(
                    ResumeOnceFunction(hasError, continuation, 1),
                    ResumeOnceFunction(hasError, continuation, 0),
                    1
                )
            )
        }
    }
}
