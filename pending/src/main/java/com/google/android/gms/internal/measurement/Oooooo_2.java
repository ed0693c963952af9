/*
 * Holds a message with a string, an Ooooo0o_2 sub-message, an int, three booleans and a bit field
 * zze. OooOOOo returns an Oooooo0_2 obtained from the default instance, and OooOOo sets the
 * string. OooOOO0 answers the numbered operations of the o000O00_2 base. OoooOo0_2 stores these
 * messages in its zzg list.
 */
package com.google.android.gms.internal.measurement;

public final class Oooooo_2 extends o000O00_2 implements zzlm {
    private static final Oooooo_2 zza;
    private Ooooo0o_2 zzh;
    private boolean zzj;
    private String zzg;
    private int zze;
    private int zzf;
    private boolean zzk;
    private boolean zzi;

    public static Oooooo0_2 OooOOOo() {
        return (Oooooo0_2) zza.OooOO0();
    }

    public static void OooOOo(Oooooo_2 rule, String str) {
        // Writing the string sets bit 2 of zze. OooOo0O and OooOo0o read bits 1 and 32, which this
        // setter leaves alone.
        rule.zze |= 2;
        rule.zzg = str;
    }

    public final int OooOOO() {
        return this.zzf;
    }

    public Oooooo_2() {
        String string = "";
        this.zzg = string;
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        // Example: method 4 builds a fresh Oooooo_2 whose string starts empty.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new Oooooo_2();
                }
                if (i == 4) {
                    return new Oooooo0_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            Object[] objArr = {"", "", "", "", "", "", ""};
            Oooooo_2 rule = zza;
            return new o000Oo_2(rule, "", objArr);
        }
        return (byte) 1;
    }

    public final Ooooo0o_2 OooOOOO() {
        Ooooo0o_2 criterion = this.zzh;
        // An unset zzh reads as the default instance of Ooooo0o_2, never as null.
        return criterion == null ? Ooooo0o_2.OooOOO() : criterion;
    }

    public final String OooOOo0() {
        return this.zzg;
    }

    public final boolean OooOOoo() {
        return this.zzi;
    }

    public final boolean OooOo0() {
        return this.zzk;
    }

    public final boolean OooOo00() {
        return this.zzj;
    }

    public final boolean OooOo0O() {
        return (this.zze & 1) != 0;
    }

    public final boolean OooOo0o() {
        return (this.zze & 32) != 0;
    }

    static {
        Oooooo_2 rule = new Oooooo_2();
        zza = rule;
        o000O00_2.OooO0oo(Oooooo_2.class, rule);
    }
}
