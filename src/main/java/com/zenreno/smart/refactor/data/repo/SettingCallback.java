/*
 * Callback that, on success, stores a promotion flag derived from value: true exactly when value
 * is -1. Each constructor sets kind, but both branches write the same flag on success. Errors only
 * check that the message is not null.
 */
package com.zenreno.smart.refactor.data.repo;

import android.content.Context;

import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.utils.AppPreferences;

public final class SettingCallback implements ICommonCallback {
    public final int kind;
    public final Context context;
    public int value;

    public SettingCallback(Context context, int value, int kind) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override 
    public void onError2(int code, String message) {
        switch (this.kind) {
            case 1:
                message.getClass();
                return;
            default:
                message.getClass();
                return;
        }
    }

    @Override 
    public void onSuccess() {
        switch (this.kind) {
            case 1:
                // For example, value -1 stores true, and any other value, such as 0, stores false.
                boolean z = this.value == -1;
                AppPreferences.setPromotionStatus(this.context, z);
                return;
            default:
                boolean z2 = this.value == -1;
                AppPreferences.setPromotionStatus(this.context, z2);
                return;
        }
    }

    public SettingCallback(Context context, int i) {
        this.kind = 3;
        context.getClass();
        this.context = context;
        this.value = i;
    }

    /**
     * Defaults value to -1, so a later success stores true.
     */
    public SettingCallback(Context context) {
        this.kind = 0;
        this.context = context;
        this.value = -1;
    }
}
