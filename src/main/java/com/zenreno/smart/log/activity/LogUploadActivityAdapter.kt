package com.zenreno.smart.log.activity

import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.log.util.LogUploadUtil
import com.zenreno.smart.widget.wheelview.adapter.WheelAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The log upload screen's adapter: to its date wheel, the last [LogUploadActivity.DAY_COUNT] days, oldest first;
 * to the upload, its outcome, handed to the screen on the main thread.
 */
class LogUploadActivityAdapter(private val activity: LogUploadActivity) : WheelAdapter, LogUploadUtil.LogUploadCallback {

    override fun getItemCount(): Int = LogUploadActivity.DAY_COUNT

    override fun getItem(index: Int): Any = activity.formatDate(LogUploadActivity.DAY_COUNT - index - 1)

    override fun onError3(code: Int) {
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.uploadFailed(code) }
    }

    override fun onSuccess(data: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.uploadSucceeded() }
    }
}
