/*
 * HashMap is invariant in its value type, so a HashMap<String, Any> is not a HashMap<String,
 * Any?>. Each call therefore copies the map into a new HashMap<String, Any?> before calling the
 * IRestfulApi method of the same purpose.
 */
package com.zenreno.smart.refactor.data.repo.plugins

/** A JSON-map body whose values are all present. */
internal suspend fun IRestfulApi.postJsonMap(url: String, data: HashMap<String, Any>): String? =
    postJsonMap(url, HashMap<String, Any?>(data))

internal suspend fun IRestfulApi.postJsonMapWithHeaders(
    url: String,
    data: HashMap<String, Any>,
    headers: Map<String, String?>?,
): String? = postJsonMapWithHeaders(url, HashMap<String, Any?>(data), headers)

internal suspend fun IRestfulApi.putJson(url: String, data: HashMap<String, Any>): String? =
    putJsonMap(url, HashMap<String, Any?>(data))
