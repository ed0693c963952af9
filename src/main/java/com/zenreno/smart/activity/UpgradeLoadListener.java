package com.zenreno.smart.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenreno.smart.adapter.UpgradeDeviceAdapter;

/** The firmware upgrade list's pull to refresh (checks again) and its rows' switches (pick a device for "upgrade all"). */
public final class UpgradeLoadListener implements OnRefreshListener, UpgradeDeviceAdapter.OnItemToggleListener {
    public final UpgradeActivity activity;

    public UpgradeLoadListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.presenter.checkUpgrade(activity.getIntent().getStringExtra("did"));
    }

    @Override
    public boolean onToggle(String did, boolean checked) {
        return activity.presenter.select(did, checked);
    }
}
