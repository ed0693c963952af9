/*
 * Two module kinds with a lenient name lookup.
 */
package com.zenreno.smart.refactor.data.models

enum class DiscoverMallModuleType {
    CLEANING,
    MOWER;

    companion object {
        /**
         * Trims and ignores case, so " Mower " gives MOWER; anything unmatched gives null.
         */
        fun from(raw: String): DiscoverMallModuleType? =
            entries.firstOrNull { it.name.equals(raw.trim(), ignoreCase = true) }
    }
}
