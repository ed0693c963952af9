/*
 * Builds, once at class load, a lookup from a MessageType ordinal to a small case number, so a
 * switch over message types can branch on an int.
 */
package app.conversation.serializers;

import zendesk.lorlavex.android.model.MessageType;

public abstract class MessageTypeWhenMappings {
    // Maps MessageType ordinals to switch case numbers.
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$MessageType;

    static {
        // Every constant gets a slot, and unlisted types such as UNSUPPORTED keep 0; each try
        // means a constant missing at run time leaves only its own slot at 0.
        int[] mapping = new int[MessageType.values().length];
        try {
            mapping[MessageType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FORM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FORM_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.CAROUSEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$MessageType = mapping;
    }
}
