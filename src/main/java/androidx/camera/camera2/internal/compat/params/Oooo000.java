/*
 * Wraps an OutputConfiguration with a long counter that defaults to 1; two wrappers are equal only
 * when both the configuration and the counter match.
 */
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

public final class Oooo000 {
    public final OutputConfiguration OooO00o;

    /**
     * Public and mutable, and part of equals and hashCode, so changing it on an object used as a
     * hash key changes its hash.
     */
    public long OooO0O0 = 1;

    public Oooo000(OutputConfiguration config) {
        this.OooO00o = config;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Oooo000)) {
            return false;
        }
        Oooo000 obj = (Oooo000) object;

        return Objects.equals(OooO00o, obj.OooO00o)
                && OooO0O0 == obj.OooO0O0;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null configuration, though equals accepts null; with a configuration hash
        // of 0 the result is 0 ^ 0x1F = 31, then 31*31 = 961, and xor 1 for the default counter
        // gives 960.
        int result = OooO00o.hashCode();
        result ^= 0x1F;
        result = ((result << 5) - result) ^ Long.hashCode(OooO0O0);
        return result;
    }


}
