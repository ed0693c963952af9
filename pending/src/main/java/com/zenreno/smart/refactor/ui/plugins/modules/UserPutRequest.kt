/*
 * Bundles one PUT's path and React Native params; invoking it converts them with toLinkedHashMap
 * and returns the Result of put.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository
import com.zenreno.smart.refactor.extensions.toLinkedHashMap

internal class UserPutRequest(
    private val repository: RestfulRepository,
    private val path: String,
    private val params: ReadableMap?,
) {
    suspend operator fun invoke(): Result<String> {
        // Null params stay null, so put receives no map.
        val map = params?.toLinkedHashMap()
        return repository.put(path, map)
    }
}
