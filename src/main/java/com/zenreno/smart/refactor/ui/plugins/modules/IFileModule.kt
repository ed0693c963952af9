/*
 * Declares file operations callable from React Native: uploading app and plugin logs, reading,
 * listing, writing, deleting and downloading files. Every method takes a nullable Promise, so an
 * implementation has to allow for callers that want no result back.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray

interface IFileModule {
    fun uploadAppAndPluginLog(path: String, appLogLimit: Int, pluginLogLimit: Int, promise: Promise?)

    fun uploadAppAndPluginLogV2(duids: ReadableArray, appLogLimit: Int, pluginLogLimit: Int, promise: Promise?)

    fun readFileAsBase64(filePath: String, promise: Promise?)

    fun readFile(file: String, promise: Promise?)

    fun readFileListAtPath(path: String, promise: Promise?)

    fun writeFileToPath(path: String, content: String, promise: Promise?)

    fun deleteFile(file: String, promise: Promise?)

    fun downloadFile(downloadUrl: String, localFileName: String, pluginName: String, promise: Promise?)
}
