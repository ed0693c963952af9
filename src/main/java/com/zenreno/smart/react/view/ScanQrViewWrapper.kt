/*
 * Wraps a CameraX preview for QR scanning and reports decoded text to JS as an onScanResult event
 * on the preview view. Construction wires the controller: pinch zoom and tap focus gestures, a
 * beep manager, a light-sensor listener, and the analyzer whose results come back through
 * onScanResultCallback. startScanning fetches the camera provider asynchronously and sets
 * analyzing, and a result turns analyzing off. stopScanning also turns it off, unregisters the
 * sensor, closes the beeper and unbinds all camera use cases.
 */
package com.zenreno.smart.react.view

import android.hardware.SensorManager
import android.util.Log
import android.view.ScaleGestureDetector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.facebook.appevents.cloudbridge.LogTags
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import camerascan.CameraScan
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.refactor.ui.plugins.modules.ChangeObserver as PluginFileResultHandler
import buffers.LogBuffer
import app.dispatch.DispatchRunnable
import sensors.ScanSensorListener
import camerascan.CameraScanController
import camerascan.TouchFocusListener
import camerascan.PinchZoomListener
import camerascan.QrScanListenerHolder
import scanutils.BeepManager
import scanutils.SensorEventHolder
import vision.scan.ListHolder
import vision.scan.ScanAnalyzer

class ScanQrViewWrapper(activity: FragmentActivity, @JvmField val previewView: PreviewView) :
    CameraScan.OnScanResultCallback {

    @JvmField
    val cameraScan = CameraScanController().apply {
        analyzing = true
        val pinchZoomListener = PinchZoomListener(this)
        lifecycleOwner = activity
        hostActivity = activity
        cameraPreview = previewView
        resultLiveData = MutableLiveData()
        // Results posted to this LiveData are observed on the activity's lifecycle, so they are
        // delivered only while the activity is started.
        resultLiveData.observe(activity, PluginFileResultHandler(this, 1))
        scanListener = QrScanListenerHolder(this)
        // One touch listener handles both tap focus and pinch zoom, receiving the scale detector
        // built on the pinch listener.
        val scaleGestureDetector = ScaleGestureDetector(activity, pinchZoomListener)
        previewView.setOnTouchListener(TouchFocusListener(this, scaleGestureDetector))
        beepManager = BeepManager(activity)

        // Light sensor (type 5) registered with normal delay (3)
        val holder = SensorEventHolder()
        val sensorManager = activity.getSystemService("sensor") as SensorManager
        holder.sensorManager = sensorManager
        val defaultSensor = sensorManager.getDefaultSensor(5)
        holder.sensor = defaultSensor
        sensorEventHolder = holder
        // On devices without a light sensor, the holder keeps a null sensor and nothing is
        // registered; stopScanning checks the same null before unregistering.
        if (defaultSensor != null) {
            sensorManager.registerListener(holder, defaultSensor, 3)
        }
        sensorEventHolder.sensorListener = ScanSensorListener(this)
        analyzer = ScanAnalyzer()
        scanResultCallback = this@ScanQrViewWrapper
    }

    override fun onScanResultCallback(result: ListHolder) {
        val items = result.items
        // An empty result is ignored and analysis keeps running.
        if (items.isEmpty()) {
            return
        }
        // Only the first item is used, and it is cast to String. Analyzing is switched off so one
        // scan yields one event until startScanning runs again.
        val data = items[0] as String
        Log.i("RRScanQRViewWrapper", "onScanResultCallback: $data")
        cameraScan.analyzing = false

        val view = previewView
        val params = Arguments.createMap()
        params.putString("result", data)
        val context = view.context as ReactContext
        @Suppress("DEPRECATION")
        val jsModule = context.getJSModule(RCTEventEmitter::class.java)
        // The event is addressed by the preview view's id, so JS receives it on the component that
        // owns that view; a null emitter drops it.
        jsModule?.receiveEvent(view.id, "onScanResult", params)
    }

    fun stopScanning() {
        cameraScan.analyzing = false
        val holder = cameraScan.sensorEventHolder
        if (holder != null) {
            val sensorManager = holder.sensorManager
            if (sensorManager != null && holder.sensor != null) {
                sensorManager.unregisterListener(holder)
            }
        }
        cameraScan.beepManager?.close()
        val future = cameraScan.cameraProviderFuture
        if (future != null) {
            // future.get() blocks until the provider is ready, and any failure is logged after the
            // sensor and beeper teardown has already run.
            try {
                (future.get() as ProcessCameraProvider).unbindAll()
            } catch (e: Exception) {
                Log.e(LogTags.callerTag(), Log.getStackTraceString(e))
            }
        }
    }

    fun startScanning() {
        val activity = cameraScan.hostActivity
        if (cameraScan.logBuffer == null) {
            // The buffer is created once and kept across restarts.
            cameraScan.logBuffer = LogBuffer(28)
        }
        val future = ProcessCameraProvider.getInstance(activity)
        cameraScan.cameraProviderFuture = future
        // The listener runs on the main executor once the provider future completes.
        future.addListener(DispatchRunnable(cameraScan, 6), StoreUtils.getMainExecutor(activity))
        cameraScan.analyzing = true
    }

    fun setTorchEnabled(enabled: Boolean) {
        val camera = cameraScan.camera
        // With no bound camera the torch counts as off. A request to turn it on then reaches the
        // second check, which finds no camera and does nothing; otherwise the torch state is
        // compared against 1.
        val torchOn = if (camera != null) {
            (camera.cameraInfo.torchState.value as Int) == 1
        } else {
            false
        }
        // Toggle the torch only when the requested state differs from the current one
        if (enabled != torchOn) {
            val currentCamera = cameraScan.camera
            // On a camera without a flash unit, the request is ignored.
            if (currentCamera != null && currentCamera.cameraInfo.hasFlashUnit()) {
                currentCamera.cameraControl.enableTorch(enabled)
            }
        }
    }
}
