/*
 * Handles the OkHttp response for an offline device's map. On success, the bytes go through
 * RRCodecApi.apiCodec with the given key, are Base64-encoded and are shown in a bottom sheet built
 * from R.layout.device_offline_map. A network error, a failed status or an empty body ends in the
 * fragment's offlineCommonDialog for the device id.
 */
package com.zenreno.smart.fragment

import android.os.Handler
import android.os.Looper
import android.util.Base64
import bottomdialog.BottomDialog
import com.zenreno.internal.RRCodecApi
import com.zenreno.smart.R
import com.zenreno.smart.sdk.DeviceSummary
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The offline device's last map, downloaded: opened with the device's local key, it shows in the offline map sheet
 * (the device's plugin page); a failed download shows the offline help instead.
 */
class MapDownloadCallback(
    private val fragment: DevicesFragment,
    private val did: String,
    private val key: String,
    private val device: DeviceSummary,
) : Callback {
    /**
     * OkHttp calls these methods off the main thread, so all fragment and dialog work is posted to
     * the main looper.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        main.post { if (fragment.isAdded) fragment.offlineCommonDialog(did) }
    }

    override fun onResponse(call: Call, response: Response) {
        val bytes = response.body?.bytes()
        // A failed status or an empty body is sent through onFailure, so both paths show the same
        // offline dialog.
        if (!response.isSuccessful || bytes == null || bytes.isEmpty()) {
            onFailure(call, IOException("map download failed: ${response.code}"))
            return
        }
        // NO_WRAP keeps the encoded map free of line breaks.
        val mapData = Base64.encodeToString(RRCodecApi.apiCodec(bytes, key, 0), Base64.NO_WRAP)
        main.post {
            // The fragment may have been detached while the download ran, and requireActivity
            // would then throw, so the sheet is skipped.
            if (!fragment.isAdded) return@post
            BottomDialog.Builder(fragment.requireActivity())
                .setContentView(R.layout.device_offline_map, OfflineMapDialogCallback(device, fragment, mapData))
                .setMargin(0)
                .setWidthRatio(1f)
                .setHeightRatio(0.8f)
                .setCancelable(true)
                .show()
        }
    }
}
