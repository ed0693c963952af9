/*
 * Base activity that turns off font scaling and times how long each screen is viewed. Timing goes
 * through one ViewStayRecorder built on first use. onResume starts it through viewStart, onStop
 * ends it through viewStop, and staySecond reads its stayMillis value.
 */
package com.zenreno.smart.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenreno.smart.refactor.ui.OmniBaseActivity;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.ViewStayRecorder;
import com.zenreno.smart.sdk.track.inter.ITrack;
import com.zenreno.smart.utils.FileUtils;

public abstract class TrackedActivity extends OmniBaseActivity implements ITrack {
    private static final String TAG = "CompatActivity:";
    /**
     * Built by the first call to staySecond, viewStart or viewStop, which is why each of them
     * checks for null. After that the same recorder is reused.
     */
    private ViewStayRecorder mTrackDelegate = null;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // disableFontScaling is applied again with the new configuration, as onCreate does with
        // the starting one.
        FileUtils.disableFontScaling(getResources(), configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Resources resources = getResources();
        char[] chars = FileUtils.HEX_DIGITS;
        // Applied to the current configuration before super.onCreate runs.
        FileUtils.disableFontScaling(resources, resources.getConfiguration());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewStop();
    }

    @Override // com.zenreno.smart.sdk.track.inter.ITrack
    public int staySecond() {
        if (this.mTrackDelegate == null) {
            this.mTrackDelegate = new ViewStayRecorder(this);
        }
        // Returns the recorder's stayMillis field as it stands.
        return this.mTrackDelegate.stayMillis;
    }

    @Override // com.zenreno.smart.sdk.track.inter.ITrack
    public void viewStart() {
        if (this.mTrackDelegate == null) {
            this.mTrackDelegate = new ViewStayRecorder(this);
        }
        ViewStayRecorder viewStayRecorder = this.mTrackDelegate;
        // A screen whose viewName is null or empty is not timed: no start time is stored and the
        // view stat is left unchanged.
        if (TextUtils.isEmpty(((ITrack) viewStayRecorder.track).viewName())) {
            return;
        }
        viewStayRecorder.startTime = System.currentTimeMillis();
        String tag = TrackHelper.TAG;
        if (!TextUtils.isEmpty(((ITrack) viewStayRecorder.track).viewName())) {
            TrackHelper.viewStatBuilder.setToView(((ITrack) viewStayRecorder.track).viewName());
        }
    }

    @Override // com.zenreno.smart.sdk.track.inter.ITrack
    public void viewStop() {
        if (this.mTrackDelegate == null) {
            this.mTrackDelegate = new ViewStayRecorder(this);
        }
        // Ending the stay is handed to the recorder's recordStay.
        this.mTrackDelegate.recordStay();
    }
}
