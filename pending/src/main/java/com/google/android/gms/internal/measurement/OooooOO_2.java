/*
 * Checks whether an int is an accepted enum number, with one shared instance per range held in the
 * five static fields. The type code chosen at construction selects the range that zza applies. The
 * instances OooO0O0 and OooO0OO appear in the schema arrays of OooooOo_2 and OoooooO_2.
 */
package com.google.android.gms.internal.measurement;

public final class OooooOO_2 implements zzki {
    public static final OooooOO_2 OooO0O0;
    public static final OooooOO_2 OooO0OO;
    public static final OooooOO_2 OooO0Oo;
    public static final OooooOO_2 OooO0o0;
    public static final OooooOO_2 OooO0o;
    public final int OooO00o;

    public OooooOO_2(int type) {
        this.OooO00o = type;
    }

    // Tells whether the number is a known value of the enum this instance checks.
    @Override
    public final boolean zza(int number) {
        // Type 0 accepts 0 to 4, type 1 accepts 0 to 6, type 2 accepts 0 to 5, type 3 accepts only
        // 1 and 2, and any other type accepts 0 to 4. So, for example, type 3 rejects 0.
        switch (this.OooO00o) {
            case 0:
                if (number != 0 && number != 1 && number != 2 && number != 3 && number != 4) {
                    return false;
                }
                return true;
            case 1:
                switch (number) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            case 2:
                if (number != 0 && number != 1 && number != 2 && number != 3 && number != 4 && number != 5) {
                    return false;
                }
                return true;
            case 3:
                if (number == 1 || number == 2) {
                    return true;
                }
                return false;
            default:
                if (number != 0 && number != 1 && number != 2 && number != 3 && number != 4) {
                    return false;
                }
                return true;
        }
    }

    static {
        // Each field holds the checker for the type code it is built with, 0 through 4.
        OooO0O0 = new OooooOO_2(0);
        OooO0OO = new OooooOO_2(1);
        OooO0Oo = new OooooOO_2(2);
        OooO0o0 = new OooooOO_2(3);
        OooO0o = new OooooOO_2(4);
    }
}
