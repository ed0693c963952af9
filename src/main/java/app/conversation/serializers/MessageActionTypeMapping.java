/*
 * Builds, once when the class loads, a table indexed by MessageActionType ordinal. BUY through
 * WEBVIEW map to 1 through 7 in the order written, and any other constant maps to 0.
 */
package app.conversation.serializers;

import zendesk.lorlavex.android.model.MessageActionType;

// Maps MessageActionType ordinals to the case labels of switches over that enum.
public abstract class MessageActionTypeMapping {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$MessageActionType;

    static {
        // One slot per constant from values(). Each store catches NoSuchFieldError so that a
        // constant missing at run time leaves its slot 0 instead of failing class loading. For
        // example, REPLY's slot gets 5 whatever its ordinal is.
        int[] iArr = new int[MessageActionType.values().length];
        try {
            iArr[MessageActionType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.LOCATION_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.POSTBACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.REPLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.SHARE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MessageActionType.WEBVIEW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$MessageActionType = iArr;
    }
}
