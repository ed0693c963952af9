/*
 * Base activity that refreshes resources through FileUtils before creation and on each
 * configuration change. It also reports view tracking, calling trackView on every resume and
 * endTrack on every stop. All three ITrack methods share one trackInfo object, created lazily with
 * this activity.
 */
package com.zenreno.smart.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.zenreno.smart.refactor.ui.BaseActivity;
import com.zenreno.smart.sdk.track.Tracker;
import com.zenreno.smart.sdk.track.inter.ITrack;
import com.zenreno.smart.utils.FileUtils;

public abstract class TrackingBaseActivity extends BaseActivity implements ITrack {

    /**
     * Created on first use by any tracking method, so none of them depends on onCreate having run
     * first.
     */
    public androidx.datastore.preferences.protobuf.OooO0o0_2 trackInfo = null;

    @Override
    public void endTrack() {
        if (trackInfo == null) trackInfo = new androidx.datastore.preferences.protobuf.OooO0o0_2(this);
        trackInfo.OooO00o();
    }

    @Override
    public final int getTrackCount() {
        if (trackInfo == null) trackInfo = new androidx.datastore.preferences.protobuf.OooO0o0_2(this);
        return trackInfo.OooO00o;
    }

    @Override
    public void trackView() {
        if (trackInfo == null) trackInfo = new androidx.datastore.preferences.protobuf.OooO0o0_2(this);
        androidx.datastore.preferences.protobuf.OooO0o0_2 info = trackInfo;
        ITrack iTrack = (ITrack) info.OooO0OO;
        // A null or empty viewName skips tracking entirely, leaving the stored time in OooO0O0
        // unchanged.
        if (iTrack.viewName() == null || iTrack.viewName().length() == 0) {
            return;
        }
        // The current time is stored before the tracker is told about the view.
        info.OooO0O0 = System.currentTimeMillis();
        String viewName = iTrack.viewName();
        if (viewName != null && viewName.length() != 0) {
            Tracker.viewTracker.setToView(iTrack.viewName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FileUtils.updateResources(getResources());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources are updated before super.onCreate, so anything the base class sets up during
        // creation reads the updated resources.
        FileUtils.updateResources(getResources());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume on every return to the foreground, not only the first one;
        // onStop ends each such span.
        trackView();
    }

    @Override
    public void onStop() {
        super.onStop();
        endTrack();
    }
}
