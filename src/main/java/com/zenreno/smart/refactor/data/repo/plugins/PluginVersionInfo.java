/*
 * Holds a plugin's version and pluginLevel as an immutable pair compared by value.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class PluginVersionInfo {
    public final int pluginLevel;
    public final int version;

    /**
     * Arguments come version first, then pluginLevel, the reverse of the field declaration order.
     */
    public PluginVersionInfo(int version, int pluginLevel) {
        this.version = version;
        this.pluginLevel = pluginLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PluginVersionInfo)) {
            return false;
        }
        PluginVersionInfo pluginVersionInfo = (PluginVersionInfo) obj;
        return this.version == pluginVersionInfo.version && this.pluginLevel == pluginVersionInfo.pluginLevel;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the result is 31 * version + pluginLevel.
        // For example, version 2 and pluginLevel 1 give 63.
        return Integer.hashCode(this.pluginLevel) + (Integer.hashCode(this.version) * 31);
    }

    @Override
    public String toString() {
        return "PluginVersionInfo(version=" + this.version + ", pluginLevel=" + this.pluginLevel + ")";
    }
}
