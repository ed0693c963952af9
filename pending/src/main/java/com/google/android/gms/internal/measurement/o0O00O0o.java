/*
 * Defines a message type holding two zzjr number lists and two zzjq lists, of oo00oO_2 and
 * o0O00OO_2. Static helpers change a given message. Each append helper first swaps a list whose
 * zzc() is false for a new one, then passes the items to o0OO00o0_2.OooO0OO. Each clear helper
 * puts back the constant the constructor installs. Instance methods report sizes and return the
 * live list fields, and OooO0oo answers requests by kind.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class o0O00O0o extends o implements zzks
{
    private static final o0O00O0o zzc;
    private static volatile zzld<o0O00O0o> zzd;
    // Fields are resolved by name through the message info, so their names must stay as they are
    private zzjr zze;
    private zzjr zzf;
    private zzjq<oo00oO_2> zzg;
    private zzjq<o0O00OO_2> zzh;
    
    static {
        zzc = new o0O00O0o();
        o.OooOO0(o0O00O0o.class, o0O00O0o.zzc);
    }
    
    public o0O00O0o() {
        this.zze = oO0000Oo.o00O0O;
        this.zzf = oO0000Oo.o00O0O;
        this.zzg = oO0OoOO0.o00O0O;
        this.zzh = oO0OoOO0.o00O0O;
    }
    
    /**
     * Resetting to the constructor's constant only drops this message's reference; the old list
     * object itself is left untouched.
     */
    public static void OooOOo(final o0O00O0o message) {
        message.zze = oO0000Oo.o00O0O;
    }
    
    public static void OooOOo0(final o0O00O0o message, final Iterable iterable) {
        final zzjr indices = message.zze;
        if (!indices.zzc()) {
            final int size = indices.size();
            // The new list comes from zzc(n), with n = 10 when the list is empty and twice the
            // size otherwise, so 6 entries give 12. The add then reads message.zze again, so the
            // items land in the replacement rather than the old list.
            message.zze = indices.zzc((size == 0) ? 10 : (size << 1));
        }
        o0OO00o0_2.OooO0OO(iterable, message.zze);
    }
    
    public static void OooOo(final o0O00O0o message, final ArrayList list) {
        final zzjq<oo00oO_2> events = message.zzg;
        if (!events.zzc()) {
            // Object lists are replaced through o.OooO0oO(events) instead of the numeric doubling
            // rule. The add again uses the field as re-read after the swap.
            message.zzg = o.OooO0oO(events);
        }
        o0OO00o0_2.OooO0OO(list, message.zzg);
    }
    
    public static void OooOo0(final o0O00O0o message) {
        message.zzf = oO0000Oo.o00O0O;
    }
    
    /**
     * Applies the same growth rule as OooOOo0, but to zzf.
     */
    public static void OooOo00(final o0O00O0o message, final List list) {
        final zzjr ids = message.zzf;
        if (!ids.zzc()) {
            final int size = ids.size();
            message.zzf = ids.zzc((size == 0) ? 10 : (size << 1));
        }
        o0OO00o0_2.OooO0OO(list, message.zzf);
    }
    
    public static void OooOo0o(final o0O00O0o message) {
        message.zzg = oO0OoOO0.o00O0O;
    }
    
    public static void OooOoO(final o0O00O0o message) {
        message.zzh = oO0OoOO0.o00O0O;
    }
    
    public static o0O00O0o OooOoo() {
        return o0O00O0o.zzc;
    }
    
    public static o0OoO00O_2 OooOoo0() {
        // The cast throws ClassCastException if OooOO0O() yields anything other than o0OoO00O_2,
        // the type that case 2 below builds.
        return (o0OoO00O_2)o0O00O0o.zzc.OooOO0O();
    }
    
    public static void OooOoOO(final o0O00O0o message, final Iterable iterable) {
        final zzjq<o0O00OO_2> properties = message.zzh;
        if (!properties.zzc()) {
            message.zzh = o.OooO0oO(properties);
        }
        o0OO00o0_2.OooO0OO(iterable, message.zzh);
    }
    
    @Override
    public final Object OooO0oo(final int i) {
        // Uses the same 1-based lookup, so an i outside the table's range throws before any case
        // is chosen.
        switch (o00OOO0O_2.OooO00o[i - 1]) {
            default: {
                com.google.firebase.sessions.OooOOOO_2.OooO00o();
                return null;
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                // Double-checked creation on the volatile zzd, so at most one o0OOO0_2 is stored
                // here.
                zzld<o0O00O0o> parser = o0O00O0o.zzd;
                if (parser == null) {
                    synchronized (o0O00O0o.class) {
                        parser = o0O00O0o.zzd;
                        if (parser == null) {
                            final zzld<o0O00O0o> parser2 = new o0OOO0_2(8);
                            parser = parser2;
                            o0O00O0o.zzd = parser2;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return o0O00O0o.zzc;
            }
            case 3: {
                final Object[] array = { "", "", "", oo00oO_2.class, "", o0O00OO_2.class };
                final o0O00O0o defaultInstance = o0O00O0o.zzc;
                return new oO0o0o(defaultInstance, "", array);
            }
            case 2: {
                return new o0OoO00O_2(o0O00O0o.zzc);
            }
            case 1: {
                return new o0O00O0o();
            }
        }
    }
    
    public final int OooOOOo() {
        return this.zzg.size();
    }
    
    public final int OooOOoo() {
        return this.zzf.size();
    }
    
    public final int OooOoO0() {
        return this.zze.size();
    }
    
    public final int OooOo0O() {
        return this.zzh.size();
    }

    /**
     * Returns the field itself, not a copy, so changes made through the result reach this message.
     * Once an append helper swaps the list, results taken earlier no longer track the message.
     */
    public final zzjq OooOooO() {
        return this.zzg;
    }

    public final List OooOooo() {
        return this.zzf;
    }

    public final zzjq Oooo000() {
        return this.zzh;
    }

    public final List Oooo00O() {
        return this.zze;
    }
}
