package com.zenreno.smart.refactor.workers

import com.zenreno.smart.sdk.bean.CategoryPlugin

/**
 * Records the bundle [version] found on disk for [category], keeping the rest of an entry that is
 * already there.
 */
internal fun LinkedHashMap<String, CategoryPlugin>.put(category: String, version: Int): CategoryPlugin? {
    val plugin = get(category)?.copy(version = version) ?: CategoryPlugin(category = category, version = version)
    return put(category, plugin)
}

/** Orders a stored plugin entry against a bundle version by its own version. */
internal operator fun CategoryPlugin.compareTo(version: Int): Int = this.version.compareTo(version)
