/*
 * Callback for InboxCheckActivity. Kinds 0 and 1 open HomeActivity with the extra
 * goto_msg_activity or goto_msg_system set to "ignore". Any other kind shows or hides a loading
 * dialog based on a Boolean argument.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.content.Intent;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.refactor.ui.BaseActivity;
import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InboxCheckCallback implements Function1 {
    public final int kind;
    public final InboxCheckActivity activity;

    public InboxCheckCallback(InboxCheckActivity inboxCheckActivity, int i) {
        this.kind = i;
        this.activity = inboxCheckActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                baseActivity.startActivity(new Intent(baseActivity, HomeActivity.class)
                        .putExtra("goto_msg_activity", "ignore"));
                return unit;
            case 1:
                baseActivity.startActivity(new Intent(baseActivity, HomeActivity.class)
                        .putExtra("goto_msg_system", "ignore"));
                return unit;
            default:
                // Unboxing needs a non-null Boolean argument: null throws NullPointerException and
                // any other type throws ClassCastException.
                boolean showLoading = (Boolean) obj;
                if (showLoading) {
                    AppUiUtils.showLoadingDialog(baseActivity, new ActivityCancelListener(baseActivity, 1));
                } else if (AppUiUtils.isDialogShowing()) {
                    AppUiUtils.dismissDialog();
                }
                return unit;
        }
    }
}
