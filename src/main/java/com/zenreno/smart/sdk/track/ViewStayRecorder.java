/*
 * Adds up time spent on an ITrack view and hands it to TrackHelper.trackViewChange. recordStay
 * adds the time since startTime to stayMillis. It clears both only when trackViewChange returns
 * true; otherwise the next call keeps adding to the total.
 */
package com.zenreno.smart.sdk.track;

import com.zenreno.smart.sdk.track.inter.ITrack;

public final class ViewStayRecorder {
    public final Object track;
    public long startTime = 0;

    public int stayMillis = 0;

    public ViewStayRecorder(ITrack track) {
        this.track = track;
    }

    public final void recordStay() {
        Object track = this.track;
        String viewName = ((ITrack) track).viewName();
        // A null or empty view name skips the whole step, so no time is added.
        if (viewName != null && viewName.length() != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // With startTime 1,000 and now 4,000, stayMillis grows by 3,000.
            this.stayMillis += (int) (currentTimeMillis - this.startTime);

            String str = TrackHelper.sessionId;
            if (TrackHelper.trackViewChange((ITrack) track)) {
                this.startTime = 0L;
                this.stayMillis = 0;
            }
        }
    }

}
