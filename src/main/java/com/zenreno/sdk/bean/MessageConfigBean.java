/*
 * Plain bean for the user's message notification settings: five on/off switches for system, share,
 * marketing, device warning and device notification messages, plus forbiddenDeviceDuids kept as
 * one string.
 */
package com.zenreno.sdk.bean;

import androidx.annotation.NonNull;

public class MessageConfigBean {
    /**
     * Primitive booleans, so every switch reads false until set.
     */
    private boolean systemSwitch;
    private boolean shareSwitch;
    private boolean marketingSwitch;
    private boolean deviceWarningSwitch;
    private boolean deviceNotificationSwitch;
    /**
     * Held as a single string rather than a list; this bean does no splitting or parsing of it.
     */
    private String forbiddenDeviceDuids;

    public String getForbiddenDeviceDuids() {
        return forbiddenDeviceDuids;
    }

    public boolean isDeviceNotificationSwitch() {
        return deviceNotificationSwitch;
    }

    public boolean isDeviceWarningSwitch() {
        return deviceWarningSwitch;
    }

    public boolean isMarketingSwitch() {
        return marketingSwitch;
    }

    public boolean isShareSwitch() {
        return shareSwitch;
    }

    public boolean isSystemSwitch() {
        return systemSwitch;
    }

    public void setDeviceNotificationSwitch(boolean deviceNotificationSwitch) {
        this.deviceNotificationSwitch = deviceNotificationSwitch;
    }

    public void setDeviceWarningSwitch(boolean deviceWarningSwitch) {
        this.deviceWarningSwitch = deviceWarningSwitch;
    }

    public void setForbiddenDeviceDuids(String forbiddenDeviceDuids) {
        this.forbiddenDeviceDuids = forbiddenDeviceDuids;
    }

    public void setMarketingSwitch(boolean marketingSwitch) {
        this.marketingSwitch = marketingSwitch;
    }

    public void setShareSwitch(boolean shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public void setSystemSwitch(boolean systemSwitch) {
        this.systemSwitch = systemSwitch;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists the five switches in an order different from the fields and leaves out
        // forbiddenDeviceDuids.
        return "MessageConfigBean{" +
                "deviceNotificationSwitch=" + deviceNotificationSwitch +
                ", deviceWarningSwitch=" + deviceWarningSwitch +
                ", shareSwitch=" + shareSwitch +
                ", systemSwitch=" + systemSwitch +
                ", marketingSwitch=" + marketingSwitch +
                '}';
    }
}
