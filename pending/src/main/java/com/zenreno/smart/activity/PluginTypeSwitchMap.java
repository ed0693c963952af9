/*
 * Holds a lookup table from PluginType ordinals to case numbers, so that a switch on that enum can
 * use fixed integers. DEVICE maps to 1 and every other constant stays 0.
 */
package com.zenreno.smart.activity;

import com.zenreno.smart.refactor.debug.PluginDebugPackageManager$PluginType;

public abstract class PluginTypeSwitchMap {

    public static final int[] $SwitchMap$com$zenreno$smart$refactor$debug$PluginDebugPackageManager$PluginType;

    static {
        int[] pluginTypeArr = new int[PluginDebugPackageManager$PluginType.values().length];
        // NoSuchFieldError is swallowed, so a PluginType without DEVICE leaves every slot at 0
        // instead of failing class initialization.
        try {
            pluginTypeArr[PluginDebugPackageManager$PluginType.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$zenreno$smart$refactor$debug$PluginDebugPackageManager$PluginType = pluginTypeArr;
    }
}
