/*
 * Shows a CameraX PreviewView in React Native as the RRScanQR component, with scanning run by a
 * ScanQrViewWrapper built around that view. createViewInstance has to run first, because it
 * creates the wrapper and stores it in the single field that every command handler reads. Commands
 * from JavaScript go to receiveCommand, which passes them to the generated delegate, and the
 * delegate calls the typed methods here. Begin, stop and torch calls are launched on a
 * main-dispatcher scope, while resumeDetectQR runs directly.
 */
package com.zenreno.smart.react.view

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.viewmanagers.RRScanQRManagerDelegate
import com.facebook.react.viewmanagers.RRScanQRManagerInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ReactModule(name = "RRVideoView")
class RRScanQRNativeManager : ViewGroupManager<ViewGroup>(), RRScanQRManagerInterface<ViewGroup> {

    companion object {
        const val TAG = "RRScanQRViewManager"
        const val NAME = "RRScanQR"
        const val COMMAND_SWITCH_FLASH_LIGHT = "switchFlashLight"
        const val COMMAND_BEGIN_SCAN = "beginScan"
        const val COMMAND_STOP_SCAN = "stopScan"
        const val COMMAND_RESUME_DETECT_QR = "resumeDetectQR"
        const val EVENT_ON_SCAN_RESULT = "onScanResult"
    }

    private var scanQRViewWrapper: ScanQrViewWrapper? = null
    /**
     * Generated delegate that matches command names to the interface methods below; receiveCommand
     * sends every command through it.
     */
    private val delegate: ViewManagerDelegate<ViewGroup> = RRScanQRManagerDelegate(this)
    /**
     * Main-dispatcher scope shared by the launched handlers, so wrapper calls run on the UI
     * thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Adds a HierarchyChangeListener only when the view's context is a ThemedReactContext; any
     * other context leaves the view without one.
     */
    private fun installHierarchyFitter(view: ViewGroup) {
        val context = view.context
        if (context is ThemedReactContext) {
            view.setOnHierarchyChangeListener(HierarchyChangeListener())
        }
    }

    override fun beginScan(view: ViewGroup) {
        coroutineScope.launch {
            scanQRViewWrapper?.startScanning()
        }
    }

    /**
     * Replaces the shared wrapper each time, so with two instances, commands reach only the newer
     * one. The cast needs the current activity to be a FragmentActivity.
     */
    override fun createViewInstance(context: ThemedReactContext): ViewGroup {
        var scanQrView = PreviewView(context, null)
        scanQrView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        scanQRViewWrapper =
            ScanQrViewWrapper(context.currentActivity as FragmentActivity, scanQrView)
        installHierarchyFitter(scanQrView)
        return scanQrView
    }

    override fun getDelegate(): ViewManagerDelegate<ViewGroup> = delegate

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(EVENT_ON_SCAN_RESULT, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled",
                EVENT_ON_SCAN_RESULT)))
            .build()
    }

    override fun getName(): String = NAME

    /**
     * Any exception from the delegate or a handler is printed and swallowed instead of being
     * passed on.
     */
    override fun receiveCommand(view: ViewGroup, commandId: String, args: ReadableArray?) {
        try {
            delegate.receiveCommand(view, commandId, args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs at once on the calling thread, not in a coroutine, and turns image analysis back on.
     */
    override fun resumeDetectQR(view: ViewGroup) {
        scanQRViewWrapper?.cameraScan.setAnalyzeImage(true)
    }

    override fun stopScan(view: ViewGroup) {
        coroutineScope.launch {
            scanQRViewWrapper?.stopScanning()
        }
    }

    override fun switchFlashLight(view: ViewGroup, open: Boolean) {
        coroutineScope.launch {
            scanQRViewWrapper?.setTorchEnabled(open)
        }
    }

}
