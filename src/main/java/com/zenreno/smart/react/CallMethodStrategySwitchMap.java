/*
 * Builds a table once, when the class loads, that maps each CallMethodStrategy ordinal to a fixed
 * case number from 1 to 8, so switches can branch on those stable numbers rather than on ordinals.
 */
package com.zenreno.smart.react;

// Ordinal lookup table for switches over CallMethodStrategy.
public abstract class CallMethodStrategySwitchMap {
    public static final int[] $SwitchMap$com$zenreno$smart$react$CallMethodStrategy;

    static {
        // The table is sized by the enum's constant count at runtime, and any slot not set below
        // stays 0.
        int[] map = new int[CallMethodStrategy.values().length];
        // Each assignment has its own try, so a constant that is absent at runtime
        // (NoSuchFieldError) leaves only its own slot at 0 while the others are still filled.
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
