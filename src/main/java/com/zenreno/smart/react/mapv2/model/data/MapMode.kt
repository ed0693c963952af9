package com.zenreno.smart.react.mapv2.model.data

enum class MapMode {
    /**
     * name() and valueOf() use these exact lowercase spellings; renaming changes them.
     */
    main, blockCleanEdit, blockCleanRO, zoneCleanEdit, zoneCleanRO
    ;

    companion object {
        /** The mode a map view starts in. */
        val default: MapMode get() = main
    }
}
