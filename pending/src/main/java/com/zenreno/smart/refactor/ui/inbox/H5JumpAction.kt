package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity
import com.zenreno.smart.activity.WebLauncherHolder
import com.zenreno.smart.refactor.ui.inbox.AppLogger

/**
 * Keeps the message info so its URL and title are read only when invoked.
 */
internal class H5JumpAction(private val info: H5JumpInfo):(Activity) ->Unit{
    override fun invoke(context: Activity) {
        AppLogger.d("JumpInfo", "route H5 targetUrl:${info.url} title:${info.title}")
        // Unlike mall targets, H5 pages open through the web launcher with isMall false.
        WebLauncherHolder.instance.open(
            activity = context,
            url = info.url,
            title = info.title,
            isMall = false,
            requestCode = 120
        )
    }
}
