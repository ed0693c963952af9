/*
 * Handles a MediaPlayer error by logging the what and extra codes, then running the ad video's
 * completion callback, so a failed playback ends the same way a finished one does.
 */
package com.zenreno.smart.refactor.ui.splash;

import android.media.MediaPlayer;

import app.logging.Logger2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final AdVideo adVideo;

    public VideoErrorListener(AdVideo adVideo) {
        this.adVideo = adVideo;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Reads SplashActivity's static state; the value itself is not used.
        int flag = SplashActivity.defaultFlag;
        Logger2.error("SplashActivity", "SplashVideoView error: " + what + " " + extra);
        this.adVideo.onVideoCompleted.invoke();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // OnCompletionListener.
        return true;
    }
}
