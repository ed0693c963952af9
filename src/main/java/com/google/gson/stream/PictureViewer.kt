package com.google.gson.stream

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat

/** A feedback picture's full size ([origin], else the [thumbnail]) in the phone's viewer. */
object PictureViewer {
    @JvmStatic
    fun open(activity: Activity, thumbnail: String?, origin: String?, options: ActivityOptionsCompat) {
        val url = origin ?: thumbnail ?: return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*")
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent, options.toBundle())
    }
}
