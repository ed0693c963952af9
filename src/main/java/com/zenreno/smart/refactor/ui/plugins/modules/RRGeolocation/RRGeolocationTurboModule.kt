package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation

import android.content.Context
import android.location.LocationManager
import util.AttachmentState
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.fbreact.NativeRRGeolocationSpec
import com.zenreno.smart.sdk.track.AppEventErrorTypes
import com.zenreno.smart.sdk.track.TrackHelper
import java.util.concurrent.atomic.AtomicBoolean
import locationhelper.LocationProviderHelper
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation.GeolocationEmitter.emitErrorEvent
import app.logging.Logger2

/**
 * React Native entry point. Checks permission and location services before delegating to the
 * controller.
 */
class RRGeolocationTurboModule(reactContext: ReactApplicationContext) :
  NativeRRGeolocationSpec(reactContext) {

  private val implementation = GeolocationController(reactContext)

  override fun getName(): String {
    return NAME
  }

  /**
   * No-ops required by the event-emitter contract; there is no native listener bookkeeping.
   */
  override fun addListener(eventName: String) = Unit

  override fun removeListeners(count: Double) = Unit

  override fun getCurrentPosition(options: ReadableMap, promise: Promise) {
    val context = implementation.context
    if (!AttachmentState.hasLocationPermission(context)) {
      Logger2.warn("RRGeolocation", "getCurrentPosition blocked by missing permission")
      val error = Arguments.createMap().apply {
        putInt("code", 1)
        putString("message", "Location permission was not granted.")
      }
      GeolocationController.rejectWithError(error, promise)
      return
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    // A missing LocationManager and disabled location services both reject with code 2.
    if (locationManager?.let { LocationProviderHelper.isLocationEnabled(it) } != true) {
      Logger2.warn("RRGeolocation", "getCurrentPosition blocked because location services are disabled")
      val error = Arguments.createMap().apply {
        putInt("code", 2)
        putString("message", "Location services disabled.")
      }
      GeolocationController.rejectWithError(error, promise)
      return
    }
    // Shared by both callbacks and the exception path, so the promise settles at most once.
    val called = AtomicBoolean(false)

    try {
      implementation.observer.getCurrentLocationData(
        options = options,
        successCallback = OncePromiseCallback(called, promise),
        errorCallback = OnceLocationCallback(called, implementation, promise)
      )
    } catch (e: SecurityException) {
      Logger2.error(
        "RRGeolocation",
        "getCurrentPosition lost location permission: ${TrackHelper.summarizeError(e)}"
      )
      TrackHelper.reportError(
        AppEventErrorTypes.GEOLOCATION_CURRENT_POSITION_FAILED,
        TrackHelper.summarizeError(e)
      )
      // Rejects only if neither callback has already settled the promise.
      if (called.compareAndSet(false, true)) {
        val error = Arguments.createMap().apply {
          putInt("code", 1)
          putString("message", "Location permission is no longer granted.")
        }
        GeolocationController.rejectWithError(error, promise)
      }
    }
  }

  override fun startObserving(options: ReadableMap) {
    val context = implementation.context
    if (!AttachmentState.hasLocationPermission(context)) {
      Logger2.warn("RRGeolocation", "startObserving blocked by missing permission")
      // Any running observation is stopped before reporting, so no stale registration keeps
      // delivering updates.
      implementation.stopObserving()
      val error = Arguments.createMap().apply {
        putInt("code", 1)
        putString("message", "Location permission was not granted.")
      }
      emitErrorEvent(context, error)
      return
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    if (locationManager?.let { LocationProviderHelper.isLocationEnabled(it) } != true) {
      Logger2.warn("RRGeolocation", "startObserving blocked because location services are disabled")
      implementation.stopObserving()
      val error = Arguments.createMap().apply {
        putInt("code", 2)
        putString("message", "Location services disabled.")
      }
      emitErrorEvent(context, error)
      return
    }
    try {
      implementation.observer.startObserving(options)
    } catch (e: SecurityException) {
      Logger2.error("RRGeolocation", "startObserving lost location permission: ${TrackHelper.summarizeError(e)}")
      TrackHelper.reportError(AppEventErrorTypes.GEOLOCATION_OBSERVING_FAILED, TrackHelper.summarizeError(e))
      // Updates may have been removed before the failure; stopping clears the remaining state and
      // lifecycle listener.
      implementation.stopObserving()
      val error = Arguments.createMap().apply {
        putInt("code", 1)
        putString("message", "Location permission is no longer granted.")
      }
      emitErrorEvent(context, error)
    }
  }

  override fun stopObserving() {
    implementation.stopObserving()
  }

  override fun invalidate() {
    // Observation is stopped on teardown so the location registration does not outlive the module.
    implementation.stopObserving()
    super.invalidate()
  }

  companion object {
    const val NAME = "RRGeolocation"
  }
}
