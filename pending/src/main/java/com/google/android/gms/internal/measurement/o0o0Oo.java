/*
 * Defines a message type with an int and seven string fields. The constructor sets every string to
 * an empty string, so none starts null. A default instance is made at class load and passed to
 * o.OooOO0. OooO0oo answers requests by kind with a new instance, an o00O00o0_2 over the default,
 * an oO0o0o description, the default, a lazily built parser, the byte 1, or null.
 */
package com.google.android.gms.internal.measurement;

public final class o0o0Oo extends o implements zzks {
    private static final o0o0Oo zzc;
    private static volatile zzld<o0o0Oo> zzd;
    // Fields are resolved by name through the message info, so their names must stay as they are
    private int zze;
    private String zzf;
    private String zzg;
    private String zzh;
    private String zzi;
    private String zzj;
    private String zzk;
    private String zzl;

    static {
        o0o0Oo defaultInstance = new o0o0Oo();
        zzc = defaultInstance;
        o.OooOO0(o0o0Oo.class, defaultInstance);
    }

    public o0o0Oo() {
        this.zzf = "";
        this.zzg = "";
        this.zzh = "";
        this.zzi = "";
        this.zzj = "";
        this.zzk = "";
        this.zzl = "";
    }

    @Override
    public final Object OooO0oo(final int i) {
        // i is 1-based, so out-of-range values throw ArrayIndexOutOfBoundsException. A table value
        // with no case falls out of the switch to the call below.
        switch (o00OOO0O_2.OooO00o[i - 1]) {
            case 1:
                return new o0o0Oo();
            case 2:
                return new o00O00o0_2(o0o0Oo.zzc);
            case 3:
                final Object[] os = { "", "", "", "", "", "", "", "" };
                final o0o0Oo defaultInstance = o0o0Oo.zzc;
                return new oO0o0o(defaultInstance, "", os);
            case 4:
                return o0o0Oo.zzc;
            case 5:
                // Both return statements hand back the same parser; the one inside the if just
                // returns early after the locked check.
                zzld<o0o0Oo> parser = o0o0Oo.zzd;
                if (parser == null) {
                    synchronized (o0o0Oo.class) {
                        parser = o0o0Oo.zzd;
                        if (parser == null) {
                            final zzld<o0o0Oo> parser2 = new o0OOO0_2(8);
                            parser = parser2;
                            o0o0Oo.zzd = parser2;
                        }
                    }
                    return parser;
                }
                return parser;
            case 6:
                return (byte)1;
            case 7:
                return null;
        }
        com.google.firebase.sessions.OooOOOO_2.OooO00o();
        return null;
    }
}
