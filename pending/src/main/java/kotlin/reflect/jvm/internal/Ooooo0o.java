/*
 * Function0 with a mode fixed at construction: mode 0 builds a new OooooO0_2 around the owner on
 * every call, any other mode returns owner.OooOo0O().
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public final class Ooooo0o implements Function0 {
    public final OooooOO_2 OoooOoo;
    public final int OoooOoO;

    public Ooooo0o(OooooOO_2 owner, int i) {
        this.OoooOoO = i;
        this.OoooOoo = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.OoooOoO) {
            case 0:
                return new OooooO0_2(this.OoooOoo);
            default:
                return this.OoooOoo.OooOo0O();
        }
    }
}
