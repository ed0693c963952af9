/*
 * Lets JavaScript read the current frame of a PAGImageView by its React view tag, with the value
 * delivered through a callback. getCurrentFrameWithTag queues a UI block on UIManagerModule so
 * that the view is looked up in the native view hierarchy. The companion's captureCurrentFrame
 * does the same lookup for callers that already hold a NativeViewHierarchyManager.
 */
package com.zenreno.smart.react.module

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule
import app.logging.Logger2
import org.libpag.PAGImageView

@ReactModule(name = RRPAGImageViewModule.NAME )
class RRPAGImageViewModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    @ReactMethod
    fun getCurrentFrameWithTag(viewTag:Int,callback: Callback) {
        val context = reactApplicationContext
        Logger2.info(TAG,"getCurrentFrameWithTag")
        // getNativeModule may return null; the safe call then skips the block, and the callback is
        // never invoked.
        val nativeModule = context.getNativeModule(UIManagerModule::class.java)
        // resolve the view on the UI thread and report its current frame, or 0 on failure
        nativeModule?.addUIBlock { nvhm: NativeViewHierarchyManager ->
            try {
                val view = nvhm.resolveView(viewTag)
                // A tag that resolves to a view other than PAGImageView fails this cast and ends
                // up in the catch, which reports 0.
                val arg = (view as PAGImageView).currentFrame()
                callback.invoke(arg)
            } catch (e: Exception) {
                callback.invoke(0)
            }
        }
    }
    /**
     * JavaScript finds the module by this name, which is the NAME constant from the annotation.
     */
    override fun getName(): String {
        return NAME
    }
    companion object {
        const val NAME = "RRPAGImageViewModule"
        /**
         * TAG is the same string as NAME and is used only as the log tag.
         */
        const val TAG = "RRPAGImageViewModule"

        /** Reports the current frame of the PAG view with [viewTag], or 0 when it can't be read. */
        @JvmStatic
        fun captureCurrentFrame(viewTag: Int, callback: Callback, manager: NativeViewHierarchyManager) {
            try {
                // This does the same as the block in getCurrentFrameWithTag but runs on whatever
                // thread calls it.
                callback.invoke((manager.resolveView(viewTag) as PAGImageView).currentFrame())
            } catch (e: Exception) {
                callback.invoke(0)
            }
        }
    }
}
