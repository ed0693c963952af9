/*
 * Runs one of three actions chosen by kind, casting its untyped fields to the types that kind
 * needs. Kind 0 updates the key and entry pair held on the owner's service. Kind 1 forwards the
 * timestamp, data and two strings to o0Oo0oo_2.OooOo0o. Any other kind builds screen_view
 * parameters from a bundle and passes them, with two entries and the timestamp, to the tracker's
 * OooOO0O.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class Oooooo0_2 implements Runnable {
    public final int ooOO;
    public final Object o00ooo;
    public final Object o00O0O;
    public final Object o00Oo0;
    public final Object o00o0O;
    /**
     * Kinds 0, 1 and the screen view path each use this timestamp.
     */
    public final long o00Ooo;

    /**
     * The arguments must match the casts made in run for the given kind, or run throws
     * ClassCastException.
     */
    public Oooooo0_2(Object target, Object value, Object name, Object data, long timestamp, int kind) {
        this.ooOO = kind;
        this.o00ooo = target;
        this.o00O0O = value;
        this.o00Oo0 = name;
        this.o00o0O = data;
        this.o00Ooo = timestamp;
    }

    @Override
    public final void run() {
        int kind = this.ooOO;
        if (kind == 0) {
            String key = (String) this.o00Oo0;
            Oooooo_2 owner = (Oooooo_2) this.o00ooo;
            String value = (String) this.o00O0O;
            // A null value clears the stored entry instead of building a new one.
            if (value == null) {
                o0000OOO_2 service = owner.OooO0oO_2;
                service.OooO00o().OooO0oO();
                String current = service.OooOooO;
                // With current key "a" and key "b" nothing changes; with current null or "b", the
                // key becomes "b" and the entry becomes null.
                if (current == null || current.equals(key)) {
                    service.OooOooO = key;
                    service.OooOoo = null;
                    return;
                }
                return;
            }
            String data = (String) this.o00o0O;
            long timestamp = this.o00Ooo;
            oo0o0Oo_2 entry = new oo0o0Oo_2(timestamp, data, value);
            o0000OOO_2 service = owner.OooO0oO_2;
            service.OooO00o().OooO0oO();
            String current = service.OooOooO;
            // The block is empty, so the key and entry below are set whatever the current key
            // holds.
            if (current == null || current.equals(key)) {
            }
            service.OooOooO = key;
            service.OooOoo = entry;
            return;
        } else if (kind == 1) {
            Object data = this.o00o0O;
            long timestamp = this.o00Ooo;
            ((o0Oo0oo_2) this.o00ooo).OooOo0o(timestamp, data, (String) this.o00O0O, (String) this.o00Oo0);
            return;
        } else {
            Bundle params = (Bundle) this.o00O0O;
            // Removing these keys changes the bundle object passed in, and the screen_view
            // parameters built next lack both keys.
            params.remove("screen_name");
            params.remove("screen_class");
            o000000 tracker = (o000000) this.o00ooo;
            o0000Oo eventUtils = tracker.OooO00o.OooOO0o;
            Ooooo0o_2.OooO(eventUtils);
            Bundle screenViewParams = eventUtils.Ooooooo("screen_view", params, null, false);
            tracker.OooOO0O((oo0o0Oo_2) this.o00Oo0, (oo0o0Oo_2) this.o00o0O, this.o00Ooo, true, screenViewParams);
        }
    }
}
