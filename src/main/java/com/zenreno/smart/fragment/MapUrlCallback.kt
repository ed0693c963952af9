/*
 * Receives the OfflineFile lookup for one device. When the result carries a url in u, it downloads
 * that url with the long-timeout HTTP client and passes the response to MapDownloadCallback with
 * the fragment, did, key and device. An error, or a missing url, logs the case and shows the
 * fragment's offline dialog for did instead.
 */
package com.zenreno.smart.fragment

import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.OfflineFile
import com.zenreno.smart.sdk.network.HttpClients as NetworkClient
import app.logging.Logger2 as Logger
import com.zenreno.smart.sdk.DeviceSummary as BindResult
import okhttp3.Request

class MapUrlCallback internal constructor(
    private val did: String,
    private val key: String,
    private val fragment: DevicesFragment,
    private val device: BindResult
) : IResultDataCallback<OfflineFile> {

    override fun onError(s: String?, s1: String?) {
        Logger.error("DevicesFragment", "did: $did map url onError $s -- $s1")
        fragment.offlineCommonDialog(did)
    }

    override fun onSuccess(o: OfflineFile?) {
        // A null result gives a null url here, so it takes the same run branch as a result with no
        // u.
        val offlineFile = o as OfflineFile?
        offlineFile?.u?.let { url ->
            Logger.debug("DevicesFragment", "did: $did map url: $url")
            val request = Request.Builder().url(url).build()
            NetworkClient.getLongTimeoutClient().newCall(request).enqueue(MapDownloadCallback(fragment, did, key, device))
        } ?: run {
            Logger.debug("DevicesFragment", "map url is empty")
            fragment.offlineCommonDialog(did)
        }
    }
}
