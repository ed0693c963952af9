/*
 * Receives each raw YUV frame from the WebRTC capture callback and launches a coroutine that runs
 * RRMediaRecorder$captureFrame$1$1 with the recorder, the frame size, the bytes and the owner. The
 * coroutine runs in the lifecycle scope of the module's current activity, so a frame is dropped
 * when that activity is not an RNActivity.
 */
package com.zenreno.smart.react.module;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.oo0o0Oo_2;

import com.zenreno.smart.react.RNActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import scheduling.DispatcherHolder;
import scheduling.DispatcherPool;

import org.webrtc.CaptureFrameCallback;

public final class YuvFrameCallback implements CaptureFrameCallback {
    public final VideoRecorder host;
    public final oo0o0Oo_2 owner;

    public YuvFrameCallback(VideoRecorder host, oo0o0Oo_2 owner) {
        this.host = host;
        this.owner = owner;
    }

    @Override
    public final void onRemoteYuvData(byte[] bytes, int width, int height) {
        VideoRecorder recorder = this.host;
        LifecycleOwner lifecycleOwner = null;
        Activity currentActivity = recorder.module.getContext().getCurrentActivity();
        // Any other activity, or none, leaves the owner null and skips the launch.
        if (currentActivity instanceof RNActivity) {
            lifecycleOwner = (RNActivity) currentActivity;
        }
        LifecycleCoroutineScope lifecycleScope = null;
        if (lifecycleOwner != null) {
            lifecycleScope = LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
        }
        if (lifecycleScope != null) {
            DispatcherPool defaultPool = Dispatchers.OooO00o;
            // Launched on DispatcherHolder.dispatcher inside the activity's lifecycle scope, so
            // pending work is cancelled with that lifecycle.
            BuildersKt.OooOo00(lifecycleScope, DispatcherHolder.dispatcher, null,
                    new RRMediaRecorder$captureFrame$1$1(recorder, width, height, bytes, owner, null), 2);
        }

    }
}
