/*
 * Turns a JavaScript array of image strings into URIs, compresses them through an Oooo000_2
 * builder, and passes the resulting files and extra params to userPostImagesInternal for posting
 * to path. A missing or empty array, or one with no string entries, skips compression and posts an
 * empty file list. The builder reports back through an ImageCompressListener. On success it starts
 * the upload on a new IO coroutine. Compression errors, and any exception thrown while setting up,
 * are logged and reject the promise with code -1.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.net.Uri
import com.alibaba.fastjson.parser.OooO00o_2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.cloudmessaging.Oooo000_2
import com.zenreno.smart.sdk.network.UploadFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RRPluginHttpTurboModule.compressAndPostImages(
    images: ReadableArray?,
    params: ReadableMap?,
    path: String,
    promise: Promise?,
) {
    val images = images?.toArrayList()
    val extraParams = params?.toHashMap()
    if (images.isNullOrEmpty()) {
        userPostImagesInternal(
            path, extraParams, mutableListOf(),
            promise
        )
        return
    }
    try {
        val uris: MutableList<Uri> = ArrayList()
        for (o in images) {
            // Non-string entries are dropped without notice, so [1, "a.jpg"] yields one URI.
            if (o is String) {
                if (o.contains(":")) {
                    uris.add(Uri.parse(o))
                } else {
                    uris.add(filePath2Uri(o))
                }
            }
        }
        val context = reactApplicationContext
        if (uris.isNotEmpty()) {
            // Set up and start the image compression; the listener uploads the compressed files.
            val builder = Oooo000_2()
            builder.Ooooooo = 100
            builder.o0OoOo0_3 = context
            builder.o00O0O = ArrayList()
            builder.OooO0O0(uris)
            builder.Ooooooo = 3072
            builder.ooOO = object : ImageCompressListener() {
                override fun onSuccess(fileList: List<UploadFile>) {
                    // Once the module is destroyed or has no UI context, the compressed files are
                    // not posted.
                    if (mIsDestroy || uiContext == null) {
                        return
                    }
                    // onSuccess is a plain callback, so the suspend upload needs its own
                    // coroutine. Because this is a fresh scope, the upload is not cancelled along
                    // with the caller's coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        userPostImagesInternal(
                            path, extraParams,
                            fileList, promise
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    OooO00o_2.OooOoO(
                        "userPostImages Luban error ", e.message, "RRPluginHttpTurboModule"
                    )
                    promise?.reject("-1", "userPostImages Luban error")
                }
            }
            builder.OooO00o()
        } else {
            userPostImagesInternal(
                path, extraParams, mutableListOf(),
                promise
            )
        }
    } catch (e: Exception) {
        OooO00o_2.OooOoO("userPostImages Luban error ", e.message, "RRPluginHttpTurboModule")
        promise?.reject("-1", "userPostImages Luban error")
    }
}
