/*
 * Event pairing a device duid with an online flag; both are fixed at construction since no setters
 * exist.
 */
package com.zenreno.internal.android.event.model;

public class DeviceOnlineStatusEventModel {
    private String duid;

    private boolean online;

    public DeviceOnlineStatusEventModel(String duid, boolean online){
        this.duid = duid;
        this.online = online;
    }

    public String getDuid() {
        return duid;
    }

    public boolean isOnline() {
        return online;
    }
}
