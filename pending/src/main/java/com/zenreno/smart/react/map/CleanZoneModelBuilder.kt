/*
 * Supplies a fresh, empty CleanZoneModel each time it is invoked.
 */
package com.zenreno.smart.react.map

import cleanzone.CleanZoneModel

internal object CleanZoneModelBuilder : () -> CleanZoneModel {

    override fun invoke(): CleanZoneModel {
        return CleanZoneModel()
    }
}
