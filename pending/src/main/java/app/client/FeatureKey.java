/*
 * Value key joining a client key and a feature so the pair can serve in hash-based collections.
 * Equality and hashing both depend on exactly those two fields, and toString prints them with
 * labels.
 */
package app.client;

import com.zenreno.smart.react.MultiRoleCallbackHandler;

import java.util.Arrays;

import app.belvedor.Preconditions;
import app.gms.model.FeatureInfo2;

/**
 * Pairs a client key with a feature.
 */
public final class FeatureKey {
    public final ClientKey2 key;
    public final FeatureInfo2 feature;

    public FeatureKey(ClientKey2 key, FeatureInfo2 feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or non-FeatureKey argument gives false; otherwise both key and feature must match
        // through Preconditions.equal.
        if (obj != null) {
            if (obj instanceof FeatureKey) {
                FeatureKey other = (FeatureKey) obj;
                if (Preconditions.equal(this.key, other.key)
                        && Preconditions.equal(this.feature, other.feature)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a null key or feature still hashes, and equal
        // pairs give equal hashes as equals requires.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        MultiRoleCallbackHandler multiRoleCallbackHandler = new MultiRoleCallbackHandler(this);
        multiRoleCallbackHandler.add(this.key, "key");
        multiRoleCallbackHandler.add(this.feature, "feature");
        return multiRoleCallbackHandler.toString();
    }
}
