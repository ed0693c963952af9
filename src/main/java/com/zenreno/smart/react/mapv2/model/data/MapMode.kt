package com.zenreno.smart.react.mapv2.model.data

enum class MapMode {
    /**
     * name() and valueOf() use these exact lowercase spellings; renaming changes them.
     */
    main, blockCleanEdit, blockCleanRO, zoneCleanEdit, zoneCleanRO
    // The view's default mode as the click handlers name it; it handles clicks as main does.
    , default_
    ;

    companion object {
        /** The mode a map view starts in. */
        val default: MapMode get() = main
    }
}
