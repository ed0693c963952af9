/*
 * Maps MessageType ordinals to case numbers 1 to 10 for switch statements over MessageType. The
 * array has one slot per constant, and any unlisted ordinal stays 0. Each assignment sits in its
 * own try, so a constant missing at runtime raises NoSuchFieldError. That leaves its slot at 0
 * without skipping the rest.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.lorlavex.android.model.MessageType;

public abstract class MessageTypeOrdinalMap {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$MessageType;

    static {
        // Sizing by values().length makes every ordinal a valid index; for example, LOCATION's
        // slot holds 2 wherever LOCATION sits in the enum.
        int[] iArr = new int[MessageType.values().length];
        try {
            iArr[MessageType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.CAROUSEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.UNSUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.FILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.FILE_UPLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.FORM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.FORM_RESPONSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.IMAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$zendesk$lorlavex$android$model$MessageType = iArr;
    }
}
