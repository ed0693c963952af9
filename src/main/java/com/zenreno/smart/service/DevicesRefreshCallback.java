package com.zenreno.smart.service;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.IHomeDetailCallback;

/**
 * Told when a job's device refresh (RRHomeViewModel.fetchAllDevices) is done; the refreshed list
 * reaches the screens through the device repository, so this only records the outcome.
 */
public final class DevicesRefreshCallback implements IHomeDetailCallback {
    private final int jobId;

    public DevicesRefreshCallback(int jobId) {
        this.jobId = jobId;
    }

    @Override
    public void onDetailReady() {
        GeneralUtils.logWarningIndexed(jobId, "设备已刷新 ", "JobService");
    }

    @Override
    public void onDetailChanged() {
        GeneralUtils.logWarningIndexed(jobId, "无当前家庭，未刷新设备 ", "JobService");
    }
}
