/*
 * Builds a table indexed by PluginType ordinal that holds 1 for DEVICE and 0 for every other
 * constant.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public abstract class ConversationScreenState {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$PluginType;

    static {
        int[] ordinals = new int[PluginType.values().length];
        try {
            ordinals[PluginType.DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$PluginType = ordinals;
    }
}
