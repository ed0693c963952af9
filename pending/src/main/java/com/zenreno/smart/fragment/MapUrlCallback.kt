package com.zenreno.smart.fragment

import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.OfflineFile
import com.zenreno.smart.sdk.network.NetworkClient
import logging.Logger
import device.BindResult
import okhttp3.Request

class MapUrlCallback internal constructor(
    private val did: String,
    private val key: String,
    private val fragment: DevicesFragment,
    private val device: BindResult
) : IResultDataCallback {

    /**
     * Any failure to get the map URL ends in the offline dialog for this did.
     */
    override fun onError(s: String?, s1: String?) {
        Logger.error("DevicesFragment", "did: $did map url onError $s -- $s1")
        fragment.showOfflineCommonDialog(did)
    }

    /**
     * A null result or a null u both show the offline dialog. Otherwise the file is fetched
     * asynchronously and MapDownloadCallback handles the response.
     */
    override fun onSuccess(o: Any?) {
        val offlineFile = o as OfflineFile?
        offlineFile?.u?.let { url ->
            Logger.debug("DevicesFragment", "did: $did map url: $url")
            val request = Request.Builder().url(url).build()
            NetworkClient.getClient().newCall(request).enqueue(MapDownloadCallback(fragment, did, key, device))
        } ?: run {
            Logger.debug("DevicesFragment", "map url is empty")
            fragment.showOfflineCommonDialog(did)
        }
    }
}
