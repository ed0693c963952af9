/*
 * Maps each CallMethodStrategy constant's ordinal to a case number from 1 to 8, so a switch can
 * branch on it. Any ordinal not listed stays 0, which no case number uses.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import com.zenreno.smart.react.CallMethodStrategy;

public abstract class CallMethodStrategyMap {
    public static final int[] $SwitchMap$com$zenreno$smart$react$CallMethodStrategy;

    static {
        // The array is sized from values() when the class loads, so it covers every constant the
        // enum has at run time.
        int[] map = new int[CallMethodStrategy.values().length];
        // Each entry is guarded on its own. A constant missing from the enum raises
        // NoSuchFieldError, which skips only that entry and leaves the others set.
        try {
            map[CallMethodStrategy.BLUETOOTH_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.BLUETOOTH_FIRST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.NETWORK_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.LAN_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.MQTT_ONLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.NETWORK_FIRST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[CallMethodStrategy.LAN_BLE_FIRST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$react$CallMethodStrategy = map;
    }
}
