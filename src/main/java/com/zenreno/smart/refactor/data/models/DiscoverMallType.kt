/*
 * Two mall regions, each carrying its own name as value.
 */
package com.zenreno.smart.refactor.data.models

enum class DiscoverMallType(val value: String) {
    MAINLAND_MALL("MAINLAND_MALL"),
    OVERSEAS_MALL("OVERSEAS_MALL")
}
