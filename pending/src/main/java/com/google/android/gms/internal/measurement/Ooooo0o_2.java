/*
 * Holds a message with an OooooOo_2 sub-message, an OoooooO_2 sub-message, a boolean, a string and
 * a bit field zze. Its getters substitute each sub-message's default instance for null. OooOOo
 * sets the string, and OooOOO0 answers the numbered operations of the o000O00_2 base.
 */
package com.google.android.gms.internal.measurement;

public final class Ooooo0o_2 extends o000O00_2 implements zzlm {
    private static final Ooooo0o_2 zza;
    private OooooOo_2 zzg;
    private OoooooO_2 zzf;
    private int zze;
    private boolean zzh;
    private String zzi = "";

    public static Ooooo0o_2 OooOOO() {
        return zza;
    }

    public static void OooOOo(Ooooo0o_2 criterion, String str) {
        // Bit 8 is the bit that OooOo0O tests, so after this call OooOo0O returns true.
        criterion.zze |= 8;
        criterion.zzi = str;
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        // Example: method 6 returns zza, the same object that OooOOO gives out.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new Ooooo0o_2();
                }
                if (i == 4) {
                    return new Ooooo00_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            Object[] objArr = {"", "", "", "", ""};
            Ooooo0o_2 criterion = zza;
            return new o000Oo_2(criterion, "", objArr);
        }
        return (byte) 1;
    }

    public final OooooOo_2 OooOOOO() {
        OooooOo_2 actionDetails = this.zzg;
        // Both sub-message getters fall back to a default instance, so callers can chain getters
        // without a null check.
        return actionDetails == null ? OooooOo_2.OooOOO() : actionDetails;
    }

    public final OoooooO_2 OooOOOo() {
        OoooooO_2 eventParams = this.zzf;
        return eventParams == null ? OoooooO_2.OooOOOO() : eventParams;
    }

    public final String OooOOo0() {
        return this.zzi;
    }

    public final boolean OooOOoo() {
        return this.zzh;
    }

    /**
     * Bits 1, 2, 4 and 8 of zze are read by OooOo0o, OooOo0, OooOo00 and OooOo0O.
     */
    public final boolean OooOo0() {
        return (this.zze & 2) != 0;
    }

    public final boolean OooOo00() {
        return (this.zze & 4) != 0;
    }

    public final boolean OooOo0O() {
        return (this.zze & 8) != 0;
    }

    public final boolean OooOo0o() {
        return (this.zze & 1) != 0;
    }

    static {
        Ooooo0o_2 criterion = new Ooooo0o_2();
        zza = criterion;
        o000O00_2.OooO0oo(Ooooo0o_2.class, criterion);
    }
}
