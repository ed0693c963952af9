/*
 * Holds a message with two lists, one of Oooooo_2 entries and one of OoooOoo_2 entries, plus an
 * int, two booleans and a bit field. The static setters write into either list at an index, and
 * the getters return sizes, elements or the lists themselves. OooOOO0 answers numbered operations
 * for the o000O00_2 base.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class OoooOo0_2 extends o000O00_2 implements zzlm {
    private static final OoooOo0_2 zza;
    private zzkl zzg;
    private zzkl zzh;
    private int zzf;
    private boolean zzi;
    private boolean zzj;
    private int zze;

    public static void OooOo0(OoooOo0_2 ruleSet, int i, Oooooo_2 rule) {
        zzkl zzklVar = ruleSet.zzg;
        // When zzc() is false, the list is first replaced with what o000O00_2.OooO0o returns for
        // it, so the write lands in that replacement. The set call still needs an index inside the
        // current size.
        if (!zzklVar.zzc()) {
            ruleSet.zzg = o000O00_2.OooO0o(zzklVar);
        }
        ruleSet.zzg.set(i, rule);
    }

    public static void OooOo0O(OoooOo0_2 rule, int i, OoooOoo_2 userEvent) {
        zzkl zzklVar = rule.zzh;
        if (!zzklVar.zzc()) {
            rule.zzh = o000O00_2.OooO0o(zzklVar);
        }
        rule.zzh.set(i, userEvent);
    }

    public final int OooOOO() {
        return this.zzf;
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        // Codes shift down by one: method 1 gives byte 1, 3 the schema object, 4 a new empty
        // instance, 5 a new OoooOOo_2 over the default, and 6 the default itself. Method 2 or any
        // other code gives null.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new OoooOo0_2();
                }
                if (i == 4) {
                    return new OoooOOo_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            Object[] objArr = {"", "", "", Oooooo_2.class, "", OoooOoo_2.class, "", ""};
            OoooOo0_2 ruleSet = zza;
            return new o000Oo_2(ruleSet, "", objArr);
        }
        return (byte) 1;
    }

    public final int OooOOOO() {
        return this.zzh.size();
    }

    public final int OooOOOo() {
        return this.zzg.size();
    }

    public final Oooooo_2 OooOOo(int i) {
        return (Oooooo_2) this.zzg.get(i);
    }

    public final OoooOoo_2 OooOOo0(int i) {
        return (OoooOoo_2) this.zzh.get(i);
    }

    public final List OooOOoo() {
        return this.zzh;
    }

    public final zzkl OooOo00() {
        return this.zzg;
    }

    public final boolean OooOo0o() {
        return (this.zze & 1) != 0;
    }

    static {
        OoooOo0_2 defaultInstance = new OoooOo0_2();
        zza = defaultInstance;
        o000O00_2.OooO0oo(OoooOo0_2.class, defaultInstance);
    }

    public OoooOo0_2() {
        // Both lists start as the same shared o000Oo0o_2.o00Ooo object, which the setters swap out
        // before writing whenever zzc() is false.
        zzkl defaultList = o000Oo0o_2.o00Ooo;
        this.zzh = defaultList;
        this.zzg = defaultList;
    }
}
