/*
 * Runs a camera barcode scanner and returns what it reads to the calling activity. onCreate reads
 * the scene extra and finishes at once when a mock result is given. Otherwise it binds the flash
 * button, flash label and scan view into scanBinding, picks barcode types from the scene and
 * requests camera permission. onResume starts the camera only when that permission is granted;
 * onPause stops it and turns the flash off, and onDestroy stops it and drops the delegate. A scan
 * success or a cancel sets the result and finishes.
 */
package com.zenreno.smart.refactor.ui.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import bindings.ActionCallbacks
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zenreno.smart.R
import com.zenreno.smart.react.module.MultiCaseFunction2
import com.zenreno.smart.refactor.data.di.VibratorHelper
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.develop.HiltBaseActivity
import com.zenreno.smart.utils.MallScanCodeScene
import com.zenreno.smart.widget.qrcodescan.ZXingView
import com.zenreno.smart.widget.qrcodescan.core.BarcodeType
import com.zenreno.smart.widget.qrcodescan.core.QRCodeView
import javax.inject.Inject
import app.logging.Logger2

/**
 * 二维码解析
 */
class QRCodeScanActivity(
    private val layoutId: Int = R.layout.activity_qr_code_scan,
    private val trackingEnabled: Boolean = true,
    private val identifier: String = "QRCodeScanActivity"
) : HiltBaseActivity(2), QRCodeView.Delegate {

    /**
     * Filled by injection; used only to call vibrate2 when a scan succeeds.
     */
    @Inject
    lateinit var deviceSensorModule: VibratorHelper

    /**
     * Stays null until onCreate finds all three child views. Every later callback reaches the
     * scanner through ?. so it does nothing while this is unset, as after the mock-result path.
     */
    @JvmField
    var scanBinding: ActionCallbacks? = null

    /**
     * Holds the "scene" extra, or an empty string when it is absent; it decides the barcode types
     * and whether permission is requested.
     */
    private lateinit var mSceneTag: String

    companion object {
        const val RESULT_NONE = 0

        /** The mall's scanner: member-center bar codes, scene "MallMemberCenter". */
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, QRCodeScanActivity::class.java).putExtra("scene", "MallMemberCenter")
    }

    /**
     * Zeroes the root's top padding and applies top as the toolbar's top margin instead. The root
     * step is skipped before scanBinding is set.
     */
    override fun setToolbarTopPadding(top: Int) {
        scanBinding?.let { binding ->
            val root = binding.root as ConstraintLayout?
            if (root != null) {
                root.setPaddingRelative(
                    root.paddingStart,
                    0,
                    root.paddingEnd,
                    root.paddingBottom
                )
            }
        }
        (mToolbarViewBinding.toolbar as Toolbar).apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(top = top)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSceneTag = intent.getStringExtra("scene") ?: ""

        // A non-blank mock_scan_result skips the camera entirely. It is returned in the same
        // opt_code 0 and data shape as a real scan, before any view lookup.
        val mockResult = intent.getStringExtra("mock_scan_result")
        if (!mockResult.isNullOrBlank()) {
            val intent = Intent().apply {
                putExtra("opt_code", 0)
                putExtra("data", mockResult)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }

        setToolbarNavigation(null)
        val parentView = findViewById<View>(R.id.scanParentView)
        // Id reported when a required child view is missing
        var missingId = 2131296758
        // Each child is looked up only after the previous one is found, and missingId is updated
        // just before each lookup. The exception at the end therefore names the first absent view.
        val flashButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(parentView, 2131296758) as ImageView?
        if (flashButton != null) {
            val layout = parentView as ConstraintLayout
            missingId = 2131297271
            val flashLabel = androidx.viewbinding.ViewBindings.findChildViewById<View>(parentView, 2131297271) as TextView?
            if (flashLabel != null) {
                missingId = 2131297544
                val scanView = androidx.viewbinding.ViewBindings.findChildViewById<View>(parentView, 2131297544) as ZXingView?
                if (scanView != null) {
                    val binding = ActionCallbacks(layout, flashButton, flashLabel, scanView)
                    scanView.setDelegate(this)
                    // MallMemberCenter uses ONE_DIMENSION, PluginAllType uses HIGH_FREQUENCY, and
                    // any other tag, including empty, uses ALL.
                    when (mSceneTag) {
                        "MallMemberCenter" -> {
                            scanView.setType(BarcodeType.ONE_DIMENSION, emptyMap())
                        }
                        "PluginAllType" -> {
                            scanView.setType(BarcodeType.HIGH_FREQUENCY, emptyMap())
                        }
                        else -> {
                            scanView.setType(BarcodeType.ALL, emptyMap())
                        }
                    }

                    // The button's selected state and the label text follow the flashlight state,
                    // both at start and after each toggle.
                    flashButton.isSelected = scanView.isFlashlightOn()
                    flashButton.setClickAction {
                        if (scanView.isFlashlightOn()) scanView.closeFlashlight() else scanView.openFlashlight()
                        flashButton.isSelected = scanView.isFlashlightOn()
                        flashLabel.setText(if (scanView.isFlashlightOn()) R.string.common_flash_on_text else R.string.common_flash_off_text)
                    }

                    flashLabel.setText(if (scanView.isFlashlightOn()) R.string.common_flash_on_text else R.string.common_flash_off_text)
                    scanBinding = binding

                    // For any other scene the view is set up but no permission is requested here.
                    // onResume then starts the camera only if permission was granted earlier.
                    if (mSceneTag != "MallMemberCenter" && mSceneTag != "PluginAllType") {
                        Logger2.warn("QRCodeScanActivity", "invalid scene tag")
                        return
                    }
                    val permissions = XXPermissions.with(this)
                        .permission(Permission.CAMERA)

                    val scene = MallScanCodeScene.INSTANCE
                    permissions.interceptor(RockPermissionInterceptor(this, scene))
                    permissions.request(RockPermissionInterceptor(this, scene) { granted, all -> MultiCaseFunction2(this, 3).invoke(granted, all) })
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + parentView!!.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        scanBinding?.run {
            val view: QRCodeView = scanView as ZXingView
            // Clearing the delegate after stopping the camera drops the view's reference to this
            // activity.
            view.stopCamera()
            view.delegate = null
        }
    }

    override fun onPause() {
        super.onPause()
        scanBinding?.run {
            val view: QRCodeView = scanView as ZXingView
            // Leaving the screen stops the camera and forces the flash off. The label is then
            // re-read from the scan view rather than set to a fixed text.
            view.stopCamera()
            view.closeFlashlight()
            (flashButton as ImageView).isSelected = false
            scanBinding?.run {
                (flashLabel as TextView).setText(if ((scanView as ZXingView).isFlashlightOn()) R.string.common_flash_on_text else R.string.common_flash_off_text)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The scan box is made visible again on every resume that starts the camera.
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            scanBinding?.run {
                val view: QRCodeView = scanView as ZXingView
                view.startCamera()
                view.scanBoxView?.visibility = View.VISIBLE // 显示扫描框
            }
        }
    }

    override fun onScanSuccess(result: String?) {
        // Scanning stops before the result is set. A null result is sent as an empty data string,
        // always with opt_code 0.
        deviceSensorModule.vibrate2()
        scanBinding?.run {
            (scanView as ZXingView).stopScanning()
        }
        Logger2.info("QRCodeScanActivity", "result: $result")
        val intent = Intent().apply {
            putExtra("opt_code", 0)
            putExtra("data", result ?: "")
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun cancelScan() {
        // RESULT_NONE equals Activity.RESULT_CANCELED (0), and no data intent is attached.
        setResult(RESULT_NONE)
        finish()
    }

    /**
     * These come from constructor values; the defaults give tracking on, the scan layout and the
     * class name as identifier.
     */
    override fun isTrackingEnabled() = trackingEnabled

    override val layoutResId: Int get() = layoutId

    override fun viewIdentifier(): String {
        return identifier
    }
}
