/*
 * Wraps each HTTP call on the injected IRestfulApi in a Result, choosing one api method per
 * overload based on whether params or headers are null. The caller's path, maps or body pass
 * straight to a single api call, and a null reply becomes an empty string. Every method returns
 * Result.success. Nothing here catches errors, so an exception from an api call leaves the suspend
 * function instead of becoming Result.failure.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import okhttp3.MultipartBody
import okhttp3.RequestBody

class RestfullRepository(val api: IRestfulApi) {
    /**
     * A null params map picks getUrl, but an empty non-null map still goes to getWithParams, so
     * the caller's choice of null or empty decides the endpoint variant.
     */
    suspend fun get(path: String, params: Map<String, String>?): Result<String> {
        val value = if (params == null) api.getUrl(path) else
            api.getWithParams(path, params)
        // A null reply is folded into "", so callers cannot tell an empty body from a missing one.
        return Result.success(value ?: "")
    }

    suspend fun delete(path: String, params: Map<String, String>?): Result<String> {
        val value = if (params == null) api.delete(path) else
            api.deleteWithParams(path, params)
        return Result.success(value ?: "")
    }

    /**
     * Headers are always sent here; only params chooses between the two api calls.
     */
    suspend fun get(
        path: String, params: Map<String, String>?, headers: Map<String, String>
    ): Result<String> {
        val value = if (params == null) {
            api.getWithHeaders(path, headers)
        } else {
            api.getWithHeadersAndParams(path, headers, params)
        }
        return Result.success(value ?: "")
    }

    suspend fun post(path: String, params: Map<String, String>?): Result<String> {
        val value = if (params == null) api.post(path) else
            api.postForm(path, params)
        return Result.success(value ?: "")
    }

    /**
     * Null params or headers do not change the endpoint here: both become empty maps, and
     * postFormWithHeaders is called in every case.
     */
    suspend fun post(
        path: String, params: Map<String, String?>?, headers: Map<String, String?>?
    ): Result<String> {
        val value = api.postFormWithHeaders(path, params ?: emptyMap(), headers ?: emptyMap())
        return Result.success(value ?: "")
    }

    //<editor-fold desc="postJson">
    suspend fun postJson(path: String, data: String): Result<String> {
        val value = api.postJson(path, data)
        return Result.success(value ?: "")
    }

    /**
     * A null headers map is sent as an empty map, not routed to postJson without headers.
     */
    suspend fun postJson(
        path: String, data: String, headers: Map<String, String?>?
    ): Result<String> {
        val value = api.postJsonWithHeaders(path, data, headers ?: emptyMap())
        return Result.success(value ?: "")
    }

    suspend fun postJson(path: String, map: HashMap<String, Any>): Result<String> {
        val value = api.postJsonMap(path, map)
        return Result.success(value ?: "")
    }

    suspend fun postJson(
        path: String, map: HashMap<String, Any>, headers: Map<String, String>
    ): Result<String> {
        val value = api.postJsonMapWithHeaders(path, map, headers)
        return Result.success(value ?: "")
    }
    //</editor-fold>

    //<editor-fold desc="postBody">
    suspend fun postJson(path: String, body: RequestBody): Result<String> {
        val value = api.postBody(path, body)
        return Result.success(value ?: "")
    }

    /**
     * Null headers fall back to postBody, the same call the two-argument body overload makes.
     */
    suspend fun postJson(
        path: String, headers: Map<String, String?>?, body: RequestBody
    ): Result<String> {
        val value = if (headers == null) {
            api.postBody(path, body)
        } else {
            api.postBodyWithHeaders(path, headers, body)
        }

        return Result.success(value ?: "")
    }
    //</editor-fold>

    suspend fun put(path: String, params: Map<String, String>?): Result<String> {
        val value = if (params == null) api.put(path) else
            api.putForm(path, params)
        return Result.success(value ?: "")
    }

    /**
     * Form fields and file parts are handed to uploadMultipart as given, with no filtering or null
     * handling.
     */
    suspend fun postMultiPart(
        path: String, paramsMap: Map<String, RequestBody>,
        fileParts: java.util.ArrayList<MultipartBody.Part>
    ): Result<String> {
        val value = api.uploadMultipart(path, paramsMap, fileParts)
        return Result.success(value ?: "")
    }

    /**
     * Only a map body is offered for PUT JSON, with no header variant.
     */
    suspend fun putJson(path: String, map: HashMap<String, Any>): Result<String> {
        val value = api.putJson(path, map)
        return Result.success(value ?: "")
    }
}
