/*
 * Holds a message with a string, an OooooOo_2 sub-message, a list of Ooooo0o_2 entries, two ints,
 * four booleans and a bit field zze. OooOOOo returns an OoooOoO_2 obtained from the default
 * instance. The static setters write the string or one list element. The getters return values or
 * presence bits, and give a default sub-message in place of null.
 */
package com.google.android.gms.internal.measurement;

public final class OoooOoo_2 extends o000O00_2 implements zzlm {
    private static final OoooOoo_2 zza;
    private OooooOo_2 zzj;
    private zzkl zzh;
    private int zze;
    private boolean zzk;
    private boolean zzi;
    private boolean zzl;
    private boolean zzm;
    private int zzf;
    private String zzg = "";

    public static OoooOoO_2 OooOOOo() {
        return (OoooOoO_2) zza.OooOO0();
    }

    public static void OooOo0(OoooOoo_2 userEvent, String str) {
        // Setting the string also sets bit 2 of zze. OooOoO, OooOoOO and OooOoo0 test bits 8, 1
        // and 64, none of which this setter touches.
        userEvent.zze |= 2;
        userEvent.zzg = str;
    }

    public static void OooOo0O(OoooOoo_2 userEvent, int i, Ooooo0o_2 criterion) {
        zzkl zzklVar = userEvent.zzh;
        // As in the other messages, a list for which zzc() is false is replaced by the result of
        // o000O00_2.OooO0o before the indexed set.
        if (!zzklVar.zzc()) {
            userEvent.zzh = o000O00_2.OooO0o(zzklVar);
        }
        userEvent.zzh.set(i, criterion);
    }

    public final int OooOOO() {
        return this.zzh.size();
    }

    // Returns the initialized flag, schema info, a new instance, a builder or the default instance, by operation code.
    @Override
    public final Object OooOOO0(int method) {
        // Example: method 4 gives a new OoooOoo_2, and method 5 gives an OoooOoO_2 over zza.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new OoooOoo_2();
                }
                if (i == 4) {
                    return new OoooOoO_2(zza);
                }
                if (i != 5) {
                    return null;
                }
                return zza;
            }
            Object[] objArr = {"", "", "", "", Ooooo0o_2.class, "", "", "", "", ""};
            OoooOoo_2 userEvent = zza;
            return new o000Oo_2(userEvent, "", objArr);
        }
        return (byte) 1;
    }

    public final int OooOOOO() {
        return this.zzf;
    }

    public final OooooOo_2 OooOOo() {
        OooooOo_2 actionDetails = this.zzj;
        // Callers never get null here, because an unset zzj yields the default instance of
        // OooooOo_2.
        return actionDetails == null ? OooooOo_2.OooOOO() : actionDetails;
    }

    public final Ooooo0o_2 OooOOo0(int i) {
        return (Ooooo0o_2) this.zzh.get(i);
    }

    public final String OooOOoo() {
        return this.zzg;
    }

    public final boolean OooOo() {
        return this.zzl;
    }

    public final zzkl OooOo00() {
        return this.zzh;
    }

    public final boolean OooOo0o() {
        return this.zzk;
    }

    public final boolean OooOoO() {
        return (this.zze & 8) != 0;
    }

    public final boolean OooOoO0() {
        return this.zzm;
    }

    public final boolean OooOoOO() {
        return (this.zze & 1) != 0;
    }

    public final boolean OooOoo0() {
        return (this.zze & 64) != 0;
    }

    static {
        OoooOoo_2 userEvent = new OoooOoo_2();
        zza = userEvent;
        o000O00_2.OooO0oo(OoooOoo_2.class, userEvent);
    }

    public OoooOoo_2() {
        this.zzh = o000Oo0o_2.o00Ooo;
    }
}
