/*
 * Builds an int array once, at class load, indexed by OnlineType ordinal: HostOnline maps to 1,
 * OnlyDockOnline to 2 and BothOffline to 3, whatever order the constants are declared in.
 */
package com.zenreno.smart.status.transformer;

// Maps OnlineType ordinals to switch case indices
public abstract class OnlineTypeSwitchMap {
    public static final int[] $SwitchMap$com$zenreno$smart$status$transformer$MowerStatusTransformer$OnlineType;

    static {
        int[] map = new int[MowerStatusTransformer.OnlineType.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves its slot at
        // 0, as any unlisted constant does.
        try {
            map[MowerStatusTransformer.OnlineType.HostOnline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MowerStatusTransformer.OnlineType.OnlyDockOnline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MowerStatusTransformer.OnlineType.BothOffline.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$status$transformer$MowerStatusTransformer$OnlineType = map;
    }
}
