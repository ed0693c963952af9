package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import java.util.UUID
import okhttp3.MultipartBody

// HttpModule's calls with the nullable arguments JS may pass: a missing map sends no parameters
// and a missing JSON body sends an empty object.

private fun ReadableMap?.orEmptyMap(): ReadableMap = this ?: JavaOnlyMap()

internal suspend fun HttpModuleBridge.userGet(path: String, data: ReadableMap?) = userGet(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.userPost(path: String, data: ReadableMap?) = userPost(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.userPostJson(path: String, jsonBody: String?) = userPostJson(path, jsonBody ?: "{}")

internal suspend fun HttpModuleBridge.iotGet(path: String, data: ReadableMap?) = iotGet(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.iotPost(path: String, data: ReadableMap?) = iotPost(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.iotPostJson(path: String, data: ReadableMap?) = iotPostJson(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.iotDelete(path: String, data: ReadableMap?) = iotDelete(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.mallProductGet(path: String, params: ReadableMap?) = mallProductGet(path, params.orEmptyMap())

internal suspend fun HttpModuleBridge.mallProductPost(path: String, data: ReadableMap?) = mallProductPost(path, data.orEmptyMap())

internal suspend fun HttpModuleBridge.mallProductPostJson(path: String, jsonBody: String?) = mallProductPostJson(path, jsonBody ?: "{}")

/**
 * A multipart post on the user API: [params] as form fields, and each [UploadFile] in the lists
 * of [files] as a part named after its key (file name a random UUID with the source's extension).
 */
internal suspend fun HttpModuleBridge.userPostFiles(
    path: String,
    params: HashMap<String, Any>?,
    files: HashMap<String, Any>,
): Result<Any?> {
    val parts = ArrayList<Any?>()
    files.forEach { (name, value) ->
        (value as? List<*>)?.filterIsInstance<UploadFile>()?.forEach { upload ->
            val extension = upload.filePath?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "jpg"
            parts.add(MultipartBody.Part.createFormData(name, "${UUID.randomUUID()}.$extension", FileRequestBody(upload)))
        }
    }
    return userRepo.postMultiPart(path, params.orEmpty(), parts)
}
