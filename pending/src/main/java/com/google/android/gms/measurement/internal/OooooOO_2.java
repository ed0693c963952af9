/*
 * Runs one action against the owner's service for one metadata object, with the kind field
 * choosing the action. Every action starts by calling OooO0o0 on the service. Kind 0 passes the
 * metadata to OooOOo0, and any kind above 2 passes it to OooOOO. Kinds 1 and 2 first call OooO0oO
 * on the service's OooO00o() value and on the service itself, then require a non-empty package
 * name. Kind 1 hands the metadata to Oooo0O0. Kind 2 stores a new consent for the package.
 */
package com.google.android.gms.measurement.internal;

import common.Checks;

public final class OooooOO_2 implements Runnable {
    public final int ooOO;
    public final Oooooo_2 o00Oo0;
    public final o0000o0_2 o00O0O;

    public OooooOO_2(Oooooo_2 owner, o0000o0_2 metadata, int kind) {
        this.ooOO = kind;
        this.o00Oo0 = owner;
        this.o00O0O = metadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.ooOO) {
            case 0:
                this.o00Oo0.OooO0oO_2.OooO0o0();
                this.o00Oo0.OooO0oO_2.OooOOo0(this.o00O0O);
                return;
            case 1: {
                this.o00Oo0.OooO0oO_2.OooO0o0();
                o0000OOO_2 service = this.o00Oo0.OooO0oO_2;
                service.OooO00o().OooO0oO();
                service.OooO0oO();
                // Runs before the service is called with the metadata, so an empty package name
                // stops kind 1 here.
                Checks.checkNotEmpty(this.o00O0O.ooOO);
                service.Oooo0O0(this.o00O0O);
                return;
            }
            case 2: {
                this.o00Oo0.OooO0oO_2.OooO0o0();
                o0000OOO_2 service = this.o00Oo0.OooO0oO_2;
                service.OooO00o().OooO0oO();
                service.OooO0oO();
                Checks.checkNotEmpty(this.o00O0O.ooOO);
                OooO0oO consent = OooO0oO.OooO0O0(this.o00O0O.o00000);
                String packageName = this.o00O0O.ooOO;
                // Read before OooOOoo stores the new value, so the comparison below sees the
                // consent that was in place before this run.
                OooO0oO previousConsent = service.Oooo0o0(packageName);
                service.OooO0O0().OooOOO.OooO0OO("Setting consent, package, consent", packageName, consent);
                service.OooOOoo(packageName, consent);
                // Checks every key present in the new consent's map against the previous consent;
                // only a true result forwards the metadata to OooOOo0.
                if (consent.OooO0oO(previousConsent, (zzah[]) consent.OooO00o.keySet().toArray(new zzah[0]))) {
                    service.OooOOo0(this.o00O0O);
                    return;
                }
                return;
            }
            default:
                this.o00Oo0.OooO0oO_2.OooO0o0();
                this.o00Oo0.OooO0oO_2.OooOOO(this.o00O0O);
                return;
        }
    }
}
