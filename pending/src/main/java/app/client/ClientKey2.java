/*
 * Value key built from a client, its options and a scope. Two keys are equal exactly when all
 * three fields match by Preconditions.objectsEqual, and the hash is taken once from the same three
 * fields.
 */
package app.client;

import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.OooO0O0_2;

import java.util.Arrays;

import app.belvedor.Preconditions;

public final class ClientKey2 {
    public final int hash;
    public final OooO0O0_2 client;
    public final Api$ApiOptions.NotRequiredOptions options;
    public final String scope;

    public ClientKey2(OooO0O0_2 client, Api$ApiOptions.NotRequiredOptions notRequiredOptions, String scope) {
        this.client = client;
        this.options = notRequiredOptions;
        this.scope = scope;
        // Computed once from final fields, so it stays valid for the key's lifetime. It agrees
        // with equals as long as each field's own hashCode agrees with its equality.
        this.hash = Arrays.hashCode(new Object[]{client, notRequiredOptions, scope});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof ClientKey2)) {
            return false;
        }
        ClientKey2 key2 = (ClientKey2) object;
        return Preconditions.objectsEqual(this.client, key2.client) && Preconditions.objectsEqual(this.options, key2.options) && Preconditions.objectsEqual(this.scope, key2.scope);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
