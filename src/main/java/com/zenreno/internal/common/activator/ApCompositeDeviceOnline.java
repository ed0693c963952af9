/*
 * Event that carries a DeviceComposite2. Its equality, hash and text form all come from that
 * composite alone, so two events over equal composites compare equal.
 */
package com.zenreno.internal.common.activator;

import com.zenreno.sdk.bean.DeviceComposite2;

/* Data */
public final class ApCompositeDeviceOnline extends ApEvent {
    public final DeviceComposite2 composite;

    public ApCompositeDeviceOnline(DeviceComposite2 composite2) {
        this.composite = composite2;
    }

    /**
     * Identity returns true at once; any object that is not an ApCompositeDeviceOnline, null
     * included, is unequal.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ApCompositeDeviceOnline)) {
                return false;
            }
            ApCompositeDeviceOnline apCompositeDeviceOnline = (ApCompositeDeviceOnline) obj;
            if (!this.composite.equals(apCompositeDeviceOnline.composite)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.composite.hashCode();
    }

    public final String toString() {
        return "APCompositeDeviceOnline(composite=" + this.composite + ")";
    }
}
