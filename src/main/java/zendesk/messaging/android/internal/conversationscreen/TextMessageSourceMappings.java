/*
 * Lookup table from TextMessageSource ordinal to a switch case number: INPUT_FIELD maps to 1,
 * QUICK_REPLY to 2, and every other constant stays 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

public abstract class TextMessageSourceMappings {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenAction$SendTextMessage$TextMessageSource;

    static {
        int[] is = new int[ConversationScreenAction$SendTextMessage$TextMessageSource.values().length];
        // Each entry sits in its own try block, so a constant missing at runtime leaves its slot
        // at 0 without stopping the rest.
        try {
            is[ConversationScreenAction$SendTextMessage$TextMessageSource.INPUT_FIELD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConversationScreenAction$SendTextMessage$TextMessageSource.QUICK_REPLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$conversationscreen$ConversationScreenAction$SendTextMessage$TextMessageSource = is;
    }
}
