/*
 * Builds a serializer for ConversationRoutingStatus by passing every enum entry and a default to
 * the RR3DMapRenderer superclass. One shared INSTANCE is created when the class loads.
 */
package app.conversation.serializers;

import serialization.date.RR3DMapRenderer;

import zendesk.lorlavex.android.model.ConversationRoutingStatus;

// Unknown values fall back to ConversationRoutingStatus.UNKNOWN.
public final class RoutingStatusSerializer extends RR3DMapRenderer {
    /**
     * The entries come from getEntries() in declaration order and are copied into an array.
     */
    public static final RoutingStatusSerializer INSTANCE = new RoutingStatusSerializer(ConversationRoutingStatus.getEntries()
            .toArray(new ConversationRoutingStatus[0]), ConversationRoutingStatus.UNKNOWN);

    public RoutingStatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
