package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Holds a plugin's API level, URL and version, which default to 0, an empty string and 0, and
 * toString prints all three.
 */
@Keep
class PluginInfo {
    var apiLevel: Int = 0
    var url: String = ""
    var version: Int = 0

    override fun toString(): String {
        return "PluginInfo(apiLevel=$apiLevel, url=$url, version=$version)"
    }
}
