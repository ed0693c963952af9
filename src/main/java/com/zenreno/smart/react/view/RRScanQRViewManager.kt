/*
 * Builds the same RRScanQR component as a CameraX PreviewView wrapped in a ScanQrViewWrapper, but
 * matches the string commands itself in receiveCommand. The wrapper sits in one field that
 * createViewInstance overwrites, so commands act on the most recently created view whatever root
 * they are given. Torch, begin and stop calls are launched on a main-dispatcher coroutine, and
 * resume-detect runs inline.
 */
package com.zenreno.smart.react.view

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ReactModule(name = RRScanQRViewManager.NAME)
class RRScanQRViewManager : ViewGroupManager<ViewGroup>(){

    companion object{
        const val TAG = "RRScanQRViewManager"
        const val NAME = "RRScanQR"
        const val COMMAND_SWITCH_FLASH_LIGHT = "switchFlashLight"
        const val COMMAND_BEGIN_SCAN = "beginScan"
        const val COMMAND_STOP_SCAN = "stopScan"
        const val COMMAND_RESUME_DETECT_QR = "resumeDetectQR"
        const val EVENT_ON_SCAN_RESULT = "onScanResult"
    }

    private var scanQRViewWrapper: ScanQrViewWrapper? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Does nothing; together with removeListeners it only gives event emitter subscription calls a
     * method to reach.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    private fun installHierarchyFitter(view: ViewGroup) {
        val context = view.context
        if (context is ThemedReactContext) {
            view.setOnHierarchyChangeListener(HierarchyChangeListener())
        }
    }

    /**
     * Uses COMPATIBLE implementation mode, then creates the wrapper for this preview; the cast
     * needs the current activity to be a FragmentActivity.
     */
    override fun createViewInstance(context: ThemedReactContext): ViewGroup {
        var scanQrView = PreviewView(context, null)
        scanQrView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        scanQRViewWrapper = ScanQrViewWrapper(context.currentActivity as FragmentActivity, scanQrView)
        installHierarchyFitter(scanQrView)
        return scanQrView
    }

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(EVENT_ON_SCAN_RESULT, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled",
                EVENT_ON_SCAN_RESULT)))
            .build()
    }

    override fun getName(): String = NAME

    /**
     * The superclass handling runs first, then the id is matched against the command constants; a
     * null or unknown id matches no branch and does nothing.
     */
    override fun receiveCommand(root: ViewGroup, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        when (commandId) {
            COMMAND_SWITCH_FLASH_LIGHT -> {
                // Argument 0 is the torch flag, and a null args array counts as off, so [true]
                // turns the torch on and a missing array turns it off.
                val enable = args?.getBoolean(0) ?: false
                coroutineScope.launch {
                    scanQRViewWrapper?.setTorchEnabled(enable)
                }
            }
            COMMAND_BEGIN_SCAN -> {
                coroutineScope.launch {
                    scanQRViewWrapper?.startScanning()
                }
            }
            // Runs directly on the calling thread, turning image analysis on again through the
            // wrapper's cameraScan.
            COMMAND_RESUME_DETECT_QR -> {
                scanQRViewWrapper?.cameraScan.setAnalyzeImage(true)
            }
            COMMAND_STOP_SCAN -> {
                coroutineScope.launch {
                    scanQRViewWrapper?.stopScanning()
                }
            }
        }
    }
}
