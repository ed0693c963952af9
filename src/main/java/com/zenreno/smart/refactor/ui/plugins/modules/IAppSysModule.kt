/*
 * Declares the app-level operations a React Native plugin can call: closing or reloading the
 * plugin, filing bug reports, picking camera or gallery media, logging analytics events, image
 * services, native navigation and uploads. Methods that take a Promise hand their result back to
 * JavaScript asynchronously through it. Methods without one return nothing to the caller. The
 * interface holds no state and imposes no call order.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

interface IAppSysModule {
    fun closePlugin()

    fun reload()

    /**
     * Every report field may be null, but the Promise may not.
     */
    fun fileInternalBug(userName: String?, module: String?, model: String?, title: String?, detail: String?, occurTime: String?, deviceInfo: String?, filePaths: ReadableArray?, cleanUpRecord: String?, promise: Promise)

    fun fileInternalBugExtra(userName: String?, module: String?, model: String?, title: String?, detail: String?, occurTime: String?, deviceInfo: String?, filePaths: ReadableArray?, cleanUpRecord: String?, scope: String?, extendInfo: String?, promise: Promise)

    fun getSystemCameraForPhotoV2(promise: Promise)

    fun getSystemImages(promise: Promise)

    fun getSystemMedia(promise: Promise)

    fun getSystemMediaWithImageType(type: Int, promise: Promise)

    fun eventCommonV2WithEventIDDict(eventId: String, eventProp: String, params: ReadableMap?)

    fun eventCommonWithEventIDDict(eventId: String, params: ReadableMap?)

    fun eventRecordView(fromView: String, toView: String, stayMillisecond: Int, params: ReadableMap?)

    fun eventStatusWithParamDic(params: ReadableMap?)

    fun getR50_uploadFileSignUrl(imageName: String, promise: Promise)

    /**
     * Unlike most Promises here, this one is nullable, so an implementation has to allow for a
     * caller that wants no result.
     */
    fun getFeaturePluginInfo(promise: Promise?)

    fun getR50_imageTranslation(imageName: String, content: ReadableMap, promise: Promise)

    fun getR50_imageDes(imageName: String, promise: Promise)

    fun jumpToNativePage(config: ReadableMap)

    /**
     * The Promise is nullable here too, as is the data itself.
     */
    fun saveImageBase64(data: String?, promise: Promise?)

    fun uploadImageDataToOssV2(imageBase64Data: String, serverUrl: String, promise: Promise)

    fun uploadImageToOssAtPath(path: String, serverUrl: String, promise: Promise)

    fun getFeatureScope(feature: String, promise: Promise)

    fun uploadFilesToOss(uris: ReadableArray, promise: Promise)
}
