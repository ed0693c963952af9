@file:JvmName("PluginImageUploads")

package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.zenreno.smart.sdk.network.UploadFile

// The upload step after image compression (ImageCompressListener): posts the compressed files
// with the request's parameters and settles the JS promise.

@Suppress("UNCHECKED_CAST")
suspend fun postCompressedImages(module: HttpModule, apiPath: String?, params: HashMap<*, *>?, files: ArrayList<*>?, promise: Promise?) {
    module.userPostImagesInternal(apiPath, params as HashMap<String, Any>?, files?.filterIsInstance<UploadFile>(), promise)
}

@Suppress("UNCHECKED_CAST")
suspend fun postCompressedImages(module: RRPluginHttpTurboModule, apiPath: String?, params: HashMap<*, *>?, files: ArrayList<*>?, promise: Promise?) {
    module.userPostImagesInternal(apiPath, params as HashMap<String, Any>?, files?.filterIsInstance<UploadFile>(), promise)
}
