/*
 * Bridges JavaScript location permission calls to Android: it checks status, prompts the user,
 * checks location services and opens system settings, and each call resolves or rejects a React
 * Native promise. Every entry point goes through onMain, which runs the work on the UI thread and
 * refuses it once the module has been invalidated. Status strings come from
 * LocationPermissionChecker. That checker also holds the request counter and the single pending
 * prompt promise, which request, invalidate and onHostDestroy all share. Registering as a
 * lifecycle listener in init is what lets host destruction cancel that pending prompt.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.camera.core.processing.OooOOO_2

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.PermissionAwareActivity
import com.zenreno.smart.fbreact.NativeRROmniPermissionTurboModuleSpec
import com.zenreno.smart.sdk.track.AppEventErrorTypes
import com.zenreno.smart.sdk.track.TrackHelper


import app.logging.Logger2

import permission.LocationPermissionChecker

class RROmniPermissionTurboModule(context: ReactApplicationContext) :
    NativeRROmniPermissionTurboModuleSpec(context), LifecycleEventListener {
    /**
     * Holds the shared prompt state: the next request code and the one promise waiting on a system
     * dialog answer. While that promise is non-null, new prompts are rejected.
     */
    private val manager = LocationPermissionChecker(context)

    /**
     * Set only on the UI thread and never reset in this class; once it is true, onMain rejects
     * every later call.
     */
    private var invalidated = false

    init {
        context.addLifecycleEventListener(this)
    }

    override fun getName(): String = TAG

    // The feature hosts list it in their own package (as RRPermissionsModule) and again in the app's module package.
    override fun canOverrideExistingModule(): Boolean = true

    /**
     * Only a status of "denied" leads to a system prompt. The when branches are checked in order,
     * so an unavailable or already decided status resolves at once. A second prompt while one is
     * pending is rejected before the activity is looked at.
     */
    override fun request(permission: String, promise: Promise) {
        onMain(promise) {
            Logger2.info(TAG, "request start")

            val activity = currentActivity
            val currentStatus = manager.getLocationPermissionStatus(permission)

            when {
                currentStatus == "unavailable" -> {
                    Logger2.warn(TAG, "request completed status=$currentStatus")
                    promise.resolve(currentStatus)
                }

                currentStatus != "denied" -> {
                    Logger2.info(TAG, "request completed without prompt status=$currentStatus")
                    promise.resolve(currentStatus)
                }

                manager.promise != null -> {
                    Logger2.warn(TAG, "request rejected reason=request_in_progress")
                    promise.reject("E_REQUEST_IN_PROGRESS", "A permission request is already in progress")
                }

                // requestPermissions needs a PermissionAwareActivity, and a finishing or destroyed
                // activity could not show the dialog.
                activity !is PermissionAwareActivity || activity.isFinishing || activity.isDestroyed -> {
                    Logger2.warn(TAG, "request rejected reason=invalid_activity")
                    promise.reject("E_INVALID_ACTIVITY", "No foreground permission activity is available")
                }

                else -> {
                    val systemPermission = when (permission) {
                        "LOCATION_APPROXIMATE" -> Manifest.permission.ACCESS_COARSE_LOCATION
                        "LOCATION_PRECISE" -> Manifest.permission.ACCESS_FINE_LOCATION
                        else -> {
                            error("Unsupported permission")
                            return@onMain
                        }
                    }
                    // Precise location asks for coarse and fine together, so for
                    // "LOCATION_PRECISE" the array holds both while systemPermission stays the
                    // fine one.
                    val systemPermissions = if (permission == "LOCATION_PRECISE") {
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    } else {
                        arrayOf(systemPermission)
                    }

                    // Each prompt takes the current code and advances the counter: with
                    // requestCode at 5, this prompt uses 5 and the next one uses 6.
                    val requestCode = manager.requestCode
                    manager.requestCode = requestCode + 1
                    // Stored before the call so that the in-progress check and the cancel paths
                    // see this promise while the dialog is open.
                    manager.promise = promise
                    try {
                        activity.requestPermissions(systemPermissions, requestCode, OooOOO_2(requestCode, manager,promise,systemPermission, activity))
                    } catch (error: Exception) {
                        // Acts only if the stored promise is still this one, so a promise that
                        // another path already took out of manager.promise is not rejected a
                        // second time.
                        if (manager.promise === promise) {
                            manager.promise = null
                            val summary = TrackHelper.summarizeError(error)
                            Logger2.error("$TAG", "request failed: $summary")
                            TrackHelper.reportError(
                                AppEventErrorTypes.GEOLOCATION_PERMISSION_FAILED,
                                summary,
                            )
                            promise.reject(
                                "E_PERMISSION_REQUEST_FAILED",
                                "Unable to request permission",
                                error
                            )
                        }
                    }
                }
            }
        }
    }

    override fun check(permission: String, promise: Promise) {
        onMain(promise) {
            Logger2.info(TAG, "check start")

            val status = manager.getLocationPermissionStatus(permission)

            Logger2.info(TAG, "check completed status=$status")
            promise.resolve(status)
        }
    }

    override fun checkService(service: String, promise: Promise) {
        onMain(promise) {
            Logger2.info(TAG, "checkService start")

            // Failures of the service lookup are logged, reported and turned into a rejection
            // instead of escaping the UI thread task.
            runCatching {
                manager.getLocationServiceStatus(service)
            }.onSuccess { status ->
                Logger2.info(TAG, "checkService completed status=$status")
                promise.resolve(status)
            }.onFailure { error ->
                val summary = TrackHelper.summarizeError(error)
                Logger2.error("$TAG", "checkService failed: $summary")
                TrackHelper.reportError(
                    AppEventErrorTypes.GEOLOCATION_PERMISSION_FAILED,
                    summary,
                )
                promise.reject("E_SERVICE_CHECK_FAILED", "Unable to check location service", error)
            }
        }
    }

    override fun openSettings(type: String, promise: Promise) {
        onMain(promise) {
            Logger2.info(TAG, "openSettings start")

            val intent = when (type) {
                "application" -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package: URI points the app details screen at this app.
                    data = Uri.parse("package:${reactApplicationContext.packageName}")
                }

                "location" -> Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                else -> null
            }

            if (intent == null) {
                Logger2.warn(TAG, "openSettings rejected reason=unsupported_target")
                promise.reject("E_UNSUPPORTED_SETTINGS", "Unsupported permission settings target")
                return@onMain
            }

            runCatching {
                // The start comes from the application context rather than an activity, and
                // Android requires the new task flag in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reactApplicationContext.startActivity(intent)
            }.onSuccess {
                Logger2.info(TAG, "openSettings completed")
                // Resolves with null because opening the settings screen gives no result back.
                promise.resolve(null)
            }.onFailure { error ->
                val summary = TrackHelper.summarizeError(error)
                Logger2.error("$TAG", "openSettings failed: $summary")
                TrackHelper.reportError(
                    AppEventErrorTypes.GEOLOCATION_PERMISSION_FAILED,
                    summary,
                )
                promise.reject("cannot_open_settings", "Unable to open permission settings", error)
            }
        }
    }

    /**
     * Unregisters first so that onHostDestroy no longer fires for this module. It then clears and
     * rejects any pending prompt on the UI thread, where manager.promise is read and written
     * everywhere else.
     */
    override fun invalidate() {
        Logger2.info(TAG, "invalidate; cancelling pending request")
        reactApplicationContext.removeLifecycleEventListener(this)
        UiThreadUtil.runOnUiThread {
            invalidated = true
            val pendingPromise = manager.promise
            manager.promise = null
            if (pendingPromise != null) {
                Logger2.warn(TAG, "pending request cancelled")
                pendingPromise.reject("E_PERMISSION_REQUEST_CANCELLED", "Permission request was cancelled")
            }
        }
        super.invalidate()
    }

    override fun onHostResume() = Unit
    override fun onHostPause() = Unit

    /**
     * Runs the same cancel steps as invalidate, so a prompt still open when the host goes away
     * still settles its promise.
     */
    override fun onHostDestroy() {
        UiThreadUtil.runOnUiThread {
            Logger2.info(TAG, "host destroyed; cancelling pending request")
            invalidated = true
            val pendingPromise = manager.promise
            manager.promise = null
            if (pendingPromise != null) {
                Logger2.warn(TAG, "pending request cancelled")
                pendingPromise.reject("E_PERMISSION_REQUEST_CANCELLED", "Permission request was cancelled")
            }
        }
    }

    /**
     * Posts the action to the UI thread, so invalidated and manager.promise are only read and
     * written there. A call made after invalidation rejects its promise instead of running.
     */
    private fun onMain(
        promise: Promise,
        action: () -> Unit,
    ) {
        UiThreadUtil.runOnUiThread {
            if (invalidated) {
                Logger2.warn(TAG, "operation cancelled because the module was destroyed")
                promise.reject(
                    "E_PERMISSION_REQUEST_CANCELLED",
                    "Permission module was destroyed",
                )
                return@runOnUiThread
            }
            action()
        }
    }

    private companion object {
        const val TAG = "RROmniPermissionTurboModule"
    }
}
