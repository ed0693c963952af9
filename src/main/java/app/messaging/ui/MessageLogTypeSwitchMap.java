/*
 * Builds an array indexed by MessageLogType ordinal once, when the class loads. It gives 1 for
 * NewMessagesDivider, 2 for TimeStampDivider and 0 for every other constant.
 */
package app.messaging.ui;

import zendesk.messaging.android.internal.model.MessageLogType;

public abstract class MessageLogTypeSwitchMap {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$model$MessageLogType;

    static {
        // Sized from the enum present at runtime, so any other constants map to 0.
        int[] iArr = new int[MessageLogType.values().length];
        // A constant missing at runtime is skipped.
        try {
            iArr[MessageLogType.NewMessagesDivider.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageLogType.TimeStampDivider.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$zendesk$messaging$android$internal$model$MessageLogType = iArr;
    }
}
