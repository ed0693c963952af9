/*
 * Maps each ConversationScreenPostbackStatus ordinal to a case number for switch statements:
 * FAILED to 1, SUCCESS to 2, LOADING to 3, and any other constant to 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class PostbackStatusSwitchMap {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenPostbackStatus;

    static {
        int[] statuses = new int[ConversationScreenPostbackStatus.values().length];
        // Each NoSuchFieldError is caught so a constant absent at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            statuses[ConversationScreenPostbackStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[ConversationScreenPostbackStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[ConversationScreenPostbackStatus.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenPostbackStatus = statuses;
    }
}
