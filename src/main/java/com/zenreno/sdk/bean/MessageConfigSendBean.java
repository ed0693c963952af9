/*
 * Carries a user's message preferences: five on/off switches for device notification, device
 * warning, share, system and marketing messages, plus a list of device ids whose messages are
 * blocked. Each switch is a plain getter and setter pair that defaults to false. The id list stays
 * null until its setter is first called.
 */
package com.zenreno.sdk.bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MessageConfigSendBean {

    /**
     * Stays null until setForbiddenDeviceDuids runs. After that, the same list instance is kept
     * and refilled, and the getter hands out that instance itself.
     */
    private List<String> forbiddenDeviceDuids;

    /**
     * 设备是否处理通知消息
     */
    private boolean deviceNotificationSwitch;

    /**
     * 设备是否处理警告消息
     */
    private boolean deviceWarningSwitch;

    /**
     * 是否接收分享消息
     */
    private boolean shareSwitch;

    /**
     * 是否接收系统消息
     */
    private boolean systemSwitch;

    /**
     * 是否接收营销消息
     */
    private boolean marketingSwitch;

    public List<String> getForbiddenDeviceDuids() {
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

    /**
     * Copies the given ids into this object's own list, creating the list on first use and
     * clearing it on later calls. Passing ["a","b"] and then ["c"] leaves only ["c"]. The argument
     * must not be null, since addAll throws on null.
     */
    public void setForbiddenDeviceDuids(List<String> forbiddenDeviceDuids) {
        if (this.forbiddenDeviceDuids == null) {
            this.forbiddenDeviceDuids = new ArrayList<>();
        }
        this.forbiddenDeviceDuids.clear();
        this.forbiddenDeviceDuids.addAll(forbiddenDeviceDuids);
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

    @NonNull
    @Override
    public String toString() {
        // Prints only the five switches and leaves the blocked id list out.
        return "MessageConfigBean{" +
                "deviceNotificationSwitch=" + deviceNotificationSwitch +
                ", deviceWarningSwitch=" + deviceWarningSwitch +
                ", shareSwitch=" + shareSwitch +
                ", systemSwitch=" + systemSwitch +
                ", marketingSwitch=" + marketingSwitch +
                '}';
    }
}
