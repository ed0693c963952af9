/*
 * Builds lookup tables that turn ConnectionStatus and ConversationScreenStatus constants into
 * small case numbers for switch statements. Each table is indexed by ordinal and sized to the
 * enum's constant count at runtime. Any constant not listed keeps 0, for example:
 * CONNECTED_REALTIME's slot holds 3.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.lorlavex.android.ConnectionStatus;

public abstract class ConversationScreenMappings {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$ConnectionStatus;
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenStatus;

    static {
        int[] connectionStatuses = new int[ConnectionStatus.values().length];
        // NoSuchFieldError is caught so that a constant missing at runtime only leaves its slot at
        // 0 and does not stop the class from loading.
        try {
            connectionStatuses[ConnectionStatus.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStatuses[ConnectionStatus.CONNECTING_REALTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStatuses[ConnectionStatus.CONNECTED_REALTIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$ConnectionStatus = connectionStatuses;
        int[] screenStatuses = new int[ConversationScreenStatus.values().length];
        try {
            screenStatuses[ConversationScreenStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenStatuses[ConversationScreenStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenStatus = screenStatuses;
    }
}
