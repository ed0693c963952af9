/*
 * Event describing a device change in a home; mode is meant to be MODE_ADD, MODE_DEL or
 * MODE_UPDATE, but the constructor does not check it.
 */
package com.zenreno.internal.android.event.model;

public class DeviceUpdateEventModel {

    public static final int MODE_ADD = 0;
    public static final int MODE_DEL = 1;
    public static final int MODE_UPDATE = 2;

    private String homeId;
    public String duid;

    /**
     * Public and writable, like duid, while homeId can only be read.
     */
    public int mode;

    public DeviceUpdateEventModel(String homeId, String duid, int mode) {
        this.homeId = homeId;
        this.duid = duid;
        this.mode = mode;
    }

    public String getDuid() {
        return duid;
    }

    public String getHomeId() {
        return homeId;
    }

    public int getMode() {
        return mode;
    }
}
