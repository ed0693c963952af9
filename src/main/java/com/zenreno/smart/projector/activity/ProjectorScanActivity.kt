/*
 * Opens a camera preview that decodes codes and acts on the first decoded item, based on a scene
 * number passed in the launching intent: return the text, confirm a login session, or return a
 * URI. The lazy binding inflates the layout and looks up the preview and header children, and
 * throws if either is absent. onCreate builds the scanner wrapper, attaches the analyzer and this
 * activity as the result callback, and only then starts scanning. Each callback pauses analysis
 * first. An invalid code shows a toast and resumes analysis; an accepted one stops scanning and
 * then finishes or launches the next screen.
 */
package com.zenreno.smart.projector.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import camerascan.CameraScan
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity
import com.zenreno.smart.react.view.ScanQrViewWrapper
import kotlin.LazyThreadSafetyMode
import launcher.ActivityLauncher
import com.zenreno.smart.utils.ToastUtil
import androidx.viewbinding.ViewBindings as ViewBinder
import vision.scan.ListHolder
import databinding.ToolbarBinding as HeaderBinding
import databinding.ProjectorScanBinding
import style.ActivityStyle
import entrance.ZTEntrance
import vision.scan.ScanAnalyzer

class ProjectorScanActivity : BaseActivity(), CameraScan.OnScanResultCallback {
    val binding: ProjectorScanBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(2131492951, null, false)
        // Holds the ID to report if a lookup fails. It is updated before each lookup, so the
        // exception names the first child that could not be found.
        var missingId = 2131297035
        val previewView = ViewBinder.findChildViewById<View>(view, 2131297035) as PreviewView?
        if (previewView != null) {
            missingId = 2131297349
            val headerView = ViewBinder.findChildViewById<View>(view, 2131297349) as View?
            if (headerView != null) {
                return@lazy ProjectorScanBinding(view as ConstraintLayout, previewView, HeaderBinding.bind(headerView))
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    lateinit var cameraScan: ScanQrViewWrapper

    /**
     * Chooses the callback branch: 0 returns the text, 1 confirms a login, and 2 returns a URI.
     * The when has no branch for any other value, so that result is consumed with analysis left
     * paused.
     */
    var scanScene = 0

    override fun viewName(): String {
        return "ProjectorScanActivity"
    }

    override fun onScanResultCallback(result: ListHolder) {
        // An empty result returns before vibrating, and analysis keeps running.
        val isConfirmed = result.items.isNotEmpty()
        if (!isConfirmed) {
            return
        }

        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)

        // Pauses analysis so later frames do not deliver more results while this one is handled.
        // Branches that reject the code set it back to true.
        cameraScan.cameraScan.analyzing = false

        // Only the first decoded item is used, and it is cast to String.
        val scanResult = result.items[0] as String

        when (scanScene) {
            // Return the scanned text to the caller
            0 -> {
                stopScan()

                setResult(RESULT_OK, Intent().putExtra("text", scanResult))
                finish()
            }

            // Confirm a login session encoded in the scanned URI
            1 -> {
                val uri = Uri.parse(scanResult)

                if (!uri.isHierarchical || !uri.getBooleanQueryParameter("confirmLogin", false)) {
                    ToastUtil.show(this, R.string.tap_to_refresh)
                    cameraScan.cameraScan.analyzing = true
                    return
                }

                // A missing session parameter becomes an empty string, so it is rejected by the
                // check below just like an empty value.
                val session = uri.getQueryParameter("session") ?: ""

                if (session.isEmpty()) {
                    ToastUtil.show(this, R.string.tap_to_refresh)
                    cameraScan.cameraScan.analyzing = true
                    return
                }

                stopScan()

                // This branch neither sets a result nor calls finish here. Only the session string
                // is forwarded.
                val intent = Intent(this, LoginConfirmActivity::class.java)
                intent.putExtra("session", session)
                ActivityLauncher.launch(this, intent, true)
            }

            // Return the scanned URI to the caller
            2 -> {
                val uri = Uri.parse(scanResult)

                // Any hierarchical URI is accepted; no query parameters are required.
                if (!uri.isHierarchical) {
                    ToastUtil.show(this, R.string.tap_to_refresh)
                    cameraScan.cameraScan.analyzing = true
                    return
                }

                stopScan()

                setResult(RESULT_OK, Intent().putExtra("uri", uri.toString()))
                finish()
            }
        }
    }

    fun stopScan() {
        cameraScan.stopScanning()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setContainerBelowStatusBar()

        binding.header.root.setBackgroundColor(Color.TRANSPARENT)
        setFullScreen()

        // If the intent carries no scene, the default of 0 returns plain text.
        scanScene = intent.getIntExtra("scan_scene", 0)

        ZTEntrance.setBaseUrl(this)
        ActivityStyle.apply(this)

        val scannerView = binding.previewView
        val scan = ScanQrViewWrapper(this, scannerView)
        // The analyzer and callback are set before startScanning so the first decoded frame
        // reaches onScanResultCallback.
        scan.cameraScan.analyzer = ScanAnalyzer()
        scan.cameraScan.scanResultCallback = this
        cameraScan = scan

        scan.startScanning()
    }

    override fun onDestroy() {
        // Scanning is stopped whether or not a result was accepted.
        stopScan()

        super.onDestroy()
    }
}
