/*
 * Enumerates plugin kinds; each value prints as its own type name.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

enum class PluginType(val typeName: String) {
    DEVICE(typeName = "DEVICE"),
    APP_FEATURE(typeName = "APP_FEATURE"),
    CATEGORY(typeName = "CATEGORY");
    override fun toString() = typeName

    companion object
}
