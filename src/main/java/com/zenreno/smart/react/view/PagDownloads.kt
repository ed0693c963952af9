package com.zenreno.smart.react.view

import com.zenreno.smart.utils.download.DownloadCacheUtil
import java.io.File
import java.io.IOException

/**
 * Downloads [url] to [fileName] through the download manager and reports to RRPAGImageViewManager's
 * callback: the saved file, the failure, or the progress in percent.
 */
internal fun DownloadCacheUtil.download(
    url: String,
    destination: String?,
    fileName: String,
    callback: RRPAGImageViewManager.ProgressCallback
) = download(url, destination, fileName, object : DownloadCacheUtil.OnDownloadListener {
    override fun onSuccess(path: String) = callback.onSucceed(File(path))
    override fun onFail(errorInfo: String?) = callback.onFailure(IOException(errorInfo))
    override fun onProgress(progress: Int) = callback.onProgress(progress.toLong(), 100L)
    override fun onStart() = Unit
})
