package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import android.net.Uri
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.data.repo.plugins.RestfullRepository
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.UploadFile
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Query or form parameters from a JS map, in key order: each non-null value as its string form
 * (whole numbers without a fraction, as JS sends them as doubles).
 */
internal fun ReadableMap.toStringLinkedMap(): LinkedHashMap<String, String> {
    val params = LinkedHashMap<String, String>()
    toHashMap().forEach { (key, value) ->
        when (value) {
            null -> Unit
            is Double -> params[key] = if (value % 1.0 == 0.0 && !value.isInfinite()) value.toLong().toString() else value.toString()
            else -> params[key] = value.toString()
        }
    }
    return params
}

/** androidx FileProvider's content URI for a file, in the argument order the modules use. */
internal object FileProviderCompat {
    fun OooO0OO(context: Context, file: File, authority: String): Uri =
        androidx.core.content.FileProvider.getUriForFile(context, authority, file)

    fun getUriForFile(context: Context, file: File, authority: String): Uri = OooO0OO(context, file, authority)
}

/** A file to upload that is read through the content resolver; length and type come from it. */
internal fun UploadFile(uri: Uri): UploadFile {
    val resolver = SdkUtils.appContext?.contentResolver
    val length = resolver?.let { r ->
        runCatching { r.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull()
    } ?: -1L
    val mediaType = resolver?.getType(uri)?.toMediaTypeOrNull()
    return UploadFile(null, uri, null, mediaType, null, length)
}

/** A multipart post where missing form fields or files send none. */
internal suspend fun RestfullRepository.postMultiPart(
    path: String,
    paramsMap: Map<String, RequestBody>?,
    fileParts: ArrayList<MultipartBody.Part>?,
): Result<String> = postMultiPart(path, paramsMap.orEmpty(), fileParts ?: ArrayList())
