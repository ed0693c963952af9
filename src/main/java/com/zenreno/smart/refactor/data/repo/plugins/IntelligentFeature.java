/*
 * Defines the intelligent FeatureResource, shared as the ASSISTANT constant.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class IntelligentFeature extends FeatureResource {
    public static final IntelligentFeature ASSISTANT = new IntelligentFeature("ASSISTANT", "feature_intelligent");

    public IntelligentFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every IntelligentFeature equals every other,
        // whatever strings built it, which the fixed hashCode below keeps consistent.
        if (!(obj instanceof IntelligentFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -999783502;
    }

    @Override
    public String toString() {
        return "Intelligent";
    }
}
