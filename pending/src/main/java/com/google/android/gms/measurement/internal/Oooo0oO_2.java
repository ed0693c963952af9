/*
 * Stores a long under one key in the SharedPreferences that OoooO00_2.OooOO0O returns. The first
 * read loads the value, or the default if the key is absent, and caches it. Writes update both the
 * preferences and the cache.
 */
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class Oooo0oO_2 {
    public final String OooO00o;
    public boolean OooO0OO;
    public long OooO0Oo;
    public final long OooO0O0;
    public final OoooO00_2 OooO0o0;

    public Oooo0oO_2(OoooO00_2 preferenceStore, String key, long defaultValue) {
        this.OooO0o0 = preferenceStore;
        Preconditions.checkNotEmpty(key);
        this.OooO00o = key;
        this.OooO0O0 = defaultValue;
    }

    /**
     * After the first load, the cached value is returned, even if the preferences were changed by
     * something else.
     */
    public final long OooO00o() {
        if (!this.OooO0OO) {
            this.OooO0OO = true;
            this.OooO0Oo = this.OooO0o0.OooOO0O().getLong(this.OooO00o, this.OooO0O0);
        }
        return this.OooO0Oo;
    }

    /**
     * apply saves in the background, but the value is cached at once. The loaded flag stays as it
     * is, so a later first read still goes to the preferences.
     */
    public final void OooO0O0(long value) {
        SharedPreferences.Editor edit = this.OooO0o0.OooOO0O().edit();
        edit.putLong(this.OooO00o, value);
        edit.apply();
        this.OooO0Oo = value;
    }
}
