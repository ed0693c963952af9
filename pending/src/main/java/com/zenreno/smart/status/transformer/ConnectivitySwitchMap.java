/*
 * Builds a table for switch statements over PoolRobotStatusTransformer.Connectivity, mapping each
 * constant's ordinal to a case number: ONLINE to 1, OFFLINE to 2, UNKNOWN to 3.
 */
package com.zenreno.smart.status.transformer;

public abstract class ConnectivitySwitchMap {
    public static final int[] $SwitchMap$com$zenreno$smart$status$transformer$PoolRobotStatusTransformer$Connectivity;

    static {
        // The array is sized to the constants present at runtime, so every ordinal is in range.
        // Any slot left unset stays 0, which matches no case.
        int[] ordinals = new int[PoolRobotStatusTransformer.Connectivity.values().length];
        // A constant missing at runtime is skipped
        try {
            ordinals[PoolRobotStatusTransformer.Connectivity.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PoolRobotStatusTransformer.Connectivity.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PoolRobotStatusTransformer.Connectivity.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$status$transformer$PoolRobotStatusTransformer$Connectivity = ordinals;
    }
}
