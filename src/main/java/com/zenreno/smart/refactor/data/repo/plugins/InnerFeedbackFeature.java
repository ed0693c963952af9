/*
 * Defines the inner feedback FeatureResource, shared as the INNER_FEEDBACK constant.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class InnerFeedbackFeature extends FeatureResource {
    public static final InnerFeedbackFeature INNER_FEEDBACK = new InnerFeedbackFeature("INNER_FEEDBACK", "feature_inner_feedback");

    public InnerFeedbackFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every InnerFeedbackFeature equals every other,
        // whatever strings built it, which the fixed hashCode below keeps consistent.
        if (!(obj instanceof InnerFeedbackFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 101825142;
    }

    @Override
    public String toString() {
        return "InnerFeedback";
    }
}
