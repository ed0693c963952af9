/*
 * Builds two lookup tables once, when the class loads, that turn a ConnectionStatus or
 * ConversationScreenStatus constant's ordinal into a small case number for switch statements.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.lorlavex.android.ConnectionStatus;

public abstract class o000O00O_2 {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$ConnectionStatus;
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenStatus;

    // Maps enum ordinals to switch case indices.
    static {
        int[] connectionStatusMap = new int[ConnectionStatus.values().length];
        try {
            // Each entry is set in its own try, so a constant that no longer exists at run time
            // only leaves its slot at 0; ordinals not listed here also read as 0.
            connectionStatusMap[ConnectionStatus.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStatusMap[ConnectionStatus.CONNECTING_REALTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectionStatusMap[ConnectionStatus.CONNECTED_REALTIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$ConnectionStatus = connectionStatusMap;
        // Only SUCCESS and FAILED get case numbers, and every other screen status maps to 0.
        int[] screenStatusMap = new int[ConversationScreenStatus.values().length];
        try {
            screenStatusMap[ConversationScreenStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenStatusMap[ConversationScreenStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenStatus = screenStatusMap;
    }
}
