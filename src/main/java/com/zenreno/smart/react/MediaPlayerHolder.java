/*
 * Follows one MediaPlayer's lifecycle for the React Native bridge. A pending JS callback receives
 * true when preparation leads to playback, and false on an error or when the player field was
 * cleared before preparation finished. On completion, the stored params are emitted to JS as a
 * playComplete event, then the player is released. The mediaPlayer field marks a live player:
 * onPrepared starts playback only while it is non-null.
 */
package com.zenreno.smart.react;

import android.media.MediaPlayer;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;

import java.lang.ref.WeakReference;

public final class MediaPlayerHolder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    public WeakReference contextRef;
    public WritableMap playCompleteParams;
    public volatile MediaPlayer mediaPlayer;
    public Callback pendingCallback;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.getClass();
        if (this.playCompleteParams != null) {
            ReactContext reactContext = (ReactContext) this.contextRef.get();
            // The event is sent only while the weakly held context is still alive and has an
            // activity. Otherwise the params are dropped without notice.
            if (reactContext != null && reactContext.hasCurrentActivity()) {
                ((DeviceEventManagerModule.RCTDeviceEventEmitter) reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)).emit("playComplete", this.playCompleteParams);
            }
        }
        // The params and the player field are cleared before release. A null mediaPlayer then
        // makes a later onPrepared report false.
        this.playCompleteParams = null;
        this.mediaPlayer = null;
        mediaPlayer.release();
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        mediaPlayer.getClass();
        CryptoExecutor.submitOp1("RRPluginSDK", "MediaPlayerHolder onError: " + i + " extra: " + i2);
        // Returns true only when a pending callback was answered. Returning false makes Android
        // also invoke onCompletion, which emits and releases.
        mediaPlayer.reset();
        Callback callback = this.pendingCallback;
        if (callback != null) {
            callback.invoke(false);
            this.pendingCallback = null;
            return true;
        }
        return false;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.getClass();
        if (this.pendingCallback != null) {
            if (this.mediaPlayer != null) {
                mediaPlayer.start();
            } else {
                CryptoExecutor.submitOp1("RRPluginSDK", "MediaPlayerHolder onPrepared mMediaPlayer is null");
            }
            Callback callback = this.pendingCallback;
            // pendingCallback was already checked above, so this only guards the local copy.
            callback.getClass();
            callback.invoke(Boolean.valueOf(this.mediaPlayer != null));
            this.pendingCallback = null;
        }
    }
}
