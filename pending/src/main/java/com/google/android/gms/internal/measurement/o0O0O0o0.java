/*
 * At class load, resolves the shared o0O0OOO0_2 held in o0O0OO0_2.OooO00o, creating it if unset,
 * and exposes it as the zzfx constant OooO00o.
 */
package com.google.android.gms.internal.measurement;

public abstract class o0O0O0o0 {
    public static final zzfx OooO00o;

    static
    {
        Class<o0O0OO0_2> lock = o0O0OO0_2.class;
        o0O0OOO0_2 instance;
        // Creates and registers the shared instance on first use
        synchronized (lock) {
            if (o0O0OO0_2.OooO00o == null)
            {
                o0O0OOO0_2 created = new o0O0OOO0_2();
                synchronized (lock) {
                    if (o0O0OO0_2.OooO00o != null)
                    {
                        throw new IllegalStateException("init() already called");
                    }
                    o0O0OO0_2.OooO00o = created;
                }
            }
            // The field is read while the lock is still held, so it picks up the value whether
            // this block or earlier code set it.
            instance = o0O0OO0_2.OooO00o;
        }
        OooO00o = instance;
    }
}
