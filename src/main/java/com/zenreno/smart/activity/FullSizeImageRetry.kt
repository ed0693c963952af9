/*
 * Looks up the disk cache entry keyed by the activity's originUrl up to ten times, and on a hit
 * shows that file in the zoomable view and hides the shared thumbnail.
 */
package com.zenreno.smart.activity

import android.view.View
import com.facebook.binaryresource.FileBinaryResource as FileCacheResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.datasource.DataSource
import com.zenreno.smart.utils.DialogUtils
import imagesource.ImageSource
import kotlinx.coroutines.delay

// Polls the disk cache a few times until the original image has been written to it
suspend fun waitForFullSizeImage(
    activity: ImagePreviewActivity,
    fileCache: FileCache,
    dataSource: DataSource<Void?>
) {
    try {
        repeat(10) {
            if (!fileCache.hasKey(SimpleCacheKey(activity.originUrl))) {
                // A miss waits 10 ms, so the misses alone add up to about 100 ms before giving up.
                delay(10)
                return@repeat
            }
            // If the key exists but no file comes back, the next attempt starts at once with no
            // delay.
            val mappedFile = (fileCache.getResource(SimpleCacheKey(activity.originUrl)) as FileCacheResource?)?.file ?: return@repeat
            activity.binding.sdvImgPre.setImage(ImageSource.fromPath(mappedFile.absolutePath))
            activity.binding.shareImage.visibility = View.GONE
            return
        }
    } finally {
        DialogUtils.hideLoading()
        dataSource.close()
    }
}
