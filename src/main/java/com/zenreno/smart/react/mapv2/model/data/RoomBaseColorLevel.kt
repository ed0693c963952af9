package com.zenreno.smart.react.mapv2.model.data

/**
 * Colour level of a room's base texture, with the suffix of its asset.
 */
enum class RoomBaseColorLevel(val assetSuffix: String) {
    /**
     * Suffixes must stay distinct so each level maps to its own asset.
     */
    Level1(""),
    Level2("_level2"),
}
