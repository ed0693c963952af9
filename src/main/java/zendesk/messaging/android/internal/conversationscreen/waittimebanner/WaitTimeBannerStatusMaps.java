/*
 * Each table is sized to its enum's value count at run time, so every ordinal has a slot, and any
 * constant left unassigned keeps 0. Each assignment sits in its own try, so a constant missing
 * from the loaded enum raises NoSuchFieldError that leaves only that slot at 0 rather than failing
 * class initialisation.
 */
package zendesk.messaging.android.internal.conversationscreen.waittimebanner;

import zendesk.lorlavex.android.model.ActivityData;
import zendesk.lorlavex.android.model.ConversationRoutingStatus;

// Ordinal lookup tables used by switches over routing status and activity data.
public abstract class WaitTimeBannerStatusMaps {
    /**
     * Indexed by ordinal: QUEUED gives 1, ASSIGNED 2, UNKNOWN 3, and any other status 0.
     */
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$ConversationRoutingStatus;
    /**
     * Indexed by ordinal: CONVERSATION_ROUTING_QUEUED gives 1, CONVERSATION_ROUTING_ASSIGNED 2,
     * CONVERSATION_ROUTING_CLEARED 3, and any other activity 0.
     */
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$ActivityData;

    static {
        int[] routingStatuses = new int[ConversationRoutingStatus.values().length];
        try {
            routingStatuses[ConversationRoutingStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routingStatuses[ConversationRoutingStatus.ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            routingStatuses[ConversationRoutingStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$ConversationRoutingStatus = routingStatuses;
        int[] activities = new int[ActivityData.values().length];
        try {
            activities[ActivityData.CONVERSATION_ROUTING_QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activities[ActivityData.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            activities[ActivityData.CONVERSATION_ROUTING_CLEARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$ActivityData = activities;
    }
}
