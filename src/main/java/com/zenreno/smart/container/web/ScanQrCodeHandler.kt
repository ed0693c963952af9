/*
 * Answers the page's QR request by opening the scan screen and suspending until it returns. The
 * reply holds the scanned text under "sn", or an empty string when the result is not OK or carries
 * no text.
 */
package com.zenreno.smart.container.web

import android.app.Activity
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume

/** The page's "scanQRCode": opens the QR screen and answers {"sn": scanned text} (as MallFragment's). */
class ScanQrCodeHandler(private val fragment: Fragment) : JsFunction {
    /**
     * Registering with the registry and launching both happen on the main thread.
     */
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? = withContext(Dispatchers.Main) {
        val activity = fragment.requireActivity()
        suspendCancellableCoroutine { continuation ->
            var launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null
            // The key holds this handler's identity hash, so separate handlers never share an
            // entry. A keyed registration has no lifecycle owner, so it is unregistered by hand,
            // both in the callback and on cancellation.
            launcher = activity.activityResultRegistry.register(
                "scanQRCode#" + System.identityHashCode(this@ScanQrCodeHandler),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                val sn = if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("data") ?: "" else ""
                // isActive prevents resuming a coroutine that was already cancelled.
                if (continuation.isActive) continuation.resume(JSONObject().put("sn", sn))
            }
            continuation.invokeOnCancellation { launcher?.unregister() }
            launcher!!.launch(QRCodeScanActivity.createIntent(webView.context))
        }
    }
}
