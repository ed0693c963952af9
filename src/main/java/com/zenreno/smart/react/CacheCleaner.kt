package com.zenreno.smart.react

/** Drops the preloaded device pages' React hosts (ReactPreLoader's cache), so a page loads its bundle afresh. */
object CacheCleaner {
    @JvmStatic
    fun clean() = ReactPreLoader.clearCache()
}
