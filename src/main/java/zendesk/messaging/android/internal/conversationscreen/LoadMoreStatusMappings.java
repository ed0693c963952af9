/*
 * Maps each LoadMoreStatus constant to a switch case number by ordinal: LOADING to 1, FAILED to 2
 * and NONE to 3, while any other constant stays 0. A constant missing at runtime raises
 * NoSuchFieldError, which is caught so that its slot stays 0.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.messaging.android.internal.model.LoadMoreStatus;

public abstract class LoadMoreStatusMappings {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus;

    static {
        int[] statuses = new int[LoadMoreStatus.values().length];
        try {
            statuses[LoadMoreStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[LoadMoreStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[LoadMoreStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus = statuses;
    }
}
