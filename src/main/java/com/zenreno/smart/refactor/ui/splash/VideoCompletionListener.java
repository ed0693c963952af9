/*
 * Reports the end of a splash ad video by logging it and then invoking the AdVideo's
 * onVideoCompleted callback each time MediaPlayer signals completion.
 */
package com.zenreno.smart.refactor.ui.splash;

import android.media.MediaPlayer;

import app.logging.Logger2;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdVideo event;

    public VideoCompletionListener(AdVideo adVideo) {
        this.event = adVideo;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = SplashActivity.defaultFlag;
        Logger2.debug("SplashActivity", "SplashVideoView OnCompletion");
        this.event.onVideoCompleted.invoke();
    }
}
