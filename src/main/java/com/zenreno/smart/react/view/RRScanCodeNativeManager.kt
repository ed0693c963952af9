/*
 * Exposes a ZXingView barcode scanner to React Native as the view named by NAME. Props and
 * commands come in through the generated delegate, which calls setScanMode, beginScan, resumeScan,
 * stopScan and switchFlashLight. Each new view is given a decode mode, a result delegate, a hidden
 * scanner and a layout-change listener that re-measures it. Starting or resuming a scan first goes
 * through the camera-permission check. Camera work is launched on one main-dispatcher coroutine
 * scope, which is held by the manager and so shared by every view it creates.
 */
package com.zenreno.smart.react.view

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.viewmanagers.RRScanCodeManagerDelegate
import com.facebook.react.viewmanagers.RRScanCodeManagerInterface
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.widget.qrcodescan.ZXingView
import com.zenreno.smart.widget.qrcodescan.core.BarcodeType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ReactModule(name = RRScanCodeNativeManager.NAME)
class RRScanCodeNativeManager : ViewGroupManager<ZXingView>(), RRScanCodeManagerInterface<ZXingView> {

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Built with this manager as its target, so the props and commands it routes land on the
     * interface methods below; getDelegate and receiveCommand both use this same instance.
     */
    private val delegate: ViewManagerDelegate<ZXingView> = RRScanCodeManagerDelegate(this)

    public override fun getDelegate(): ViewManagerDelegate<ZXingView> {
        return delegate
    }

    override fun getName(): String = NAME

