/*
 * Builds, once when the class loads, a table indexed by ActivityData ordinal that gives 1, 2 or 3
 * for the three routing constants and 0 for every other constant.
 */
package app.conversation.serializers;

import zendesk.lorlavex.android.model.ActivityData;

// Maps ActivityData ordinals to the case labels of switches over that enum.
public abstract class ActivityDataMapping {
    public static final int[] $SwitchMap$zendesk$lorlavex$android$model$ActivityData;

    static {
        // Sized from values() so every ordinal has a slot. Each store is wrapped so that a
        // constant absent at run time raises NoSuchFieldError and just leaves its slot at 0.
        int[] iArr = new int[ActivityData.values().length];
        try {
            iArr[ActivityData.CONVERSATION_ROUTING_QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ActivityData.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ActivityData.CONVERSATION_ROUTING_CLEARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$lorlavex$android$model$ActivityData = iArr;
    }
}
