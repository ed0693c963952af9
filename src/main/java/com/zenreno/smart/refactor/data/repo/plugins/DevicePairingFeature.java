/*
 * Defines the device pairing FeatureResource, shared as the DEVICE_PAIRING constant.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class DevicePairingFeature extends FeatureResource {
    public static final DevicePairingFeature DEVICE_PAIRING = new DevicePairingFeature("DEVICE_PAIRING", "feature_device_pairing");

    public DevicePairingFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every DevicePairingFeature equals every other,
        // whatever strings built it, which the fixed hashCode below keeps consistent.
        if (!(obj instanceof DevicePairingFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 392736269;
    }

    @Override
    public String toString() {
        return "DevicePairing";
    }
}
