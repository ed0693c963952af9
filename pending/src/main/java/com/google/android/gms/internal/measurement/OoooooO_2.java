/*
 * Holds a message with a string, a boolean, an enum-coded int, a bit field zze and a list zzi.
 * OooOOOO returns the default instance made in the static block, which Ooooo0o_2 substitutes for a
 * null sub-message. OooOOO0 answers the numbered operations of the o000O00_2 base, and its schema
 * names the OooO0OO checker.
 */
package com.google.android.gms.internal.measurement;

public final class OoooooO_2 extends o000O00_2 implements zzlm {
    private static final OoooooO_2 zza;
    private zzkl zzi;
    private boolean zzh;
    private int zze;
    private int zzf;
    private String zzg = "";

    public final int OooOOO() {
        return this.zzi.size();
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new OoooooO_2();
                }
                if (i == 4) {
                    return new OooooO0_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            // OooO0OO accepts 0 to 6, which matches the zzf values that OooOo0O maps to 1 to 7.
            Object[] objArr = {"", "", OooooOO_2.OooO0OO, "", "", ""};
            OoooooO_2 eventParams = zza;
            return new o000Oo_2(eventParams, "", objArr);
        }
        return (byte) 1;
    }

    public final String OooOOOo() {
        return this.zzg;
    }

    public final boolean OooOOo() {
        return this.zzh;
    }

    public final zzkl OooOOo0() {
        return this.zzi;
    }

    public final boolean OooOOoo() {
        // The three presence checks read bits 4, 1 and 2 of zze.
        return (this.zze & 4) != 0;
    }

    public final boolean OooOo0() {
        return (this.zze & 1) != 0;
    }

    public final boolean OooOo00() {
        return (this.zze & 2) != 0;
    }

    // Maps the stored value to its enum number; unknown values give 1.
    public final int OooOo0O() {
        int i;
        // Example: zzf 6 gives 7. A negative zzf reaches default, so i is 0 and the method returns
        // 1.
        switch (this.zzf) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            case 5:
                i = 6;
                break;
            case 6:
                i = 7;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    static {
        OoooooO_2 defaultInstance = new OoooooO_2();
        zza = defaultInstance;
        o000O00_2.OooO0oo(OoooooO_2.class, defaultInstance);
    }

    public OoooooO_2() {
        // The list starts as the shared o000Oo0o_2.o00Ooo object, and no method in this class
        // replaces it.
        this.zzi = o000Oo0o_2.o00Ooo;
    }

    public static OoooooO_2 OooOOOO() {
        return zza;
    }
}
