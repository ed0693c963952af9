package com.zenreno.smart.sdk;

import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.DeviceBean2;

/** A device the add-device flow bound: its id and name, and the home it joined. */
public final class ECBindInfo {
    public final String deviceId;
    public final String name;
    public final long homeId;

    public ECBindInfo(DeviceBean2 device, long homeId) {
        this(device.getDuid(), device.getName(), homeId);
    }

    public ECBindInfo(DeviceBean device, long homeId) {
        this(device.getDuid(), device.getName(), homeId);
    }

    /** A Tuya device (the Tuya SDK's bean). */
    public ECBindInfo(com.tuya.smart.sdk.bean.DeviceBean device, long homeId) {
        this(device.devId, device.name, homeId);
    }

    private ECBindInfo(String deviceId, String name, long homeId) {
        this.deviceId = deviceId;
        this.name = name;
        this.homeId = homeId;
    }
}
