/*
 * Bundles one PUT's path and React Native params; invoking it converts them to a HashMap and
 * returns the Result of putJson.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository

internal class UserPutJsonRequest(
    private val repository: RestfulRepository,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String> {
        // Null params stay null, so putJson receives no map.
        val map = params?.toHashMap()
        return repository.putJson(path, map)
    }
}
