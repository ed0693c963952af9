/*
 * Times a view between ON_START and ON_STOP of the lifecycle it is attached to. It is registered
 * only if tracking is enabled at construction. onStart notes the start time and sets the view name
 * as toView on TrackHelper's shared view builder. onStop adds the elapsed time and clears it once
 * trackViewChange returns true. The tracked object must also be an ITrack, or the casts throw
 * ClassCastException.
 */
package com.zenreno.smart.sdk.track;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.zenreno.smart.sdk.track.inter.ITrack;
import com.zenreno.smart.sdk.track.inter.ITrackV2;

public final class ViewTimeObserver implements DefaultLifecycleObserver {
    public final Object track;
    public long startTime = 0;

    public int stayMillis = 0;

    public ViewTimeObserver(ITrackV2 iTrackV2, Lifecycle lifecycle) {
        this.track = iTrackV2;
        // Checked only once here; an instance created while tracking is disabled never observes
        // anything.
        if (iTrackV2.isTrackingEnabled()) {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
        // Also checked on each event, so tracking that is disabled later stops the timing.
        if (((ITrackV2) track).isTrackingEnabled()) {
            this.startTime = System.currentTimeMillis();

            String str = TrackHelper.sessionId;
            String viewName = ((ITrack) track).viewName();
            // A null or empty name leaves the builder's toView unchanged.
            if (viewName != null && viewName.length() != 0) {
                ITrack track = (ITrack) this.track;
                TrackHelper.viewStatBuilder.setToView(track.viewName());
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        if (((ITrackV2) track).isTrackingEnabled()) {
            long currentTimeMillis = System.currentTimeMillis();
            // A start at 10,000 and a stop at 12,500 add 2,500; if trackViewChange returns false,
            // the next stop adds to that total.
            this.stayMillis += (int) (currentTimeMillis - this.startTime);

            String str = TrackHelper.sessionId;
            ITrack track = (ITrack) this.track;
            if (TrackHelper.trackViewChange(track)) {
                this.startTime = 0L;
                this.stayMillis = 0;
            }
        }

    }

}
