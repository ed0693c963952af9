/*
 * Turns a strategy name into a CallMethodStrategy constant by exact, case-sensitive match, falling
 * back to NONE.
 */
package com.zenreno.smart.react;

public final class CallMethodStrategyParser {

    /**
     * Null, lower-case or unknown input returns NONE; for example "mqtt_only" gives NONE, while
     * "MQTT_ONLY" gives MQTT_ONLY.
     */
    public static CallMethodStrategy parse(String value) {
        if (value != null) {
            switch (value) {
                case "BLUETOOTH_FIRST":
                    return CallMethodStrategy.BLUETOOTH_FIRST;
                case "MQTT_ONLY":
                    return CallMethodStrategy.MQTT_ONLY;
                case "BLUETOOTH_ONLY":
                    return CallMethodStrategy.BLUETOOTH_ONLY;
                case "LAN_ONLY":
                    return CallMethodStrategy.LAN_ONLY;
                case "LAN_BLE_FIRST":
                    return CallMethodStrategy.LAN_BLE_FIRST;
                case "NETWORK_FIRST":
                    return CallMethodStrategy.NETWORK_FIRST;
                case "NETWORK_ONLY":
                    return CallMethodStrategy.NETWORK_ONLY;
            }
        }
        return CallMethodStrategy.NONE;
    }
}
