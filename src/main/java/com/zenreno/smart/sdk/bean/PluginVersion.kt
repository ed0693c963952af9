/*
 * Plain mutable record of a plugin version, defaulting to zeros and empty.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class PluginVersion {
    var apilevel = 0
    var pluginLevel = 0
    var productid = 0
    var url = ""
    var version = 0
}
