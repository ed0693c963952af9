/*
 * Converts a Response envelope into a Kotlin Result, turning failure codes into
 * NetworkV1Exception.
 */
@file:JvmName("ResponseKt")

package com.zenreno.smart.sdk.bean

import com.zenreno.smart.sdk.exception.NetworkV1Exception
import java.net.HttpURLConnection

/**
 * 服务器 Json 可能以 {"data":{}}返回，又可能以 {"data":null}返回，这里进行统一处理
 */
fun <T> Response<T>.transform(): Result<T> {
    // Non-null data succeeds only with code 200; any other code becomes the exception.
    return data?.let {
        if (isSuccess) {
            Result.success(it)
        } else {
            Result.failure(NetworkV1Exception(code))
        }
    } ?: if (isSuccess) {
        // Code 200 with null data is still a failure, reported as 400.
        Result.failure(NetworkV1Exception(HttpURLConnection.HTTP_BAD_REQUEST))
    } else {
        Result.failure(NetworkV1Exception(code))
    }
}

/**
 * Unlike transform, code 200 with null data yields success(null).
 */
fun <T> Response<T>.transformNullData(): Result<T?> {
    return if (isSuccess) {
        Result.success(data)
    } else {
        Result.failure(NetworkV1Exception(code))
    }
}
