/*
 * Shares an image at a given path through an ACTION_SEND intent, skipping null paths or a
 * finishing activity.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

import kotlin.jvm.internal.Lambda

internal class SystemImageShareCallback(private val activity: ActualBrowserVideoActivity) : Lambda<Unit>(1), (String?) ->
    Unit {
    override fun invoke(str: String?) {
        val imageFile: String? = str
        if (imageFile != null && !activity.isFinishing) {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with authority
            // packageName plus .fileprovider covers this file.
            val imageUri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(imageFile))
            val share = Intent(Intent.ACTION_SEND)
            // A png suffix in any case gives image/png, and anything else, such as photo.JPG,
            // gives image/jpeg.
            share.type = if (imageFile.endsWith("png", true)) "image/png" else "image/jpeg"
            share.putExtra(Intent.EXTRA_STREAM, imageUri)
            activity.startActivity(share)
        }
    }
}
