/*
 * Builds, once at class load, an array indexed by RtcClient.LogSeverity ordinal that gives 1 to 4
 * for verbose, warning, error and none; any other constant keeps 0.
 */
package com.zenreno.homesec;

/**
 * Ordinal lookup table for switches on RtcClient.LogSeverity.
 */
public abstract class LogSeverityMap {
    public static final int[] $SwitchMap$com$zenreno$homesec$RtcClient$LogSeverity = new int[RtcClient.LogSeverity.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant missing at run time throws
        // NoSuchFieldError, which is swallowed and leaves that slot at 0 instead of breaking class
        // initialization.
        try {
            $SwitchMap$com$zenreno$homesec$RtcClient$LogSeverity[RtcClient.LogSeverity.LS_VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenreno$homesec$RtcClient$LogSeverity[RtcClient.LogSeverity.LS_WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenreno$homesec$RtcClient$LogSeverity[RtcClient.LogSeverity.LS_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenreno$homesec$RtcClient$LogSeverity[RtcClient.LogSeverity.LS_NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