    /**
     * Registers onScanResult as a bubbling event whose bubbled registration name is the same
     * string, so the event is dispatched and listened for under one name.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                EVENT_ON_SCAN_RESULT,
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", EVENT_ON_SCAN_RESULT))
            )
            .build()
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ZXingView {
        val view = ZXingView(reactContext, null)
        // A null mode falls into the else branch, so a fresh view decodes high-frequency codes
        // with isBarcode set before any scanMode prop arrives.
        applyScanMode(view, null)

        view.setDelegate(ScanResultDelegate(view))
        // 隐藏扫描视图
        view.scanner?.visibility = View.INVISIBLE
        // The listener is added once per view here, at creation, and stays for the view's
        // lifetime.
        installHierarchyFitter(view)
        return view
    }

    @ReactProp(name = "scanMode")
    override fun setScanMode(view: ZXingView, mode: String?) {
        applyScanMode(view, mode)
    }

    private fun applyScanMode(view: ZXingView, mode: String?) {
        // Lowercasing lets "QR" or "Qr" match "qr". Null and unknown strings take the else branch,
        // which does the same as "all". Every branch turns off decoding limited to the scan box.
        when (mode?.lowercase()) {
            SCAN_MODE_ALL -> {
                // isBarcode is written only when it differs from the wanted value.
                if (!view.scanner.isBarcode) {
                    view.scanner.isBarcode = true
                }
                view.setDecodeType(BarcodeType.HIGH_FREQUENCY, mapOf()) // 高频二维码
                // 扫描区域控制
                view.scanBoxView.setOnlyDecodeScanBoxArea(false)
            }

            SCAN_MODE_BARCODE -> {
                if (!view.scanner.isBarcode) {
                    view.scanner.isBarcode = true
                }
                view.setDecodeType(BarcodeType.ONE_DIMENSION, mapOf()) // 一维条形码
                // 扫描区域控制
                view.scanBoxView.setOnlyDecodeScanBoxArea(false)
            }

            SCAN_MODE_QR -> {
                // "qr" is the only mode that clears isBarcode.
                if (view.scanner.isBarcode) {
                    view.scanner.isBarcode = false// 不是条形码
                }
                view.setDecodeType(BarcodeType.ONLY_QR_CODE, mapOf()) // 仅二维码
                // 扫描区域控制
                view.scanBoxView.setOnlyDecodeScanBoxArea(false)
            }

            else -> {
                if (!view.scanner.isBarcode) {
                    view.scanner.isBarcode = true
                }
                view.setDecodeType(BarcodeType.HIGH_FREQUENCY, mapOf()) // 高频二维码
                // 扫描区域控制
                view.scanBoxView.setOnlyDecodeScanBoxArea(false)
            }
        }
    }

    /**
     * 在每次布局边界变化后重新测量并布局该容器
     *
     * 要点：
     * 1. addOnLayoutChangeListener：监听本容器的布局变化，边界变化时触发以下处理。
     * 2. 使用 EXACTLY 模式，按容器当前宽高构造 MeasureSpec，
     *    measure(...) 完成后再按当前位置 layout(...)。
     * 3. 使用 post { } 在当前布局阶段结束后再处理。
     */
    private fun installHierarchyFitter(view: ViewGroup) {
        view.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            // 布局边界未变化时直接跳过
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return@addOnLayoutChangeListener
            }
            // 在布局过程后再处理，避免在 onLayout 中直接请求布局
            view.post(Runnable {
                // 当前容器的宽高
                val availableW = view.width
                val availableH = view.height

                // With EXACTLY and the container's own size, a 1080×600 container is measured at
                // exactly 1080×600, so its children are re-measured against bounds that do not
                // change.
                val childWSpec = View.MeasureSpec.makeMeasureSpec(availableW, View.MeasureSpec.EXACTLY)
                val childHSpec = View.MeasureSpec.makeMeasureSpec(availableH, View.MeasureSpec.EXACTLY)

                view.measure(childWSpec, childHSpec)
                // layout is given the current edges, so the view stays where it is. This call can
                // fire the listener again with old equal to new bounds, and the early return above
                // is what stops a second post.
                view.layout(view.left, view.top, view.right, view.bottom)
            })
        }
    }

    override fun beginScan(view: ZXingView) {
        // 检查摄像头权限，权限打开了在打开摄像头，权限没打开，去获取权限打开摄像头
        checkCameraPermissionAndStart(view) {
            // 开启扫描
            coroutineScope.launch {
                view.startScan()
            }
        }
    }

    override fun resumeScan(view: ZXingView) {
        // 检查摄像头权限
        checkCameraPermissionAndStart(view) {
            // 开启扫描
            coroutineScope.launch {
                view.startScan()
            }
        }
    }

    override fun stopScan(view: ZXingView) {
        // Stopping also turns the flashlight off, so a later scan starts with it off.
        coroutineScope.launch {
            view.stopScanning()
            view.closeFlashlight()
        }
    }

    override fun switchFlashLight(view: ZXingView, open: Boolean) {
        coroutineScope.launch {
            if (open) {
                // If the camera is not open yet, opening the flashlight waits 500 ms. If it is
                // open, the delay is 0 and the call is only posted.
                val delay: Long = if (view.camera.isOpened) 0 else 500
                view.postDelayed(Runnable { view.openFlashlight() }, delay)
            } else {
                view.closeFlashlight()
            }
        }
    }

    override fun onDropViewInstance(view: ZXingView) {
        super.onDropViewInstance(view)
        // Runs after super. It stops scanning and clears scanDelegate so a dropped view no longer
        // holds that delegate.
        view.stopScanning()
        view.scanDelegate = null
    }

    override fun receiveCommand(root: ZXingView, commandId: String, args: ReadableArray?) {
        try {
            // An exception from dispatching or handling a command is printed and swallowed instead
            // of reaching the caller.
            delegate.receiveCommand(root, commandId, args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The pass the hierarchy fitter posts: re-measures [view] with EXACTLY specs at its current
         * size, then lays it out where it is.
         */
        @JvmStatic
        fun clearScanOverlay(view: ViewGroup) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
            )
            view.layout(view.left, view.top, view.right, view.bottom)
        }

        const val NAME: String = "RRScanCode"
        const val EVENT_ON_SCAN_RESULT: String = "onScanResult"
        private const val SCAN_MODE_QR = "qr"
        private const val SCAN_MODE_BARCODE = "barcode"
        private const val SCAN_MODE_ALL = "all"
        /**
         * The request code sent with the camera request. The callback acts only when the same code
         * comes back.
         */
        private const val REQ_CAMERA_PERMISSION = 1001
    }

    /**
     * 检查摄像头权限，权限打开了在打开摄像头
     */
    private fun checkCameraPermissionAndStart(view: ZXingView, action: () -> Unit) {
        val context = view.context
        // If the view's context is not a ReactContext, the method returns silently and the action
        // never runs.
        val reactContext = context as? ReactContext ?: return
        // 检查权限是否存在授予
        if (StoreUtils.checkPermission(reactContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 打开扫描界面
            action()
            return
        }
        // 获取当前Activity
        val activity = reactContext.getCurrentActivity()
        // A null activity, or one that cannot take permission callbacks, means no request is made
        // and the action is dropped.
        if (activity is PermissionAwareActivity) { // 权限未打开,请求权限
            // The callback returns true only when the code matches and the first result is a
            // grant. Any other case, including an empty result array, returns false without
            // running the action.
            activity.requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQ_CAMERA_PERMISSION
            ) { requestCode, _, grantResults ->
                if (requestCode == REQ_CAMERA_PERMISSION
                    && grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // 打开扫描界面
                    action()
                    // 已处理
                    return@requestPermissions true

                }
                // 未处理权限请求
                return@requestPermissions false
            }

        }
    }
}
