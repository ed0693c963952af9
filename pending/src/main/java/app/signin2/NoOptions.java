/*
 * A singleton Api.ApiOptions.Optional with no settings. equals accepts the same object, or another
 * NoOptions when each Preconditions.equal(null, null) check holds.
 */
package app.signin2;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

import app.belvedor.Preconditions;

public final class NoOptions implements Api.ApiOptions.Optional {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            return o instanceof NoOptions && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes from a fixed nine-entry array, so every instance hashes alike, as equals
        // needs.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE,
                Boolean.FALSE, null, null, null, null});
    }
}
