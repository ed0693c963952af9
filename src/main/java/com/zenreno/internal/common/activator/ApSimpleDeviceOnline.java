/*
 * Event carrying the DeviceBean2 for a device. equals and hashCode defer to the bean's own
 * methods, so two events match when their beans do. A null deviceBean makes hashCode throw, and
 * equals too unless an event is compared with itself.
 */
package com.zenreno.internal.common.activator;

import com.zenreno.sdk.bean.DeviceBean2;

public final class ApSimpleDeviceOnline extends ApEvent {

    public final DeviceBean2 deviceBean;

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ApSimpleDeviceOnline)) return false;

        ApSimpleDeviceOnline that = (ApSimpleDeviceOnline) obj;
        return deviceBean.equals(that.deviceBean);
    }

    public final int hashCode() {
        return deviceBean.hashCode();
    }

    public final String toString() {
        return "APSimpleDeviceOnline(deviceBean=" + deviceBean + ")";
    }

    public ApSimpleDeviceOnline(DeviceBean2 deviceBean) {
        this.deviceBean = deviceBean;
    }
}
