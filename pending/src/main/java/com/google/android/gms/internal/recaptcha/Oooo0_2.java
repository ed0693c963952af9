/*
 * A zzjc function whose one apply method runs one of two operations, picked by the mode field that
 * each constructor fixes. Mode 0 passes the handle's two fields, the label and
 * "RecaptchaOPExecute" to the owner's OooO0Oo and then returns the input's OooOOO0(). Mode 1
 * passes the label, the tag, a response field and "RecaptchaLTManager" to the source's o00o0O. It
 * then builds an o0000_2 message from four response values and one value supplied by the source.
 */
package com.google.android.gms.internal.recaptcha;

public final class Oooo0_2 implements zzjc {
    // Selects which of the two operations this function performs (0 or 1).
    public final int OooO00o;
    /**
     * Holds the owner in mode 0 and the source in mode 1, so its cast depends on the mode.
     */
    public final Object OooO0OO;
    public final String OooO0O0;
    public final Object OooO0Oo;

    /**
     * Mode 1 constructor, whose payload is the String tag read back in the default branch.
     */
    public Oooo0_2(OooOo_2 source, String label, String payload) {
        this.OooO00o = 1;
        this.OooO0OO = source;
        this.OooO0O0 = label;
        this.OooO0Oo = payload;
    }

    @Override // com.google.android.gms.internal.recaptcha.zzjc
    public final Object OooO00o(Object obj) {
        int i = this.OooO00o;
        String label = this.OooO0O0;
        Object payload = this.OooO0Oo;
        Object target = this.OooO0OO;
        // Any mode other than 0 takes the default branch, though the two constructors only set 0
        // or 1.
        switch (i) {
            case 0:
                o00Oo0_2 owner = (o00Oo0_2) target;
                com.google.android.gms.recaptcha.OooO0o_2 handle = (com.google.android.gms.recaptcha.OooO0o_2) payload;
                O0O0 input = (O0O0) obj;
                String str = handle.o00O0O;
                owner.OooO0Oo.OooO0O0(str, handle.o00Oo0, label, "RecaptchaOPExecute");
                return input.OooOOO0();
            default:
                OooOo_2 source = (OooOo_2) target;
                String tag = (String) payload;
                oOOOoo00 response = (oOOOoo00) obj;
                ((o00OOO00_2) source.o00o0O).OooO0O0(label, tag, response.OooOOo0(), "RecaptchaLTManager");
                String text = response.OooOOOO();
                zzro proto = response.OooOOoo();
                oO0O0O0o info = response.OooOo00();
                O0OO00 data = response.OooOOO0();
                // This value comes from the source's o00Ooo supplier, not from the response,
                // unlike the other four fields set below.
                oOO0O0O0 provided = ((zzcs) source.o00Ooo).zza();
                // Each setter first copies the message if the builder is still shared.
                oO0O00O builder = o0000_2.OooOO0O();
                if (builder.o00Ooo) {
                    builder.OooOO0();
                    builder.o00Ooo = false;
                }
                o0000_2.OooOoO0((o0000_2) builder.o00Oo0, text);
                if (builder.o00Ooo) {
                    builder.OooOO0();
                    builder.o00Ooo = false;
                }
                o0000_2.OooOo0O((o0000_2) builder.o00Oo0, proto);
                if (builder.o00Ooo) {
                    builder.OooOO0();
                    builder.o00Ooo = false;
                }
                o0000_2.OooOoO((o0000_2) builder.o00Oo0, provided);
                if (builder.o00Ooo) {
                    builder.OooOO0();
                    builder.o00Ooo = false;
                }
                o0000_2.OooOo0o((o0000_2) builder.o00Oo0, info);
                if (builder.o00Ooo) {
                    builder.OooOO0();
                    builder.o00Ooo = false;
                }
                o0000_2.OooOo((o0000_2) builder.o00Oo0, data);
                // The built result is cast to o0000_2, the same type as the message the setters
                // wrote into.
                return (o0000_2) builder.OooO0oO();
        }
    }

    /**
     * Mode 0 constructor: the argument order differs from mode 1, and the handle goes into OooO0Oo
     * while the label goes into OooO0O0.
     */
    public Oooo0_2(o00Oo0_2 owner, com.google.android.gms.recaptcha.OooO0o_2 handle, String label) {
        this.OooO00o = 0;
        this.OooO0OO = owner;
        this.OooO0Oo = handle;
        this.OooO0O0 = label;
    }
}
