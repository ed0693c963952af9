/*
 * Opens an inbox message's H5 target: invoking the action logs the target URL and title, then
 * launches them as a tutorial web page.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity
import com.zenreno.smart.activity.WebPageLauncher
import com.zenreno.smart.activity.WebPageType
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.refactor.usecase.H5JumpInfo

internal class H5JumpAction(private val info: H5JumpInfo):(Activity) ->Unit{
    override fun invoke(context: Activity) {
        AppLogger.d("JumpInfo", "route H5 targetUrl:${info.targetUrl} title:${info.title}")
        // A null targetUrl is passed as an empty string, and the page opens on a light background
        // with request code 120.
        WebPageLauncher.launch(
            webPageType = WebPageType.TUTORIAL,
            activity = context,
            url = info.targetUrl.orEmpty(),
            title = info.title,
            isDarkBackground = false,
            requestCode = 120
        )
    }
}
