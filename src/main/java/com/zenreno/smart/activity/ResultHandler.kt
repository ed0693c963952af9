package com.zenreno.smart.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenreno.smart.utils.ToastUtil

/** What a web container does with a scanned code: opens it as a link, else shows its text. */
object ResultHandler {
    @JvmStatic
    fun <T> handleResult(activity: Activity, result: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result)))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(activity, result)
        }
    }
}
