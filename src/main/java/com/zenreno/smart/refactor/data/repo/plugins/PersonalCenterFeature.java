/*
 * Defines the personal center FeatureResource, shared as the PERSONAL_CENTER constant.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class PersonalCenterFeature extends FeatureResource {
    public static final PersonalCenterFeature PERSONAL_CENTER = new PersonalCenterFeature("PERSONAL_CENTER", "feature_personal_center");

    public PersonalCenterFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every PersonalCenterFeature equals every other,
        // whatever strings built it, which the fixed hashCode below keeps consistent.
        if (!(obj instanceof PersonalCenterFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1302352998;
    }

    @Override
    public String toString() {
        return "PersonalCenter";
    }
}
