/*
 * Handles the upgrade screen's buttons. Kind 0 upgrades every device the presenter has selected.
 * Any other kind stops the pull-to-refresh indicator, shows loading and checks again for the "did"
 * extra, which is null when the intent lacks it.
 */
package com.zenreno.smart.activity;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The firmware upgrade list's buttons: kind 0 upgrades every picked device, 1 checks again. */
public final class UpgradeClickListener implements Function1<View, Unit> {
    public final UpgradeActivity activity;
    public final int kind;

    public UpgradeClickListener(UpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        switch (kind) {
            case 0:
                activity.presenter.upgradeAll();
                break;
            default:
                activity.setRefreshing(false);
                activity.showLoading();
                activity.presenter.checkUpgrade(activity.getIntent().getStringExtra("did"));
                break;
        }
        // Function1 needs a return value, so the listener returns Unit.
        return Unit.INSTANCE;
    }
}
