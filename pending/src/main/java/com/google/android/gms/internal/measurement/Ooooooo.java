/*
 * Holds a message with a string zzf, a list zzg, a boolean and an int zze, and its schema array
 * includes o00Ooo_2.class. OooOOO0 answers the numbered operations of the o000O00_2 base. It
 * returns an OooooO0_2 for code 5 and the static default zza for code 6.
 */
package com.google.android.gms.internal.measurement;

public final class Ooooooo extends o000O00_2 implements zzlm {
    private static final Ooooooo zza;
    private zzkl zzg;
    private boolean zzh;
    private int zze;
    private String zzf = "";

    public final String OooOOO() {
        return this.zzf;
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new Ooooooo();
                }
                if (i == 4) {
                    return new OooooO0_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            Object[] objArr = {"", "", "", o00Ooo_2.class, ""};
            Ooooooo titledEntries = zza;
            return new o000Oo_2(titledEntries, "", objArr);
        }
        return (byte) 1;
    }

    static {
        Ooooooo defaultInstance = new Ooooooo();
        zza = defaultInstance;
        o000O00_2.OooO0oo(Ooooooo.class, defaultInstance);
    }

    public Ooooooo() {
        // The list starts as the shared o000Oo0o_2.o00Ooo object.
        this.zzg = o000Oo0o_2.o00Ooo;
    }
}
