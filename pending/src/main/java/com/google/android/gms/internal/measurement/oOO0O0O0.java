/*
 * Implements the "require" callable, which resolves an API by name. It takes one argument and
 * evaluates it to a string. It returns a cached value when there is one. Otherwise it calls the
 * matching factory from the registry's map, or falls back to zzaq.OooO when the name is unknown.
 */
package com.google.android.gms.internal.measurement;

import androidx.camera.camera2.internal.OooOO0O_2;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.o00000O;

public final class oOO0O0O0 extends OooOOO_2 {
    /**
     * Cache of resolved values keyed by name; only results that are OooOOO_2 instances are stored
     * here.
     */
    public final HashMap o00O0O = new HashMap();
    public final o0OOOO00_2 ooOO;

    public oOO0O0O0(o0OOOO00_2 apiRegistry) {
        super("require");
        this.ooOO = apiRegistry;
    }

    @Override
    public final zzaq OooO00o(mqtt.dedup.OooO00o_2 invocationContext, List list) {
        zzaq apiValue;
        // Rejects the call unless the argument list matches the count of 1 for "require".
        o0O0OO0_2.OooO0oO("require", list, 1);
        // The argument is evaluated in the invocation context first, so an expression that
        // produces a name also works, not just a literal.
        String asString = ((o0O0o0) invocationContext.ooOO).OooO00o(invocationContext, (zzaq) list.get(0)).zzf();
        HashMap hashMap = this.o00O0O;
        if (hashMap.containsKey(asString)) {
            return (zzaq) hashMap.get(asString);
        }
        HashMap hashMap2 = (HashMap) this.ooOO.OooO00o;
        if (hashMap2.containsKey(asString)) {
            Callable callable = (Callable) hashMap2.get(asString);
            try {
                apiValue = (zzaq) callable.call();
            } catch (Exception e) {
                // A failing factory raises an error and nothing is cached, so a later call retries it.
                o00000O.OooOO0O(OooOO0O_2.OooOO0O("Failed to create API implementation: ", asString));
                return null;
            }
        } else {
            // An unknown name gives zzaq.OooO instead of failing; it is cached only if that value
            // is an OooOOO_2.
            apiValue = zzaq.OooO;
        }
        // Other kinds of result are returned but not cached, so a later call runs their factory
        // again.
        if (apiValue instanceof OooOOO_2) {
            hashMap.put(asString, (OooOOO_2) apiValue);
        }
        return apiValue;
    }
}
