/*
 * Holds the lookup table a switch on SurfaceConfig$ConfigType uses, mapping the PRIV, YUV and JPEG
 * ordinals to case numbers 1, 2 and 3.
 */
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.SurfaceConfig$ConfigType;

public abstract class Oooo000 {
    /**
     * Sized to the enum's constant count; ordinals not set below stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$androidx$camera$core$impl$SurfaceConfig$ConfigType = new int[SurfaceConfig$ConfigType.values().length];

    static {
        // Each entry is guarded separately so a constant missing at runtime skips only its own
        // entry instead of failing class loading.
        try {
            $SwitchMap$androidx$camera$core$impl$SurfaceConfig$ConfigType[SurfaceConfig$ConfigType.PRIV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$SurfaceConfig$ConfigType[SurfaceConfig$ConfigType.YUV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$SurfaceConfig$ConfigType[SurfaceConfig$ConfigType.JPEG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
