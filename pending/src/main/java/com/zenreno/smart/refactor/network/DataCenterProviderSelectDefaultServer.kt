/*
 * Sets the selected server index and persists it under the default-server preference key.
 */
package com.zenreno.smart.refactor.network

import com.zenreno.smart.utils.AppPreferences

fun DataCenterProvider.selectDefaultServer(position: Int) {
    selectedIndex = position
    AppPreferences.putImportantInt(
        context,
        position,
        "default-server"
    )
}
