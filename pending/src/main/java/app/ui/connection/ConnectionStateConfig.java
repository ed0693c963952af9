/*
 * Copies a click callback, a progress flag and banner state out of a generic holder; the two casts
 * throw ClassCastException if the holder's fields hold other types.
 */
package app.ui.connection;

import androidx.camera.camera2.internal.o00O0000_2;

import kotlin.jvm.functions.Function0;

public final class ConnectionStateConfig {
    public final Function0 onClick;
    public final boolean showProgress;
    public final ConnectionBannerData state;

    public ConnectionStateConfig(o00O0000_2 holder) {
        this.onClick = (Function0) holder.ooOO;
        this.showProgress = holder.o0OoOo0;
        this.state = (ConnectionBannerData) holder.o00O0O;
    }
}
