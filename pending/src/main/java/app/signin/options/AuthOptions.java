/*
 * Immutable options for the sign-in API. They hold an offline-access flag and a server client id,
 * copied from a MultiModeDispatcher's primary and secondary values. DEFAULT is built from a
 * dispatcher whose primary was set to false beforehand.
 */
package app.signin.options;

import com.google.android.gms.common.api.Api$ApiOptions;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import java.util.Arrays;

import app.belvedor.Preconditions;

public final class AuthOptions implements Api$ApiOptions.Optional {
    public static final AuthOptions DEFAULT;
    public final boolean offlineAccess;
    public final String serverClientId;

    static {
        MultiModeDispatcher builder = new MultiModeDispatcher(7, false);
        builder.primary = Boolean.FALSE;
        DEFAULT = new AuthOptions(builder);
    }

    public AuthOptions(MultiModeDispatcher builder) {
        // Unboxing a null primary throws NullPointerException, so primary must hold a Boolean
        // before construction.
        offlineAccess = (Boolean) builder.primary;
        serverClientId = (String) builder.secondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions other = (AuthOptions) obj;
        // Two options are equal when both the flag and the server client id match; the same fields
        // feed hashCode.
        return Preconditions.equal(null, null) && offlineAccess == other.offlineAccess
                && Preconditions.equal(serverClientId, other.serverClientId);
    }

    @Override
    public final int hashCode() {
        // The hash array holds a constant null slot plus the boxed flag and the id, so equal
        // options always get equal hashes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(offlineAccess), serverClientId});
    }
}
