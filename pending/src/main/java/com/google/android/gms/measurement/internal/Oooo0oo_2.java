package com.google.android.gms.measurement.internal;

/**
 * A base class for components that must be set up once before use. The constructor adds one to a
 * counter on the shared context. OooO runs the setup, and OooO0oo throws if OooO0O0 has not been
 * set.
 */
public abstract class Oooo0oo_2 extends OooOo_2 {
    public boolean OooO0O0;

    public Oooo0oo_2(Ooooo0o_2 appContext) {
        super(appContext);
        this.OooO00o.OooOooo++;
    }

    public final void OooO0oo() {
        if (!this.OooO0O0) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean OooOO0();

    public final void OooO() {
        if (this.OooO0O0) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false return from the subclass hook leads to calling OooO0o0 on the context and
        // setting the flag. After a true return the flag stays unset, so OooO0oo keeps throwing
        // unless something else sets OooO0O0.
        if (!OooOO0()) {
            this.OooO00o.OooO0o0();
            this.OooO0O0 = true;
        }
    }
}
