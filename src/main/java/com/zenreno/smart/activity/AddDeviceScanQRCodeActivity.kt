/*
 * Runs the camera QR scan that starts adding a device. The scanner view reports decoded text to
 * onScanQRCodeSuccess, which reads a mac query parameter, matches it to a known product model and
 * opens the retry screen with a device object built from it. The binding is inflated lazily on
 * first access, which happens in onCreate, and a view missing from the layout throws at that
 * point. A runnable posted on each resume starts scanning, and the camera stops on stop and on
 * destroy. An unknown model or an unparseable code ends in a dialog instead of navigation.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.ActivityStarts
import com.zenreno.sdk.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.widget.qrcodescan.ZXingView
import com.zenreno.smart.widget.qrcodescan.core.QRCodeView
import kotlin.LazyThreadSafetyMode
import scan.ScanDevice as ApConfigParams
import com.zenreno.smart.bind.ui.AddDeviceRetryActivity
import databinding.ActivityAddDeviceScanQrCodeBinding
import databinding.ToolbarBinding
import dialog.DialogFactory
import listeners.ScanFailedConfirmAction
import listeners.ScanFailedDismissAction
import listeners.UnsupportedDeviceAction
import listeners.WifiSsidUtils
import scan.StartScanRunnable
import uikit.OnClickAdapter
import util.AppContextProvider
import viewutil.ChildViews
import wifi.WifiPermissionChecker

class AddDeviceScanQRCodeActivity : BaseActivity(), QRCodeView.Delegate {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read of the binding must come from a
     * single thread, here the main thread through the lifecycle callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        val layout = layoutInflater.inflate(R.layout.activity_scan_qr_code, null, false)
        // id tracks the current lookup so the exception below names the view that is missing.
        var id = R.id.aboutIcon
        val aboutIcon = ChildViews.findById<ImageView>(layout, id)
        if (aboutIcon != null) {
            id = R.id.toolbar
            val toolbarView = ChildViews.findById<View>(layout, id)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                id = R.id.scanTips
                val scanTips = ChildViews.findById<TextView>(layout, id)
                if (scanTips != null) {
                    id = R.id.zxingView
                    val zxingView = ChildViews.findById<ZXingView>(layout, id)
                    if (zxingView != null) {
                        return@lazy ActivityAddDeviceScanQrCodeBinding(
                            layout as ConstraintLayout,
                            aboutIcon,
                            toolbar,
                            scanTips,
                            zxingView,
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
    }

    override fun viewName() = "AddDeviceScanQRCodeActivity"
    override fun onCameraError() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getThemeDelegate().localNightMode = 2
        setContentView(binding.root)
        (binding.toolbar.root.layoutParams as ConstraintLayout.LayoutParams).apply{
            setMargins(0, AppContextProvider.getStatusBarHeight(),0, 0)
        }
        setupToolbar()
        binding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)
        setTitle(R.string.universal_wi_fi)
        initViews()
        binding.zxingView.setDelegate(this)
        // The selected state is read from the flashlight once at startup.
        binding.aboutIcon.isSelected = binding.zxingView.isFlashlightOn()
        binding.aboutIcon.setOnClickListener(WifiSsidUtils(this))
        binding.scanTips.setOnClickListener(WifiPermissionChecker(this))
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the start after the current main-thread work, and because onStop stops the
        // camera, the scan is restarted on every resume.
        binding.root.post(StartScanRunnable(this))
    }

    override fun onStop() {
        // Stopping before super releases the camera whenever the screen is no longer visible.
        binding.zxingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        binding.zxingView.apply {
            stopCamera()
            // Clearing the delegate stops the scanner view from calling back into the destroyed
            // activity.
            delegate = null
        }
        super.onDestroy()
    }

    override fun onCameraStateChanged(isOpened: Boolean) {
    }

    override fun onScanQRCodeSuccess(result: String?) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        // Scanning is stopped before the result is parsed, whichever branch follows.
        binding.zxingView.stopScanning()
        // A null result parses as an empty string. A code that is no hierarchical URI (a Wi-Fi or
        // phone code) or has no "mac" parameter means a null list, size 0, and the failure dialog.
        val macValue = Uri.parse(result ?: "").takeIf { it.isHierarchical }?.getQueryParameter("mac")
        val macList = macValue?.split("_")
        // Only exactly two parts are accepted. For example, mac=a-b_X gives model key
        // "zenreno.a.b", deviceMac "X" and deviceKey "zenreno-a-b_X". A value like "a_b_c" shows
        // the failure dialog.
        val deviceMac = if ((macList?.size ?: 0) == 2) {
            // Dashes in the first part become dots, and the result is compared with each product's
            // model.
            val productModelKey = "zenreno.${macList?.get(0)?.replace("-", ".")}"
            val product =
                RRHomeViewModel.getInstance().deviceProductList
                    ?.firstOrNull { productModelKey == it.model }
            if (product == null) {
                val builder = UnsupportedDeviceAction(this)
                val msg = getString(R.string.device_not_supported)
                val dialogParam: DialogFactory.DialogBuilder = DialogFactory.DialogBuilder(this).apply {
                    setDialogMessage(msg)
                    // The same dimension is applied to all four message margins.
                    setDialogMsgMargin(intArrayOf(resources.getDimension(R.dimen.dialog_horizontal_margin).toInt(), resources.getDimension(R.dimen.dialog_horizontal_margin).toInt(), resources.getDimension(R.dimen.dialog_horizontal_margin).toInt(), resources.getDimension(R.dimen.dialog_horizontal_margin).toInt()))
                    setDialogMsgLineSpaceMultiplier(1f, 0f)
                    setIsHideCancel(false)
                    addOKClickListener(getString(R.string.sure), OnClickAdapter(builder))
                    setTheme(2130969700)
                }
                dialogParam.show()
                // Returning here leaves the activity open behind the dialog, and no device is
                // built.
                return
            }
            // deviceKey keeps the whole mac value, both parts and the underscore, after the
            // prefix.
            ApConfigParams(product).apply {
                this.deviceMac = macList?.get(1)
                this.deviceKey = "zenreno-" + macValue
            }
        } else {
            DialogUtil.showConfirmDialog(this, R.string.ap_scan_qr_code_failed_title, R.string.ap_scan_qr_code_failed_content, R.string.button_i_know,
                false, ScanFailedConfirmAction(this), ScanFailedDismissAction(this))
            return
        }
        // Reached only with a matched product. The next screen reads the object from the "device"
        // extra, and finish means back does not return to the scanner.
        val intent = Intent(this, AddDeviceRetryActivity::class.java)
        intent.putExtra("device", deviceMac)
        intent.putExtra("qrcode", false)
        startActivity(intent)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // Callers pass no extras, because everything the next screen needs comes from the
            // scan.
            ActivityStarts.start(activity, Intent(activity,
                AddDeviceScanQRCodeActivity::class.java), false)
        }
    }
}
