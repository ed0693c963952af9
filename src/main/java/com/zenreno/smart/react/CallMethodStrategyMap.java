/*
 * Builds a lookup table indexed by CallMethodStrategy ordinal that turns each of eight strategy
 * constants into a fixed case number from 1 to 8, so a switch can branch on stable numbers instead
 * of ordinals.
 */
package com.zenreno.smart.react;

// ordinal-to-case table for switches over CallMethodStrategy
public abstract class CallMethodStrategyMap {
    public static final int[] $SwitchMap$com$zenreno$smart$react$CallMethodStrategy;

    static {
        // The table is sized to the enum's constant count at runtime, and any constant not listed
        // keeps the default 0, which matches no case.
        int[] map = new int[CallMethodStrategy.values().length];
        // Each assignment is wrapped on its own, so a constant absent at runtime raises
        // NoSuchFieldError for that entry alone and the rest are still filled.
        try {
            map[CallMethodStrategy.BLUETOOTH_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.BLUETOOTH_FIRST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.NETWORK_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.LAN_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.MQTT_ONLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.NETWORK_FIRST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CallMethodStrategy.LAN_BLE_FIRST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$react$CallMethodStrategy = map;
    }
}
