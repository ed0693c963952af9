/*
 * Defines the message center FeatureResource, shared as the MESSAGE_CENTER constant.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class MessageCenterFeature extends FeatureResource {
    public static final MessageCenterFeature MESSAGE_CENTER = new MessageCenterFeature("MESSAGE_CENTER", "feature_message_center");

    public MessageCenterFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every MessageCenterFeature equals every other,
        // whatever strings built it, which the fixed hashCode below keeps consistent.
        if (!(obj instanceof MessageCenterFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 283453879;
    }

    @Override
    public String toString() {
        return "MessageCenter";
    }
}
