/*
 * Maps PluginType ordinals to switch case numbers: DEVICE maps to 1 and every other constant stays
 * 0. A missing DEVICE constant raises NoSuchFieldError, which is caught so the class still loads.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public abstract class PluginTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$PluginType;

    static {
        int[] ordinals = new int[PluginType.values().length];
        try {
            ordinals[PluginType.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$PluginType = ordinals;
    }
}
