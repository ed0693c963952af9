/*
 * Event that carries one DeviceComposite2 reported as available. Equality compares only the
 * composite through a helper, and the hash comes from the composite alone, so two events holding
 * equal composites should match as map keys or set members.
 */
package com.zenreno.internal.common.activator;

import com.zenreno.sdk.bean.DeviceComposite2;

public final class ApCompositeDeviceAvailable extends ActivatorEvent {
    public final DeviceComposite2 composite;

    @Override
    public String toString() {
        return "APCompositeDeviceAvailable(composite=" + composite + ")";
    }

    public ApCompositeDeviceAvailable(DeviceComposite2 composite) {
        this.composite = composite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApCompositeDeviceAvailable)) {
            return false;
        }
        ApCompositeDeviceAvailable apCompositeDeviceAvailable = (ApCompositeDeviceAvailable)o;
        return androidx.camera.core.impl.utils.executor.OooOOO0_2.OooO0o0(composite, apCompositeDeviceAvailable.composite);
    }

    @Override
    public int hashCode() {
        // The composite is dereferenced here, so an event built with a null composite throws on
        // hashCode even though toString still works.
        return composite.hashCode();
    }
}
