// Stand-in for react-native-video's ReactVideoViewManager (npm only, no registry serves it): the JS name and the
// src/paused/repeat props over the platform VideoView.
package com.brentvatne.react;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Drives a platform VideoView from the JS props: src's uri sets the video, paused pauses or starts
 * it, and repeat sets looping once the player is prepared.
 */
public class ReactVideoViewManager extends SimpleViewManager<VideoView> {
    @Override
    public String getName() {
        return "RCTVideo";
    }

    @Override
    protected VideoView createViewInstance(ThemedReactContext context) {
        return new VideoView(context);
    }

    @ReactProp(name = "src")
    public void setSrc(VideoView view, ReadableMap src) {
        if (src != null && src.hasKey("uri") && src.getString("uri") != null) {
            view.setVideoURI(Uri.parse(src.getString("uri")));
        }
    }

    @ReactProp(name = "paused", defaultBoolean = false)
    public void setPaused(VideoView view, boolean paused) {
        if (paused) {
            view.pause();
        } else {
            view.start();
        }
    }

    @ReactProp(name = "repeat", defaultBoolean = false)
    public void setRepeat(VideoView view, boolean repeat) {
        view.setOnPreparedListener((MediaPlayer player) -> player.setLooping(repeat));
    }
}
