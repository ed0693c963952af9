/*
 * Finds the SharePlatform entry whose key matches, or null when none does.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

object SharePlatformFinder {

    @JvmStatic
    fun findByKey(key: String?): SharePlatform? {
        return SharePlatform.entries.firstOrNull { it.key == key }
    }
}
