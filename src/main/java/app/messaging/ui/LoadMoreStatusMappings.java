/*
 * Builds a table from each LoadMoreStatus ordinal to a small case number: LOADING is 1, FAILED is
 * 2 and NONE is 3.
 */
package app.messaging.ui;

import zendesk.messaging.android.internal.model.LoadMoreStatus;

public abstract class LoadMoreStatusMappings {
    public static final int[] $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus;

    static {
        // The array has one slot per enum value, so any constant not set below keeps 0. Each entry
        // has its own try, so a constant that is missing at run time leaves only its own slot at
        // 0.
        int[] mapping = new int[LoadMoreStatus.values().length];
        try {
            mapping[LoadMoreStatus.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadMoreStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadMoreStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$zendesk$messaging$android$internal$model$LoadMoreStatus = mapping;
    }
}
