/*
 * Wraps nullable strings as UTF-8 JSON request bodies and decodes JSON string arrays, returning
 * null for null input.
 */
package com.zenreno.smart.refactor.extensions

import com.zenreno.internal.common.util.JsonFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String?.toJsonRequestBody(): RequestBody? {
    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    return this?.toRequestBody(mediaType)
}

fun String?.parseStringList(): List<String>? {
    if (isNullOrBlank()) {
        return null
    }
    // Malformed JSON and an empty array both yield null, so callers never get an empty list.
    return runCatching { JsonFormat.decodeFromString<Array<String>>(this).toList() }
        .getOrNull()
        ?.takeIf { it.isNotEmpty() }
}
