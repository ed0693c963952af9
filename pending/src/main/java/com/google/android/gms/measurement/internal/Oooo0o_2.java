package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Stores a boolean under one key in the SharedPreferences from OoooO00_2.OooOO0O. The value is
 * read lazily once and then cached, and setting it writes through to the preferences.
 */
public final class Oooo0o_2 {
    public boolean OooO0Oo;
    public final OoooO00_2 OooO0o0;
    public final String OooO00o;
    public boolean OooO0OO;
    public final boolean OooO0O0;

    public Oooo0o_2(OoooO00_2 preferenceStore, String key, boolean defaultValue) {
        this.OooO0o0 = preferenceStore;
        Preconditions.checkNotEmpty(key);
        this.OooO00o = key;
        this.OooO0O0 = defaultValue;
    }

    /**
     * The loaded flag is not set here, so a later OooO0O0 reloads. SharedPreferences updates its
     * in-memory copy on apply, so that reload sees this value.
     */
    public final void OooO00o(boolean value) {
        SharedPreferences.Editor edit = this.OooO0o0.OooOO0O().edit();
        edit.putBoolean(this.OooO00o, value);
        edit.apply();
        this.OooO0Oo = value;
    }

    public final boolean OooO0O0() {
        if (!this.OooO0OO) {
            this.OooO0OO = true;
            this.OooO0Oo = this.OooO0o0.OooOO0O().getBoolean(this.OooO00o, this.OooO0O0);
        }
        return this.OooO0Oo;
    }
}
