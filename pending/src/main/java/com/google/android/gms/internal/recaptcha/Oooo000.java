/*
 * Implements zzjc as a two-way function whose branch is fixed by the int each constructor sets.
 * Mode 0 holds a client, execute parameters and a string; applying it logs an event through the
 * client with two strings from the parameters and the stored string, then returns OooOOOo() of the
 * input. Mode 1 holds a session and two strings; applying it logs through the session, then fills
 * a builder with four values from the input context plus one from the session's supplier and
 * returns the built o0000Ooo.
 */
package com.google.android.gms.internal.recaptcha;

public final class Oooo000 implements zzjc {
    /**
     * Set to 0 or 1 by the constructors; 0 takes case 0 and 1 falls to the default branch.
     */
    public final int OooO00o;
    /**
     * Holds the client in mode 0 and the session in mode 1, cast back in the matching branch.
     */
    public final Object OooO0OO;
    public final String OooO0O0;
    public final Object OooO0Oo;

    @Override
    public final Object OooO00o(Object obj) {
        switch (this.OooO00o) {
            case 0:
                o00O0O_2 recaptchaClient = ((o00O0O_2) this.OooO0OO);
                String str = ((com.google.android.gms.recaptcha.OooO0o_2) this.OooO0Oo).OooooO0;
                String str2 = ((com.google.android.gms.recaptcha.OooO0o_2) this.OooO0Oo).OooooOO;
                O0OO00 executeResult = (O0OO00) obj;
                String str3 = this.OooO0O0;
                recaptchaClient.OooO0Oo.OooO0O0(str, str2, str3, "RecaptchaOPExecute");
                return executeResult.OooOOOo();
            default:
                OooOo_2 recaptchaSession = (OooOo_2) this.OooO0OO;
                oOOOOo0O context = (oOOOOo0O) obj;
                ((o00OOO0_2) recaptchaSession.Oooooo0).OooO0O0(this.OooO0O0, (String) this.OooO0Oo, context.OooOOo(), "RecaptchaLTManager");
                String str4 = context.OooOOo0();
                zzro clientInfo = context.OooOOoo();
                oOo0oooO deviceProfile = context.OooOo00();
                Oo0000 authInfo = context.OooOOOo();
                oOO0O0O supplied = ((zzcs) recaptchaSession.OooooOo).zza();
                // Builds the request from the context values
                oO0O00o0 builder = o0000Ooo.OooOOO();
                // If the builder flag is set, OooO0o0() runs and the flag is cleared before
                // writing into builder.OooooOO; the same guard comes before every setter.
                if (builder.OooooOo) {
                    builder.OooO0o0();
                    builder.OooooOo = false;
                }
                o0000Ooo.OooOoO0((o0000Ooo) builder.OooooOO, str4);
                if (builder.OooooOo) {
                    builder.OooO0o0();
                    builder.OooooOo = false;
                }
                o0000Ooo.OooOo0O((o0000Ooo) builder.OooooOO, clientInfo);
                if (builder.OooooOo) {
                    builder.OooO0o0();
                    builder.OooooOo = false;
                }
                o0000Ooo.OooOoO((o0000Ooo) builder.OooooOO, supplied);
                if (builder.OooooOo) {
                    builder.OooO0o0();
                    builder.OooooOo = false;
                }
                o0000Ooo.OooOo0o((o0000Ooo) builder.OooooOO, deviceProfile);
                if (builder.OooooOo) {
                    builder.OooO0o0();
                    builder.OooooOo = false;
                }
                o0000Ooo.OooOo((o0000Ooo) builder.OooooOO, authInfo);
                return (o0000Ooo) builder.OooO0OO();
        }
    }

    public Oooo000(o00O0O_2 recaptchaClient, com.google.android.gms.recaptcha.OooO0o_2 executeParams, String str) {
        this.OooO00o = 0;
        this.OooO0OO = recaptchaClient;
        this.OooO0Oo = executeParams;
        this.OooO0O0 = str;
    }

    public Oooo000(OooOo_2 recaptchaSession, String str, String str2) {
        this.OooO00o = 1;
        this.OooO0OO = recaptchaSession;
        this.OooO0O0 = str;
        this.OooO0Oo = str2;
    }
}
