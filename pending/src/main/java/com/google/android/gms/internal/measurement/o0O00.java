/*
 * Defines a message type holding an int, a second int that starts at 1 and a zzjq of o0_2. The
 * class builds one default instance when it loads and passes it to o.OooOO0. OooO0oo then returns,
 * by requested kind, a new instance, an o00O00o0_2 over the default, an oO0o0o description, the
 * default itself, a lazily made parser, or a constant.
 */
package com.google.android.gms.internal.measurement;

public final class o0O00 extends o implements zzks {
    private static final o0O00 zzc;
    private static volatile zzld<o0O00> zzd;
    // Fields are resolved by name through the message info, so their names must stay as they are
    private int zze;
    private int zzf;
    private zzjq<o0_2> zzg;

    static {
        o0O00 defaultInstance = new o0O00();
        zzc = defaultInstance;
        o.OooOO0(o0O00.class, defaultInstance);
    }

    public o0O00() {
        this.zzf = 1;
        this.zzg = oO0OoOO0.o00O0O;
    }

    @Override
    public final Object OooO0oo(final int i) {
        // The argument is 1-based because it indexes o00OOO0O_2.OooO00o at i - 1. So 0, or a value
        // past the table's length, throws ArrayIndexOutOfBoundsException before any case runs.
        switch (o00OOO0O_2.OooO00o[i - 1]) {
            case 1:
                return new o0O00();
            case 2:
                return new o00O00o0_2(o0O00.zzc);
            case 3:
                final Object[] os = { "", "", zzfn$zzk$zzb.zzb(), "", o0_2.class };
                final o0O00 defaultInstance = o0O00.zzc;
                return new oO0o0o(defaultInstance, "", os);
            case 4:
                return o0O00.zzc;
            case 5: {
                // Double-checked creation: the volatile read skips the lock once zzd is set. The
                // re-read under the class lock means only one o0OOO0_2 is stored, even when
                // threads race.
                zzld<o0O00> parser = o0O00.zzd;
                if (parser == null) {
                    synchronized (o0O00.class) {
                        parser = o0O00.zzd;
                        if (parser == null) {
                            final zzld<o0O00> parser2 = new o0OOO0_2(8);
                            parser = parser2;
                            zzd = parser2;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // A table value with no case lands here. Null is returned only if the call comes
                // back normally.
                com.google.firebase.sessions.OooOOOO_2.OooO00o();
                return null;
        }
    }
}
