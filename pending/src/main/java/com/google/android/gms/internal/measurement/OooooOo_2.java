/*
 * Holds a message of three strings, a boolean, an enum-coded int and a bit field zze. OooOOO gives
 * the shared default instance made in the static block, which other messages' getters return in
 * place of a null sub-message. OooOOO0 answers the numbered operations of the o000O00_2 base, with
 * a schema that names the OooO0O0 checker.
 */
package com.google.android.gms.internal.measurement;

public final class OooooOo_2 extends o000O00_2 implements zzlm {
    private static final OooooOo_2 zza;
    private boolean zzg;
    private String zzh;
    private String zzi;
    private String zzj;
    private int zzf;
    private int zze;

    public static OooooOo_2 OooOOO() {
        return zza;
    }

    public OooooOo_2() {
        // All three strings start empty rather than null, so a new instance returns empty strings
        // from its getters.
        String string = "";
        this.zzh = string;
        this.zzi = string;
        this.zzj = string;
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new OooooOo_2();
                }
                if (i == 4) {
                    return new OooooO0_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            // OooO0O0 accepts 0 to 4, the same zzf values that OooOo maps to 1 to 5.
            Object[] objArr = {"", "", OooooOO_2.OooO0O0, "", "", "", ""};
            OooooOo_2 actionDetails = zza;
            return new o000Oo_2(actionDetails, "", objArr);
        }
        return (byte) 1;
    }

    public final String OooOOOO() {
        return this.zzh;
    }

    public final String OooOOOo() {
        return this.zzj;
    }

    public final boolean OooOOo() {
        return this.zzg;
    }

    public final String OooOOo0() {
        return this.zzi;
    }

    public final boolean OooOOoo() {
        // OooOOoo, OooOo0, OooOo00, OooOo0o and OooOo0O test bits 1, 2, 4, 8 and 16 of zze.
        return (this.zze & 1) != 0;
    }

    // Maps the stored value to its enum number; unknown values give 1.
    public final int OooOo() {
        int i;
        // Example: zzf 2 gives 3. A zzf of 7 falls to default, which sets i to 0, and the check
        // below then returns 1 instead.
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
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final boolean OooOo0() {
        return (this.zze & 2) != 0;
    }

    public final boolean OooOo00() {
        return (this.zze & 4) != 0;
    }

    public final boolean OooOo0O() {
        return (this.zze & 16) != 0;
    }

    public final boolean OooOo0o() {
        return (this.zze & 8) != 0;
    }

    static {
        OooooOo_2 actionDetails = new OooooOo_2();
        zza = actionDetails;
        o000O00_2.OooO0oo(OooooOo_2.class, actionDetails);
    }
}
