/*
 * Provider that memoizes its delegate's result, with the OooO0OO sentinel marking that no value
 * has been stored yet.
 */
package dagger.internal;

import com.zenreno.smart.ComponentBindingProvider;

public final class OooO_2 implements Provider {
    public static final Object OooO0OO = new Object();

    public volatile ComponentBindingProvider OooO00o;
    public volatile Object OooO0O0;

    public static Provider OooO00o(ComponentBindingProvider delegate) {
        OooO_2 obj = new OooO_2();
        obj.OooO0O0 = OooO0OO;
        obj.OooO00o = delegate;
        return obj;
    }

    // Obtains the value from the delegate on first access, then releases the delegate
    @Override
    public final Object get() {
        Object dcl = this.OooO0O0;
        if (dcl == OooO0OO) {
            ComponentBindingProvider provider = this.OooO00o;
            // A null delegate means another call already stored the value and cleared it, since
            // the value is written before the delegate is cleared, so the field is re-read.
            if (provider == null) return this.OooO0O0;
            dcl = provider.get();
            this.OooO0O0 = dcl;
            this.OooO00o = null;
        }
        return dcl;
    }
}
