/*
 * Maps OmniStrategyRoute ordinals to switch case numbers 1 to 4 for BLUE, NETWORK_AUTO, LAN and
 * MQTT. Any other constant stays 0.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

public abstract class OmniStrategyRouteMap {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$omni$device$OmniStrategyRoute;

    static {
        int[] map = new int[OmniStrategyRoute.values().length];
        // A constant missing at run time raises NoSuchFieldError, which skips only its own entry.
        try {
            map[OmniStrategyRoute.BLUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OmniStrategyRoute.NETWORK_AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[OmniStrategyRoute.LAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[OmniStrategyRoute.MQTT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$omni$device$OmniStrategyRoute = map;
    }
}
