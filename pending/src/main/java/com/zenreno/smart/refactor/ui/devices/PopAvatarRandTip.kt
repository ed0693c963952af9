/*
 * Builds the settings menu for the current devices and emits it as an avatar tip event, with one
 * entry picked at random.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.R
import kotlin.random.Random

internal suspend fun DevicesViewModelV2.popAvatarRandTip() {
        val devices = _state.value.uiDeviceBeans
        val menuItems = deviceSettingMenus.buildMenuItems(devices)
        // An empty menu falls back to index -1 paired with the dynamic-info string.
        val selected = if (menuItems.isEmpty()) {
            -1 to R.string.settings_menu_dynamic_info
        } else {
            val idx = menuItems.indices.random(Random)
            idx to menuItems[idx]
        }
        sendEvent(
            DevicesEvent.AvatarTipPopEvent(
                menuItems = menuItems,
                selected = selected,
            ),
        )
    }
