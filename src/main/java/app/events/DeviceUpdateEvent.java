/*
 * Mutable event carrying an int type and a string payload; toString prints them as
 * DeviceUpdateEvent{data=..., type=...}.
 */
package app.events;

import androidx.camera.core.impl.OooO0o_2;

public final class DeviceUpdateEvent {
    public int type;
    public String data;

    @Override
    public final String toString() {
        return OooO0o_2.appendIntChar(new StringBuilder("DeviceUpdateEvent{data=")
                .append(data).append(", type="), type, '}');
    }
}
