/*
 * Builds a table once, at class load, that maps each LoadMoreStatus ordinal to a switch case
 * number: LOADING 1, FAILED 2, NONE 3, and 0 for any other constant.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.messaging.android.internal.model.LoadMoreStatus;

public abstract class o000O0Oo_2 {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus;

    // Maps enum ordinals to switch case indices.
    static {
        int[] loadMoreStatusMap = new int[LoadMoreStatus.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so its slot
        // stays 0.
        try {
            loadMoreStatusMap[LoadMoreStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadMoreStatusMap[LoadMoreStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadMoreStatusMap[LoadMoreStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus = loadMoreStatusMap;
    }
}
