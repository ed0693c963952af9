/*
 * Immutable holder for three connection flags: Bluetooth connected, device online and local
 * online. It is compared and hashed by all three flags, and prints as
 * OmniStrategyState(blueConnected=..., deviceOnline=..., localOnline=...).
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

public final class OmniStrategyState {

    public final boolean blueConnected;
    public final boolean deviceOnline;
    public final boolean localOnline;

    public OmniStrategyState(boolean blueConnected, boolean deviceOnline, boolean localOnline) {
        this.blueConnected = blueConnected;
        this.deviceOnline = deviceOnline;
        this.localOnline = localOnline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof OmniStrategyState)) {
            return false;
        }
        OmniStrategyState omniStrategyState = (OmniStrategyState) obj;
        return this.blueConnected == omniStrategyState.blueConnected && this.deviceOnline == omniStrategyState.deviceOnline && this.localOnline == omniStrategyState.localOnline;
    }

    @Override
    public final int hashCode() {
        // The hash is built only from the three flags that equals compares, so equal states get
        // equal hashes.
        return Boolean.hashCode(this.localOnline) + androidx.camera.core.impl.OooO0o_2.hashBoolean(Boolean.hashCode(this.blueConnected) * 31, 31, this.deviceOnline);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OmniStrategyState(blueConnected=");
        sb.append(this.blueConnected);
        sb.append(", deviceOnline=");
        sb.append(this.deviceOnline);
        sb.append(", localOnline=");
        return androidx.camera.camera2.internal.OooOO0O_2.OooOOoo(sb, this.localOnline, ")");
    }
}
