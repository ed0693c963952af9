/*
 * Factory that, for switch id 0, forwards get to its provider field and throws
 * IllegalArgumentException for any other id.
 */
package dagger.internal;

import checks.Failures;

public final class OooO00o_2 implements Factory {
    public final int OooO00o;
    /**
     * Not final, so it can be assigned after the no-argument constructor, which leaves it null.
     */
    public Provider OooO0O0;

    public OooO00o_2() {
        this.OooO00o = 0;
    }

    public OooO00o_2(Provider provider, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = provider;
    }

    public OooO00o_2(Object ignored, Provider provider, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = provider;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0: {
                Provider provider = this.OooO0O0;
                if (provider != null) {
                    return provider.get();
                }
                // An unset provider is reported through Failures.fail, and if that call returns,
                // get returns null.
                Failures.fail("delegate provider is not set");
                return null;
            }
        }
        // The other switch ids were the SDK's bindings (see pending/.../OooO00o_2.library.java).
        throw new IllegalArgumentException("unknown switch id " + this.OooO00o);
    }

}
