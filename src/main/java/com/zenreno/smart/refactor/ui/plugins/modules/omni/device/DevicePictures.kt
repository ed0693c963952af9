/*
 * Holds three picture URL strings for a device; any of them may be null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

data class DevicePictures(
    val pluginPicUrl: String?,
    val picurl: String?,
    val cardpicurl: String?,
)
