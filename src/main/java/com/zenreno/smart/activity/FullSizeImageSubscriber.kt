package com.zenreno.smart.activity

import androidx.lifecycle.lifecycleScope
import com.facebook.cache.disk.FileCache
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.zenreno.smart.R
import com.zenreno.smart.utils.DialogUtils
import com.zenreno.smart.utils.ToastUtil
import kotlinx.coroutines.launch

/**
 * The full-size picture's download into the disk cache: once it is there the preview shows it
 * ([waitForFullSizeImage]); a failed download closes the loading dialog and tells the user.
 */
class FullSizeImageSubscriber(private val activity: ImagePreviewActivity, private val fileCache: FileCache) :
    BaseDataSubscriber<Void?>() {

    override fun onNewResultImpl(dataSource: DataSource<Void?>) {
        if (!dataSource.isFinished) return
        activity.lifecycleScope.launch { waitForFullSizeImage(activity, fileCache, dataSource) }
    }

    override fun onFailureImpl(dataSource: DataSource<Void?>) {
        activity.runOnUiThread {
            DialogUtils.hideLoading()
            ToastUtil.showShortToast(activity, R.string.verification_network)
        }
        dataSource.close()
    }
}
