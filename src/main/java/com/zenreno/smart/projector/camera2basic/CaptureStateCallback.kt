/*
 * Drives a still-capture sequence from camera results. In mode 0, each partial and completed
 * result goes through handleAutoFocusResult, which reads the fragment's shared state. It moves
 * that state from waiting for the focus lock, through the auto-exposure precapture, to taking the
 * picture. Any other mode treats a completed capture as the end of a shot: it cancels the focus
 * trigger, sends that request once, then restarts the fragment's repeating preview. The fragment
 * owns the state, request builder, session and handler, so a state change made here shapes how the
 * next delivered result is handled.
 */
package com.zenreno.smart.projector.camera2basic

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.util.Log

class CaptureStateCallback(val fragment: Camera2BasicFragment, val mode: Int) :
    CameraCaptureSession.CaptureCallback() {

    /**
     * Advances the fragment's state by at most one step per result, and a state with no matching
     * branch is left alone. Example: while waiting for the lock, AF reports FOCUSED_LOCKED and AE
     * reports CONVERGED, so the state becomes STATE_PICTURE_TAKEN and the still capture starts at
     * once.
     */
    fun handleAutoFocusResult(result: CaptureResult) {
        when (fragment.state) {

            // We have nothing to do when the camera preview is working normally.
            0 -> {
                return
            }

            Camera2BasicFragment.STATE_WAITING_LOCK -> {
                val afState = result.get(CaptureResult.CONTROL_AF_STATE)
                if (afState == null) {
                    // With no AF state in the result, the still capture starts without waiting for
                    // a lock.
                    Camera2BasicFragment.captureStillPicture(fragment)

                } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                        CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                ) {
                    // CONTROL_AE_STATE can be null on some devices
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                    ) {
                        fragment.state = Camera2BasicFragment.STATE_PICTURE_TAKEN
                        Camera2BasicFragment.captureStillPicture(fragment)
                    } else {
                        // Exposure has not converged, so the precapture trigger is sent in a
                        // single capture built from the shared preview builder.
                        try {
                            // Start the auto-exposure pre-capture sequence.
                            fragment.previewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                            )
                            // Tell #mCaptureCallback to wait for the precapture sequence to be set.
                            fragment.state = Camera2BasicFragment.STATE_WAITING_PRECAPTURE
                            fragment.captureSession?.capture(
                                fragment.previewRequestBuilder.build(),
                                fragment.captureCallback, fragment.backgroundHandler
                            )
                        } catch (e: CameraAccessException) {
                            // A failed capture is only logged, and the state stays at
                            // STATE_WAITING_PRECAPTURE because it was set before the call.
                            Log.e(Camera2BasicFragment.TAG, e.toString())
                        }
                    }
                }
            }

            Camera2BasicFragment.STATE_WAITING_PRECAPTURE -> {
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Precapture counts as started once AE reports PRECAPTURE or FLASH_REQUIRED, or
                // reports nothing; any other AE state keeps waiting here.
                if (aeState == null ||
                        aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED
                ) {
                    fragment.state = Camera2BasicFragment.STATE_WAITING_NON_PRECAPTURE
                }
            }

            Camera2BasicFragment.STATE_WAITING_NON_PRECAPTURE -> {
                // CONTROL_AE_STATE can be null on some devices
                val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                // Once AE leaves PRECAPTURE, or reports nothing, the sequence is done and the
                // still capture runs.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    fragment.state = Camera2BasicFragment.STATE_PICTURE_TAKEN
                    Camera2BasicFragment.captureStillPicture(fragment)
                }
            }
        }
    }

    /**
     * In mode 0 the final result feeds the same state machine as the partial ones; otherwise it
     * ends a shot and returns the camera to preview.
     */
    override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
    ) {
        when (mode) {
            0 -> {
                handleAutoFocusResult(result)
            }

            else -> {
                val captureCallback = fragment.captureCallback
                try {
                    // Cancel the auto-focus trigger and restore the auto-exposure mode.
                    fragment.previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                    )
                    // Auto-flash exposure is set only when the fragment reports flash support;
                    // otherwise the builder's AE mode is left as it was.
                    if (fragment.flashSupported) {
                        fragment.previewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_MODE,
                            CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH
                        )
                    }
                    // The cancel goes out as one capture before the repeating preview restarts, so
                    // only that request carries the AF cancel.
                    fragment.captureSession?.capture(
                        fragment.previewRequestBuilder.build(),
                        captureCallback, fragment.backgroundHandler
                    )

                    // After this, the camera will go back to the normal state of preview.
                    fragment.state = 0
                    // Restarts the stored previewRequest rather than a request built from the
                    // builder just changed.
                    fragment.captureSession?.setRepeatingRequest(
                        fragment.previewRequest, captureCallback,
                        fragment.backgroundHandler
                    )
                } catch (e: CameraAccessException) {
                    // A failure in the first capture leaves the state unchanged, while a failure
                    // when restarting the preview comes after the state was set to 0.
                    Log.e(Camera2BasicFragment.TAG, e.toString())
                }
            }
        }
    }

    override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            partialResult: CaptureResult
    ) {
        // Only mode 0 reacts to partial results; other modes use the framework's default callback,
        // which does nothing.
        when (mode) {
            0 -> {
                handleAutoFocusResult(partialResult)
            }

            else -> {
                super.onCaptureProgressed(session, request, partialResult)
            }
        }
    }
}
