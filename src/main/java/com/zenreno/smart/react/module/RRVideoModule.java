/*
 * Connects a React Native screen to an RtcClient video call and fans the client's call events out
 * to every live RRVideoView. JavaScript first supplies an ICE server through
 * sendTurnServerInfoToSDK, and only then can startPreview build or reuse the client over all known
 * views and start a call. Remote SDP answers and ICE candidates are then parsed from Base64 JSON
 * and fed into the call. The module also records the call to an MP4 through VideoRecorder,
 * captures single frames, switches the microphone and playout, toggles immersive full screen and
 * answers storage-permission queries. The shared state is the client plus the mStarted, mReleased
 * and hasNewView flags, together with two view lists, and most methods read or update them.
 */
package com.zenreno.smart.react.module;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.room.ForwardingCallback;

import android.util.Log;
import com.facebook.react.RRReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.sidesheet.OooO_2;
import com.zenreno.homesec.IceConfig;
import com.zenreno.homesec.RtcClient;
import com.zenreno.homesec.RtcClientConfig;
import com.zenreno.homesec.SdpSetObserver;
import com.zenreno.homesec.SurfaceCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.RNActivity;
import com.zenreno.smart.react.mapv2.view.MapEvent;
import com.zenreno.smart.react.view.RRVideoView;
import com.zenreno.smart.utils.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import kotlin.Pair;
import kotlin.Unit;


import events.EventDispatcher;

import app.logging.Logger2;

import threading.WorkerThread;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionDumps;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * React Native module registered as RRVideoViewManager. It also acts as the RtcClient call-event
 * sink: startPreview passes this instance to startCall, and the client reports back through the
 * StartCallEvents overrides further down.
 */
@ReactModule(name = RRVideoModule.NAME)
public class RRVideoModule extends ReactContextBaseJavaModule implements LifecycleEventListener, RtcClient.StartCallEvents {

    /**
     * Module name exposed to JavaScript. getName returns it and the ReactModule annotation uses
     * it, so both must stay in step.
     */
    @NonNull
    public static final String NAME = "RRVideoViewManager";
    private static final String TAG = "RRVideoModule";
    /**
     * Stays null until the first enableAVCall call, which fixes it for the module's lifetime.
     * enableMicrophone does nothing unless it is exactly true.
     */
    private Boolean enableAudio;
    /**
     * Set when takeView builds fresh views. The next startPreview then destroys the existing
     * client so a new one is built over the full current view set.
     */
    private boolean hasNewView;
    /**
     * Remembers full-screen mode so onHostResume can re-apply it after the activity comes back.
     */
    private boolean inFullScreen;
    /**
     * True when no client is held or its resources have been freed. It starts true, close sets it
     * true, and startPreview clears it after building a client.
     */
    private boolean mReleased;
    /**
     * Current call client. It is created lazily by startPreview and destroyed by close or by a
     * view change.
     */
    private RtcClient mClient;
    /**
     * ICE server set by setICEServer. startPreview refuses to start while it is null, and close
     * clears it, so JavaScript must send it again before the next preview.
     */
    private IceConfig mICEServer;
    /**
     * True only while startCall has succeeded and neither stopPreview nor a call restart has
     * cleared it. setRemoteSdp, takeView and the recording methods all depend on it.
     */
    private boolean mStarted;

    /**
     * Views that receive call events, held weakly so that dropped React views can be garbage
     * collected. Every event loop prunes cleared references as it walks the list.
     */
    @NonNull
    private final LinkedList<WeakReference<RRVideoView>> mViews = new LinkedList<>();

    /**
     * Views offered back for reuse and views pre-built by takeView, held strongly. They are
     * appended after mViews when startPreview builds a client, so all of them get a render
     * surface.
     */
    @NonNull
    private final LinkedList<RRVideoView> mPool = new LinkedList<>();

    /**
     * Client settings gathered before a client exists. Changes made by enableAVCall or
     * setMaxFramerate only reach a client built later by startPreview.
     */
    @NonNull
    private final RtcClientConfig mBuilder;

    /**
     * Recording and capture helper. It receives the live client through setRtcHolder once a call
     * starts.
     */
    @NonNull
    private final VideoRecorder recorder;
    /**
     * System UI flags saved before entering full screen on API 29 and below, so exitFullScreenOnUi
     * can restore them.
     */
    private int mSystemUiFlag = 0;

    /**
     * Builds the default client configuration: the first-call switch off, a count of 15, a shared
     * EGL context, warning-level logging and a log folder under the external cache.
     */
    public RRVideoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // No client exists yet, so the module starts in the released state; startPreview then has
        // nothing to close.
        this.mReleased = true;
        // Registers for host resume and destroy so that full screen can be re-applied and the call
        // torn down with the activity.
        reactContext.addLifecycleEventListener(this);
        File externalCacheDir = reactContext.getExternalCacheDir();
        int versionCode = RtcClient.VERSION_CODE;
        RtcClientConfig config = new RtcClientConfig();
        config.enabled = false;
        config.count = 15;
        config.eglBase = EglBase.create();
        // getExternalCacheDir can return null, for example when shared storage is unavailable, and
        // the log tag is then left null instead of becoming a bogus path.
        config.tag = externalCacheDir != null ? externalCacheDir.getAbsolutePath() + "/log" : null;
        config.logSeverity = RtcClient.LogSeverity.LS_WARNING;
        this.mBuilder = config;
        this.recorder = new VideoRecorder(this);
    }

    @NonNull
    public ReactApplicationContext getContext() {
        return getReactApplicationContext();
    }

    /**
     * Forwards to AudioRecordModule so that JavaScript can query microphone permission through
     * this module; the promise is settled there.
     */
    @ReactMethod
    public void getRecordPermission(final Promise promise) {
        getContext().getNativeModule(AudioRecordModule.class).getRecordPermission(promise);
    }

    /**
     * Forwards to AudioRecordModule to open the permission settings.
     */
    @ReactMethod
    public void goRecordSetting() {
        getContext().getNativeModule(AudioRecordModule.class).goRecordSetting();
    }

    /**
     * Forwards the microphone permission request to AudioRecordModule, which settles the promise.
     */
    @ReactMethod
    public void requestRecordPermission(final Promise promise) {
        getContext().getNativeModule(AudioRecordModule.class).requestRecordPermission(promise);
    }

    /**
     * Resolves "yes", "undecided" or "no" for the write-storage permission. "undecided" means the
     * system would show a rationale, which is the case after an earlier denial without "don't ask
     * again".
     */
    @ReactMethod
    public void getDiskWritePermission(Promise promise) {
        // From API 29 the app writes through MediaStore and needs no write-storage permission, so
        // the answer is always "yes".
        if (Build.VERSION.SDK_INT >= 29) {
            promise.resolve("yes");
            return;
        }
        ReactApplicationContext context = getContext();
        Activity activity = context.getCurrentActivity();
        if (activity == null) {
            promise.reject("error", "no context");
            return;
        }
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED. Only a grant resolves "yes"; otherwise
        // the rationale check decides between "undecided" and "no".
        int result = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            promise.resolve("yes");
        } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            promise.resolve("undecided");
        } else {
            promise.resolve("no");
        }
    }

    /**
     * Asks for write-storage permission on API 28 and below. Once the system dialog closes, the
     * promise is settled through PromiseListener with request code 1000.
     */
    @ReactMethod
    public void requestDiskWritePermission(Promise promise) {
        if (Build.VERSION.SDK_INT >= 29) {
            promise.resolve("yes");
            return;
        }
        ReactApplicationContext context = getContext();
        Activity activity = context.getCurrentActivity();
        // requestPermissions with a listener is a method of RRReactActivity, so any other activity
        // type, or none, rejects the promise.
        if (!(activity instanceof RRReactActivity)) {
            promise.reject("error", "no context");
            return;
        }
        RRReactActivity reactActivity = (RRReactActivity) activity;
        int result = reactActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            promise.resolve("yes");
        } else {

            // Code 1000 is the code that handleDiskWritePermissionResult accepts, so the two
            // values must match.
            reactActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000, new PromiseListener(promise));
        }
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Exposes the RtcClient SDK version string to JavaScript as a constant, and the same string is
     * logged when a client is created.
     */
    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        HashMap<String, Object> map = new HashMap<>();
        int versionCode = RtcClient.VERSION_CODE;
        map.put("homeSecSDKVersion", "2.21");
        return map;
    }

    /**
     * Returns a view to the reuse pool and stops delivering events to it. The view keeps its
     * surface, so the next startPreview still passes it to the client.
     */
    public void offerView(RRVideoView view) {
        this.mPool.add(view);
        dropView(view);
    }

    /**
     * Supplies a view for a new React view instance. Pooled views are reused only if they belong
     * to the same ThemedReactContext, and new views cannot be created during a call.
     */
    public RRVideoView takeView(ThemedReactContext themedReactContext) {
        // The pool holds views from one context at a time. With views from context A pooled and a
        // request from context B, the pool is cleared before anything is reused.
        if (this.mPool.size() > 0 && themedReactContext != this.mPool.get(0).getContext()) {
            this.mPool.clear();
        }
        // Reuse takes the most recently added pooled view and registers it for events; hasNewView
        // is left unchanged because the client already knows this view.
        if (this.mPool.size() > 0) {
            RRVideoView pop = this.mPool.pollLast();
            addVideoView(pop);
            return pop;
        } else if (!this.mStarted) {
            // With nothing pooled and no call running, one extra view is kept in the pool and a
            // second one is returned. hasNewView forces the next startPreview to rebuild the
            // client over both.
            this.mPool.add(new RRVideoView(themedReactContext));
            RRVideoView view = new RRVideoView(themedReactContext);
            addVideoView(view);
            this.hasNewView = true;
            return view;
        } else {
            // The client's view list is fixed when it is built, so a view created now would get no
            // video.
            throw new IllegalStateException("cannot create view while video playing");
        }
    }

    public boolean isStarted() {
        return this.mStarted;
    }

    /**
     * Only the first call counts, because enableAudio is non-null afterwards. enableAVCall(true)
     * then enableAVCall(false) leaves audio enabled.
     */
    @ReactMethod
    public void enableAVCall(boolean enable) {
        if (this.enableAudio == null) {
            this.enableAudio = Boolean.valueOf(enable);
            this.mBuilder.enabled = enable;
        }
    }

    /**
     * Prunes cleared references before appending, so the list does not grow with dead entries. It
     * does not check for duplicates, so adding the same view twice registers it twice.
     */
    private void addVideoView(RRVideoView view) {
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        this.mViews.add(new WeakReference<>(view));
    }

    /**
     * Takes an array of Base64 JSON candidates and adds each one through addRemoteICE. The
     * callback always gets true, even when candidates were ignored or malformed.
     */
    @ReactMethod
    public void sendIceInfoToSDK(Dynamic data, Callback callback) {
        ReadableArray readableArray = data.asArray();
        Logger2.info(TAG, "sendIceInfoToSDK: " + readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            String info = readableArray.getString(i);
            addRemoteICE(info);
        }
        // Success here means only that every entry was handed over; addRemoteICE reports nothing
        // back.
        callback.invoke(true);
    }

    /**
     * Accepts either a bare string or a map with url, user and pwd; the callback gets false for
     * any other type or an empty url.
     */
    @ReactMethod
    public void sendTurnServerInfoToSDK(Dynamic data, Callback callback) {
        Logger2.info(TAG, "sendTurnServerInfoToSDK: " + data.getType());
        boolean success = setICEServer(data);
        callback.invoke(Boolean.valueOf(success));
    }

    /**
     * The callback gets false only when the data is not a string or no call is running; parse and
     * format errors are reported through onCallFailed instead.
     */
    @ReactMethod
    public void sendSdpInfoToSDK(Dynamic data, Callback callback) {
        Logger2.info(TAG, "sendSdpInfoToSDK");
        boolean success = setRemoteSdp(data);
        callback.invoke(Boolean.valueOf(success));
    }

    /**
     * startPreview touches views and the client, so it is run on the UI thread, and the callback
     * receives its boolean result from there.
     */
    @ReactMethod
    public void startCameraPreview(final Callback callback) {
        Logger2.info(TAG, "startCameraPreview");
        UiThreadUtil.runOnUiThread(new VideoModuleRunnable(this, callback, 2));
    }

    /**
     * The stop work is queued to the UI thread through OooO_2, just as the start work is.
     */
    @ReactMethod
    public void stopCameraPreview() {
        Logger2.info(TAG, "stopCameraPreview");
        UiThreadUtil.runOnUiThread(new OooO_2(this, 8));
    }

    /**
     * Records the running call to an MP4. After any previous recording is stopped, it starts the
     * frame and audio dumps, creates a MediaMuxer and starts five worker tasks that share one
     * RecordingSession. The callback is invoked with false on every failure path.
     */
    @ReactMethod
    public void startRecordVideo(Callback callback) throws IOException {
        if (isStarted()) {
            // Any earlier session is stopped first, so starting again replaces the old recording
            // instead of running two at once.
            this.recorder.stopRecord();
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 29 the storage permission must be granted before writing to DCIM;
            // requestStoragePermission returning false ends the attempt.
            if (sdkInt < 29 && !new PermissionHelper(getCurrentActivity()).requestStoragePermission()) {
                callback.invoke(false);
                return;
            }
            VideoRecorder recorder = this.recorder;
            // The file name is the current epoch time in milliseconds, for example 1700000000000.
            // It is used for the file, the title, the display name and the description.
            String fileName = "" + System.currentTimeMillis();
            Logger2.print("VideoRecorder", "start record: ".concat(fileName));
            RtcClient rtcClient = recorder.getRtcHolder();
            boolean callResult = false;
            // Recording needs a client whose call is active; a client set earlier but now idle
            // fails the same way as no client.
            if (rtcClient != null && rtcClient.isCallActive() && fileName.length() != 0) {
                RecordingSession current = recorder.getSession();
                // A session whose stopped field is true is treated as a recording in progress,
                // because the start path below sets it to true. Such a request is refused.
                if (current != null && current.stopped) {
                    Logger2.warn("VideoRecorder", "already recording");
                } else {
                    RtcClient dumpClient = recorder.getRtcHolder();
                    boolean dumpStarted;
                    // Remote video is dumped first. Only when that succeeds are the audio dumps
                    // added, and they are added only while the recorder's mic flag is on.
                    if (dumpClient != null && dumpClient.startRemoteVideoDump(new FrameQueueCallback(recorder, 2))) {
                        // The recording flag mirrors the last enableMicrophone call, so audio goes
                        // into the file only while the microphone is on. Each audio dump also
                        // requires a peer connection with audio enabled.
                        if (recorder.getRecording()) {
                            FrameQueueCallback remoteAudioCallback = new FrameQueueCallback(recorder, 3);
                            PeerConnection connection = dumpClient.peerConnection;
                            if (connection != null && dumpClient.audioEnabled) {
                                PeerConnectionDumps.StartDumpRemoteAudio(connection, remoteAudioCallback);
                            }
                            FrameQueueCallback localAudioCallback = new FrameQueueCallback(recorder, 4);
                            PeerConnection connection1 = dumpClient.peerConnection;
                            if (connection1 != null && dumpClient.audioEnabled) {
                                PeerConnectionDumps.StartDumpLocalAudio(connection1, localAudioCallback);
                            }
                        }
                        dumpStarted = true;
                    } else {
                        dumpStarted = false;
                    }
                    // No file is created unless the video dump started, so a failed dump leaves no
                    // empty MP4 behind.
                    if (dumpStarted) {
                        // Permission may have been revoked since the check above. In that case a
                        // second request with code 1111 is made, and the callback gets false.
                        if (sdkInt < 29 && !PermissionHelper.isPermissionGranted(2)) {
                            Activity currentActivity = recorder.getModule().getContext().getCurrentActivity();
                            RRReactActivity activity;
                            if (currentActivity instanceof RNActivity) {
                                activity = (RNActivity) currentActivity;
                            } else {
                                activity = null;
                            }
                            if (activity != null) {
                                // Only an RNActivity can issue this request, and no listener is
                                // attached, so this attempt gets no result back.
                                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1111, null);
                            }
                        } else {
                            RRVideoModule module = recorder.getModule();
                            RecordingSession recording = new RecordingSession(fileName);
                            MediaMuxer muxer;
                            // From API 26 the muxer can be opened on a FileDescriptor, so the file
                            // is inserted through MediaStore; older releases need a filesystem
                            // path.
                            if (sdkInt >= 26) {
                                ContentValues values = new ContentValues();
                                values.put("mime_type", "video/mp4");
                                // The relative_path column exists only from API 29. Without it,
                                // MediaStore places the video in its default location.
                                if (sdkInt >= 29) {
                                    values.put("relative_path", "DCIM/zenreno");
                                }
                                values.put("title", fileName);
                                values.put("_display_name", fileName);
                                values.put("description", fileName);
                                // Creates the MediaStore row and opens it for read and write,
                                // giving the descriptor the muxer writes to.
                                Uri uri = module.getContext().getContentResolver()
                                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                ParcelFileDescriptor descriptor = module.getContext().getContentResolver()
                                        .openFileDescriptor(uri, "rw");
                                try {
                                    muxer = MuxerCompat.createMuxer(descriptor.getFileDescriptor());
                                } finally {
                                    // The muxer keeps its own duplicate of the descriptor.
                                    descriptor.close();
                                }
                            } else {
                                // Below API 26 the file goes to DCIM/zenreno on shared storage,
                                // and the folder is created when it is missing.
                                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                                File dir = new File(dcimDir, "zenreno");
                                if (!dir.isDirectory()) {
                                    dir.mkdirs();
                                }
                                // Only this branch records a File on the session; the MediaStore
                                // branch leaves outputFile unset.
                                recording.outputFile = new File(dir, fileName.concat(".mp4"));
                                String path = GeneralUtils.concatFour(dir.getAbsolutePath(), "/", fileName, ".mp4");
                                // Output format 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4,
                                // matching the .mp4 name.
                                muxer = new MediaMuxer(path, 0);
                            }
                            recording.muxer = muxer;
                            // Marks the session as running before it is published, so the
                            // duplicate check above and enableMicrophone both see it as live.
                            recording.stopped = true;
                            recorder.setSession(recording);
                            // The session is published through setSession before any worker
                            // starts. All five tasks share that session and its muxer, and each is
                            // told apart by its selector value.
                            new WorkerThread(new RecorderTask(recorder, recording, 1), 1).start();
                            new WorkerThread(new RecorderTask(recorder, recording, 2), 1).start();
                            new WorkerThread(new RecorderTask(recorder, recording, 3), 1).start();
                            new WorkerThread(new RecorderTask(recorder, recording, 4), 1).start();
                            new WorkerThread(new RecorderTask(recorder, recording, 0), 1).start();
                            callResult = true;
                        }
                    }
                }
            }
            // callResult is true only when the muxer and workers were set up.
            if (callResult) {
                callback.invoke(true);
                return;
            }
        }
        // Reached when no call is running or any step above failed.
        callback.invoke(false);
    }

    /**
     * Stops the current recording, if any, and always reports true.
     */
    @ReactMethod
    public void stopRecordVideo(Callback callback) {
        this.recorder.stopRecord();
        callback.invoke(true);
    }

    /**
     * Captures one remote video frame during an active call. On success this method does not
     * invoke the callback itself: the capture callback is handed a ForwardingCallback that wraps
     * it.
     */
    @ReactMethod
    public void captureCurrentFrame(Callback callback) {
        if (isStarted()) {
            if (Build.VERSION.SDK_INT < 29 && !new PermissionHelper(getCurrentActivity()).requestStoragePermission()) {
                callback.invoke(false);
                return;
            }
            VideoRecorder recorder = this.recorder;
            // Wraps the JavaScript callback so that the frame capture result can be forwarded to
            // it once capture finishes.
            ForwardingCallback onCaptured = new ForwardingCallback(callback, 3);
            Logger2.debug("VideoRecorder", "captureFrame");
            RtcClient rtcClient = recorder.getRtcHolder();
            if (rtcClient != null && rtcClient.isCallActive()) {
                RtcClient captureClient = recorder.getRtcHolder();
                FrameCaptureCallback captureCallback = new FrameCaptureCallback(recorder, onCaptured);
                // The call is checked again on the same client, together with a live peer
                // connection, before capture is requested. Failing either check falls through to
                // the false reply below.
                if (captureClient.peerConnection != null && captureClient.isCallActive()) {
                    PeerConnectionDumps.CaptureRemoteVideoFrame(captureClient.peerConnection, captureCallback);
                    return;
                }
            }
        }
        callback.invoke(false);
    }

    /**
     * Zero or negative values are ignored. A valid value only affects the next client that
     * startPreview builds, not a call already running.
     */
    @ReactMethod
    public void setMaxFramerate(int value) {
        if (value <= 0) {
            return;
        }
        this.mBuilder.count = value;
    }

    /**
     * Returns the client's stats to JavaScript, or false when no client exists. getStats is called
     * twice, once for the log line and once for the reply.
     */
    @ReactMethod
    public void getCurrentSDKStatusInfo(final Callback callback) {
        if (this.mClient != null) {
            Logger2.info(TAG, "getCurrentSDKStatusInfo:" + this.mClient.getStats());
            callback.invoke(this.mClient.getStats());
            return;
        }
        Logger2.info(TAG, "getCurrentSDKStatusInfo:" + false);
        callback.invoke(false);
    }

    /**
     * Full-screen changes touch the window, so they are posted to the activity's UI thread; with
     * no current activity nothing happens.
     */
    @ReactMethod
    public void enterFullScreen() {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new VideoModuleRunnable(this, activity, 0));
        }
        // The log line is written even when there is no activity and nothing was posted.
        Logger2.info(TAG, "enterFullScreen");
    }

    /**
     * Posts the full-screen exit to the UI thread of the current activity.
     */
    @ReactMethod
    public void exitFullScreen() {
        Logger2.info(TAG, "exitFullScreen");
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new VideoModuleRunnable(this, activity, 1));
        }
    }

    /**
     * Turns audio playout and local microphone capture on or off together, then lines up speaker
     * routing, headset monitoring and any recording audio dumps with the new state. Nothing
     * happens unless enableAVCall(true) came first.
     */
    @ReactMethod
    public void enableMicrophone(boolean enable) {
        Boolean bool = this.enableAudio;
        // A null or false enableAudio means the call was built without audio, so every audio
        // toggle is skipped.
        if (bool != null && bool.booleanValue()) {
            VideoRecorder recorder = this.recorder;
            RtcClient playoutClient = recorder.getRtcHolder();
            // Playout changes only when a peer connection exists, audio is enabled and the state
            // differs from the cached audioPlayout. Each refusal is logged but not reported back.
            if (playoutClient != null) {
                if (playoutClient.peerConnection == null) {
                    Logging.w("RtcClient", "peerconnection is null!");
                } else if (!playoutClient.audioEnabled) {
                    Logging.w("RtcClient", "Please enable audio first!");
                } else if (playoutClient.audioPlayout == enable) {
                    Logging.w("RtcClient", "Playout is already ".concat(enable ? "enable" : "disabled"));
                } else {
                    Logging.d("RtcClient", (enable ? "enable" : "disable").concat(" playout"));
                    playoutClient.audioPlayout = enable;
                    playoutClient.peerConnection.setAudioPlayout(enable);
                }
            }
            // The microphone is gated the same way. It also needs a local audio track, and it
            // updates the cached flag only after the track is toggled.
            RtcClient recordingClient = recorder.getRtcHolder();
            if (recordingClient != null) {
                if (recordingClient.peerConnection == null) {
                    Logging.w("RtcClient", "peerconnection is null!");
                } else if (!recordingClient.audioEnabled) {
                    Logging.w("RtcClient", "Please enable audio first!");
                } else if (recordingClient.audioRecording == enable) {
                    Logging.w("RtcClient", "Recording is already ".concat(enable ? "enable" : "disabled"));
                } else {
                    Logging.d("RtcClient", (enable ? "enable" : "disable").concat(" recording"));
                    MediaStreamTrack track = recordingClient.localAudioTrack;
                    if (track != null) {
                        track.setEnabled(enable);
                        recordingClient.audioRecording = enable;
                        recordingClient.peerConnection.setAudioRecording(enable);
                    } else {
                        Logging.e("RtcClient", "Audio track has not been initialized!");
                    }
                }
            }
            // The recorder's mic flag is true only with a client present; enable=true before any
            // call starts still records false.
            recorder.setRecording(recorder.getRtcHolder() != null && enable);
            if (recorder.getRecording()) {
                // The headset state returned by isHeadsetOn decides routing. When its first value
                // is true, the speakerphone is turned off using its second value; otherwise the
                // speakerphone is forced on.
                Pair headsetState = recorder.isHeadsetOn();
                if ((Boolean) headsetState.getFirst()) {
                    recorder.setSpeakerphone(false, (Boolean) headsetState.getSecond());
                } else {
                    recorder.setSpeakerphone(true, false);
                }
                // Watches Bluetooth headset connections and wired headset plugs so routing can
                // follow device changes while the mic is live.
                IntentFilter filter = new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                filter.addAction("android.intent.action.HEADSET_PLUG");
                recorder.getModule().getContext().registerReceiver(recorder.getHeadsetReceiver(), filter);
            } else {
                // Turning the mic off stops headset monitoring; unregistering a receiver that was
                // never registered throws, hence the catch.
                try {
                    recorder.getModule().getContext().unregisterReceiver(recorder.getHeadsetReceiver());
                } catch (Exception e) {
                    // the receiver may not be registered
                }
            }
            // Only a running recording needs its audio dumps adjusted. New dumps use the
            // FrameQueueCallback selectors 0 and 1 here, instead of the 3 and 4 used by
            // startRecordVideo.
            RecordingSession current = recorder.getSession();
            if (current != null && current.stopped) {
                boolean micEnabled = recorder.getRecording();
                RtcClient localClient = recorder.getRtcHolder();
                if (micEnabled) {
                    if (localClient != null) {
                        FrameQueueCallback localAudioCallback = new FrameQueueCallback(recorder, 0);
                        PeerConnection connection = localClient.peerConnection;
                        if (connection != null && localClient.audioEnabled) {
                            PeerConnectionDumps.StartDumpLocalAudio(connection, localAudioCallback);
                        }
                    }
                    RtcClient remoteClient = recorder.getRtcHolder();
                    if (remoteClient != null) {
                        FrameQueueCallback remoteAudioCallback = new FrameQueueCallback(recorder, 1);
                        PeerConnection connection = remoteClient.peerConnection;
                        if (connection != null && remoteClient.audioEnabled) {
                            PeerConnectionDumps.StartDumpRemoteAudio(connection, remoteAudioCallback);
                        }
                    }
                } else {
                    // Stopping runs under the same conditions as starting: both dumps are stopped
                    // only on a peer connection with audio enabled.
                    if (localClient != null) {
                        PeerConnection connection = localClient.peerConnection;
                        if (connection != null && localClient.audioEnabled) {
                            PeerConnectionDumps.StopDumpLocalAudio(connection);
                        }
                    }
                    RtcClient remoteClient = recorder.getRtcHolder();
                    if (remoteClient != null) {
                        PeerConnection connection = remoteClient.peerConnection;
                        if (connection != null && remoteClient.audioEnabled) {
                            PeerConnectionDumps.StopDumpRemoteAudio(connection);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every reference to the given view and prunes cleared ones in the same pass, so
     * duplicate registrations are removed as well.
     */
    private void dropView(View view) {
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null || v == view) {
                iterator.remove();
            }
        }
    }

    /**
     * Starts a call over all known views and returns whether startCall succeeded. The client is
     * rebuilt when views changed or none exists, and any call already active is stopped first.
     * Nothing happens without an ICE server.
     */
    public boolean startPreview() {
        boolean z = false;
        // A call cannot start without a server, so the method returns false and leaves mStarted
        // untouched.
        if (this.mICEServer != null) {
            RtcClient rtcClient2 = this.mClient;
            if (rtcClient2 != null) {
                // A call already in progress is stopped before restarting, so repeated
                // startCameraPreview calls restart the call instead of failing.
                if (rtcClient2.isCallActive()) {
                    this.mClient.stopCall();
                    this.mStarted = false;
                }
                // New views cannot join an existing client, so it is destroyed. For example, after
                // takeView creates views, the next start builds a client over the old views plus
                // the new ones.
                if (this.hasNewView) {
                    this.mClient.destroy();
                    this.mClient = null;
                    this.mReleased = true;
                }
            }
            if (this.mClient == null) {
                // A client slot that is empty yet not released is first passed through close.
                // Close then sets mReleased, keeping the flag consistent before a new client is
                // made.
                if (!this.mReleased) {
                    close();
                }
                // Live mViews come first, then every pooled view. Pooled views are included so
                // that views offered back or pre-built by takeView still get a renderer.
                ArrayList<SurfaceViewRenderer> views = new ArrayList<>(this.mViews.size() + this.mPool.size());
                ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
                while (iterator.hasNext()) {
                    RRVideoView v = iterator.next().get();
                    if (v == null) {
                        iterator.remove();
                    } else {
                        views.add(v);
                    }
                }
                // A view can appear twice here if it is both registered in mViews and pooled.
                views.addAll(this.mPool);
                RtcClientConfig builder = this.mBuilder;
                Context applicationContext = getReactApplicationContext().getApplicationContext();
                int versionCode = RtcClient.VERSION_CODE;
                Logging.d("RtcClient", "librrhomesec/RtcClient version: 2.21");
                RtcClient created = null;
                // RtcClient needs a context and at least one surface. If either is missing,
                // mClient ends up null and the method returns false.
                if (applicationContext == null) {
                    Logging.e("RtcClient", "context can't be null");
                } else if (views.size() == 0) {
                    Logging.e("RtcClient", "videoSurfaceViews can't be null or empty when video is enabled");
                } else {
                    RtcClient client = new RtcClient(applicationContext, builder.eglBase, views, builder.logSeverity,
                            builder.tag, builder.count, builder.enabled);
                    // A client whose factory failed to initialise is dropped, so mClient stays
                    // null and the start fails. A ready client has all its counters and its error
                    // code reset.
                    if (client.factoryReady) {
                        client.version = "2.21";
                        client.remoteSdpCount = 0;
                        client.remoteIceCount = 0;
                        client.earlyIceCount = 0;
                        client.localSdpCount = 0;
                        client.localIceCount = 0;
                        client.statsCount = 0;
                        client.errorCode = 0;
                        created = client;
                    }
                }
                // mReleased and hasNewView are cleared even when creation failed; with a null
                // client the next start tries again anyway.
                this.mClient = created;
                this.mReleased = false;
                this.hasNewView = false;
            }
            RtcClient rtcClient3 = this.mClient;
            if (rtcClient3 != null) {
                // Replaces the client's ICE list with the single configured server before every
                // start, so a server changed since the last call takes effect.
                rtcClient3.iceConfigs = Collections.singletonList(this.mICEServer);
            }
            RtcClient rtcClient4 = this.mClient;
            // The module itself is passed as the event sink, so the StartCallEvents overrides
            // below receive this call's events.
            if (rtcClient4 != null && rtcClient4.startCall(this)) {
                z = true;
            }
            this.mStarted = z;
            // The recorder only gets the client after a successful start, so recording and capture
            // see a call-capable client.
            if (z) {
                this.recorder.setRtcHolder(this.mClient);
            }
        }
        return z;
    }

    /**
     * Stops the call but keeps the client and the ICE server, so a later startPreview can reuse
     * both unless views changed.
     */
    public void stopPreview() {
        if (this.mClient != null && this.mStarted) {
            Logger2.info(TAG, "stopPreview: ");
            this.mClient.stopCall();
            this.mStarted = false;
        }
    }

    /**
     * Full teardown: stops any call, destroys the client and clears the ICE server, so JavaScript
     * must send server info again before the next preview.
     */
    public void close() {
        if (this.mClient != null) {
            // The server is cleared only when a client existed; with no client, close leaves
            // mICEServer set and only marks the module released.
            this.mICEServer = null;
            stopPreview();
            Logger2.info(TAG, "close: ");
            this.mClient.destroy();
            this.mClient = null;
        }
        this.mReleased = true;
    }

    /**
     * Stores the ICE server for the next startPreview and returns whether the data was usable.
     */
    public boolean setICEServer(Dynamic data) {
        // A bare string becomes a one-entry name list with both char arrays left empty.
        if (data.getType() == ReadableType.String) {
            List<String> list = Arrays.asList(data.asString());
            IceConfig config = new IceConfig();
            config.names = list;
            config.firstChars = "".toCharArray();
            config.secondChars = "".toCharArray();
            this.mICEServer = config;
            return true;
        } else if (data.getType() == ReadableType.Map) {
            ReadableMap map = data.asMap();
            String url = map.getString("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // Credentials are turned into char arrays for IceConfig.
            String username = map.hasKey("user") ? map.getString("user") : "";
            String password = map.hasKey("pwd") ? map.getString("pwd") : "";
            this.mICEServer = new IceConfig(url, username.toCharArray(), password.toCharArray());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rules as the map branch above, for a JSON object; a null object returns false.
     */
    public boolean setICEServer(JSONObject iceServer) {
        if (iceServer != null) {
            String url = iceServer.optString("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String username = iceServer.has("user") ? iceServer.optString("user") : "";
            String password = iceServer.has("pwd") ? iceServer.optString("pwd") : "";
            this.mICEServer = new IceConfig(url, username.toCharArray(), password.toCharArray());
            return true;
        }
        return false;
    }

    /**
     * Applies a Base64-encoded JSON SDP answer to the running call. It returns false only for
     * non-string data, a missing client or a preview not started; every other outcome, including
     * failures reported through onCallFailed, returns true.
     */
    public boolean setRemoteSdp(Dynamic data) {
        if (data.getType() == ReadableType.String) {
            RtcClient rtcClient = this.mClient;
            if (rtcClient != null && this.mStarted) {
                String remoteSdp = data.asString();
                // Every SDP received is counted, including ones that are then ignored;
                // addRemoteICE reads this counter to spot candidates that arrive before any SDP.
                rtcClient.remoteSdpCount++;
                // A started preview whose call has already ended ignores the SDP, but true is
                // still returned.
                if (!rtcClient.isCallActive()) {
                    Logging.w("RtcClient", "setRemoteSdp will do nothing while it is not in calling state");
                    return true;
                }
                // The failure path, used here and below, stops the call, records EC_SetRemoteSDP
                // as the client's error code and reports it through callModule, which startPreview
                // set to this module. onCallFailed then notifies the views and calls stopPreview.
                if (remoteSdp == null) {
                    rtcClient.stopCall();
                    RtcClient.ErrorCode code = RtcClient.ErrorCode.EC_SetRemoteSDP;
                    rtcClient.errorCode = code.value;
                    RtcClient.StartCallEvents events = rtcClient.callModule;
                    if (events != null) {
                        events.onCallFailed(code, "SDP can't be null");
                        Logging.e("RtcClient", "error: EC_SetRemoteSDP(SDP can't be null)");
                        return true;
                    }
                } else {
                    // The payload is Base64 without line wrapping around UTF-8 JSON, for example
                    // {"type":"answer","sdp":"v=0..."}.
                    String json = new String(Base64.decode(remoteSdp, Base64.NO_WRAP), Charset.forName("UTF-8"));
                    Logging.d("RtcClient", "setRemoteSdp:\n".concat(json));
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        JsonNode root = mapper.readTree(json);
                        JsonNode sdpNode;
                        JsonNode typeNode;
                        boolean formatError = false;
                        // Both keys must exist with non-blank text, and the type must be "answer"
                        // or "offer"; anything else is a format error.
                        if (root.has("sdp") && root.has("type")) {
                            sdpNode = root.get("sdp");
                            typeNode = root.get("type");
                            if (sdpNode.asText().trim().isEmpty() || typeNode.asText().trim().isEmpty()
                                    || !typeNode.asText().equals("answer") && !typeNode.asText().equals("offer")) {
                                formatError = true;
                            }
                        } else {
                            sdpNode = null;
                            typeNode = null;
                            formatError = true;
                        }
                        if (formatError) {
                            rtcClient.stopCall();
                            RtcClient.ErrorCode code = RtcClient.ErrorCode.EC_SetRemoteSDP;
                            rtcClient.errorCode = code.value;
                            RtcClient.StartCallEvents events = rtcClient.callModule;
                            if (events != null) {
                                events.onCallFailed(code, "SDP format error");
                                Logging.e("RtcClient", "error: EC_SetRemoteSDP(SDP format error)");
                                return true;
                            }
                        } else {
                            // Only an answer is applied, because this side sends the offer. The
                            // new description goes to the peer connection, with SdpSetObserver
                            // handling the outcome.
                            if (typeNode.asText().equals("answer")) {
                                if (rtcClient.peerConnection != null) {
                                    Logging.d("RtcClient", "PeerConnection setRemoteDescription");
                                    String sdp = sdpNode.asText();
                                    rtcClient.peerConnection.setRemoteDescription(new SdpSetObserver(rtcClient, 1),
                                            new SessionDescription(SessionDescription.Type.ANSWER, sdp));
                                    return true;
                                }
                                Logging.w("RtcClient", "Peer Connection is closed");
                                return true;
                            }
                            // A well-formed offer is rejected, because the remote peer must
                            // answer, not offer.
                            rtcClient.stopCall();
                            RtcClient.ErrorCode code = RtcClient.ErrorCode.EC_SetRemoteSDP;
                            rtcClient.errorCode = code.value;
                            RtcClient.StartCallEvents events = rtcClient.callModule;
                            if (events != null) {
                                events.onCallFailed(code,
                                        "Please create an answer rather than an offer on the remote peer");
                                Logging.e("RtcClient",
                                        "error: EC_SetRemoteSDP(Please create an answer rather than an offer on the remote peer)");
                                return true;
                            }
                        }
                    } catch (IOException e) {
                        // Jackson signals malformed JSON with an IOException, which leads to the
                        // same stop-and-report path as the checks above.
                        Logging.e("RtcClient", "error: " + e.getMessage());
                        rtcClient.stopCall();
                        RtcClient.ErrorCode code = RtcClient.ErrorCode.EC_SetRemoteSDP;
                        rtcClient.errorCode = code.value;
                        RtcClient.StartCallEvents events = rtcClient.callModule;
                        if (events != null) {
                            events.onCallFailed(code, "Error occurred while setRemoteSdp");
                            Logging.e("RtcClient", "error: EC_SetRemoteSDP(Error occurred while setRemoteSdp)");
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Parses one Base64 JSON ICE candidate and hands it to the peer connection, or queues it.
     * Every failure is only logged, and nothing is returned to the caller.
     */
    public void addRemoteICE(String remoteIce) {
        RtcClient rtcClient = this.mClient;
        if (rtcClient != null) {
            // Counters are updated before any check. With three candidates sent ahead of the SDP,
            // remoteIceCount and earlyIceCount both become 3, even if the call is not active.
            rtcClient.remoteIceCount++;
            if (rtcClient.remoteSdpCount == 0) {
                rtcClient.earlyIceCount++;
            }
            if (!rtcClient.isCallActive()) {
                Logging.w("RtcClient", "addRemoteIce will do nothing while it is not in calling state");
                return;
            }
            if (remoteIce == null) {
                Logging.e("RtcClient", "ICE candidate can't be null");
                return;
            }
            // The payload is Base64 without line wrapping around UTF-8 JSON, for example
            // {"candidate":"candidate:...","sdpMLineIndex":0,"sdpMid":"0"}.
            String json = new String(Base64.decode(remoteIce, Base64.NO_WRAP), Charset.forName("UTF-8"));
            Logging.d("RtcClient", "addRemoteIce: ".concat(json));
            ObjectMapper mapper = new ObjectMapper();
            try {
                JsonNode root = mapper.readTree(json);
                JsonNode candidateNode;
                JsonNode indexNode;
                JsonNode midNode;
                boolean formatError = true;
                // All three keys must be present with non-blank text, or the candidate is logged
                // and dropped.
                if (root.has("candidate") && root.has("sdpMLineIndex") && root.has("sdpMid")) {
                    candidateNode = root.get("candidate");
                    indexNode = root.get("sdpMLineIndex");
                    midNode = root.get("sdpMid");
                    if (!candidateNode.asText().trim().isEmpty() && !indexNode.asText().trim().isEmpty()
                            && !midNode.asText().trim().isEmpty()) {
                        formatError = false;
                    }
                } else {
                    candidateNode = null;
                    midNode = null;
                    indexNode = null;
                }
                if (formatError) {
                    Logging.w("RtcClient", "ICE candidate format error, ICE candidate: ".concat(json));
                    return;
                }
                // Arguments follow the WebRTC IceCandidate constructor order: sdpMid, then the
                // m-line index as an integer, then the candidate line.
                IceCandidate candidate = new IceCandidate(midNode.asText(), indexNode.asInt(), candidateNode.asText());
                if (rtcClient.peerConnection == null) {
                    Logging.w("RtcClient", "Peer Connection is closed");
                    return;
                }
                // candidates arriving before the remote description are queued
                if (!rtcClient.hasFrames) {
                    // The queue is shared with the client, so the add happens under its stateLock;
                    // the early return means a queued candidate is not also added directly.
                    rtcClient.stateLock.lock();
                    try {
                        rtcClient.iceCandidates.add(candidate);
                    } finally {
                        rtcClient.stateLock.unlock();
                    }
                    return;
                }
                Logging.d("RtcClient", "PeerConnection addIceCandidate in addRemoteIce");
                // addIceCandidate returns false on rejection, which is only logged.
                if (!rtcClient.peerConnection.addIceCandidate(candidate)) {
                    Logging.w("RtcClient", "addIceCandidate failed");
                }
            } catch (IOException e) {
                Logging.e("RtcClient", "Error occurred while addRemoteIce");
            }
        }
    }

    /**
     * Called by RtcClient once video starts rendering, and forwarded to every live view.
     */
    @Override
    public void onFirstFrameRendered() {
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onFirstFrameRendered();
            }
        }
    }

    /**
     * Forwards the client's stats string and connection time to each live view.
     */
    @Override
    public void onStatsReady(String result, double connectionTimeMs) {
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onStatsReady(result, connectionTimeMs);
            }
        }
    }

    /**
     * Informs every live view of the failure before stopping the preview, so mStarted is false
     * once the views have been told.
     */
    @Override
    public void onCallFailed(RtcClient.ErrorCode errorCode, String error) {
        Log.i(TAG, "onCallFailed: " + error);
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onCallFailed(errorCode, error);
            }
        }
        stopPreview();
    }

    /**
     * Forwards each locally created SDP to every live view.
     */
    @Override
    public void onSdpCreated(String sdp) {
        Logger2.info(TAG, "onSdpCreated: ");
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onSdpCreated(sdp);
            }
        }
    }

    /**
     * Forwards each local ICE candidate to every live view.
     */
    @Override
    public void onIceCreated(String iceInfo) {
        Logger2.info(TAG, "onIceCreated: ");
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onIceCreated(iceInfo);
            }
        }
    }

    /**
     * Activities can restore system bars on resume, so full screen is re-applied while the module
     * still believes it is active.
     */
    @Override
    public void onHostResume() {
        if (this.inFullScreen) {
            enterFullScreen();
        }
    }

    @Override
    public void onHostPause() {
    }

    /**
     * Stops any recording, stops headset monitoring, leaves full-screen mode and destroys the
     * client, in that order, so recording ends before the call it draws from.
     */
    @Override
    public void onHostDestroy() {
        VideoRecorder recorder = this.recorder;
        recorder.stopRecord();
        try {
            recorder.getModule().getContext().unregisterReceiver(recorder.getHeadsetReceiver());
        } catch (Exception e) {
            // the receiver may not be registered
        }
        // Only the flag is cleared; the window is not restored here.
        this.inFullScreen = false;
        close();
    }

    /**
     * After detaching the lifecycle listener, runs the same teardown as onHostDestroy, posted to
     * the UI thread.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        getReactApplicationContext().removeLifecycleEventListener(this);
        UiThreadUtil.runOnUiThread(this::onHostDestroy);
    }

    /**
     * Data-channel and test callbacks are accepted and ignored.
     */
    public void onFileDataChannelStateChanged(boolean state) {
    }

    public void onStringDataChannelStateChanged(boolean state) {
    }

    public void onDataChannelDataReceived(boolean isString, String message) {
    }

    public void onTestSdpReceived(String sdp) {
    }

    public void onTestIceReceived(String ice) {
    }

    @Override
    public void onPeerConnected() {
    }

    @Override
    public void onPeerDisconnected() {
    }

    /**
     * Forwards a stalled-video notice to every live view.
     */
    @Override
    public void onFrameStuck() {
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onFrameStuck();
            }
        }
    }

    /**
     * Notifies every live view of the timeout, then stops the preview, so a timed-out call needs a
     * new start.
     */
    @Override
    public void onCallTimeout() {
        Logger2.info(TAG, "onCallTimeout: ");
        ListIterator<WeakReference<RRVideoView>> iterator = this.mViews.listIterator();
        while (iterator.hasNext()) {
            RRVideoView v = iterator.next().get();
            if (v == null) {
                iterator.remove();
            } else {
                v.onCallTimeout();
            }
        }
        stopPreview();
    }

    /**
     * Sends the local audio level to each live view as a React event carrying a "volume" value.
     */
    @Override
    public void onLocalAudioLevel(final int value) {

        // Unlike the other event loops, this one skips cleared references without removing them.
        mViews.iterator().forEachRemaining(reference -> {
            if (reference != null && reference.get() != null) {
                RRVideoView view = reference.get();
                Logger2.info("RRVideoView", "onVolumeChange: volume(" + value + ")");
                Context context = view.getContext();
                int surfaceId = UIManagerHelper.getSurfaceId((ReactContext) context);
                WritableMap map = Arguments.createMap();
                map.putInt("volume", value);
                // The event targets the view's own id and surface id, with event type 12 passed to
                // MapEvent.
                EventDispatcher.dispatchEvent(view, new MapEvent(surfaceId, view.getId(), map, 12));
            }
        });
    }

    /**
     * Static entry to the disk-write permission result handling; it returns whether the request
     * code was this module's.
     */
    public static boolean onDiskWritePermissionResult(Promise promise, int requestCode, String[] permissions, int[] grantResults) {
        return handleDiskWritePermissionResult(promise, requestCode, permissions, grantResults);
    }

    /**
     * Static entry that exits full screen on the given activity; it must be called on its UI
     * thread.
     */
    public static void runExitFullScreen(RRVideoModule module, Activity activity) {
        module.exitFullScreenOnUi(activity);
    }

    public static void runEnterFullScreen(RRVideoModule module, Activity activity) {
        module.enterFullScreenOnUi(activity);
    }

    /**
     * Static entry that converts a frame capture result into a callback reply.
     */
    public static Unit onFrameCaptured(Callback callback, Optional frame) {
        return handleCapturedFrame(callback, frame);
    }

    /**
     * Static entry that starts the preview on the current thread and replies through the callback.
     */
    public static void runStartCameraPreview(RRVideoModule module, Callback callback) {
        module.startCameraPreviewOnUi(callback);
    }

    /**
     * Settles the promise from requestDiskWritePermission. Code 1000 is claimed and true returned,
     * while any other code returns false.
     */
    static boolean handleDiskWritePermissionResult(Promise promise, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            // An empty result array means the request was interrupted, so the promise is rejected
            // as cancelled.
            if (grantResults != null && grantResults.length != 0) {
                // 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED; only the
                // first entry is read, since a single permission was requested.
                if (grantResults[0] == 0) {
                    promise.resolve("yes");
                } else if (grantResults[0] == -1) {
                    promise.resolve("no");
                }
            } else {
                promise.reject("error", "permission_cancelled");
            }
            return true;
        }
        return false;
    }

    /**
     * Any frame present yields true and an empty Optional yields false; Unit is returned to
     * satisfy a Kotlin function type.
     */
    private static Unit handleCapturedFrame(Callback callback, Optional frame) {
        if (frame.isPresent()) {
            callback.invoke(Boolean.TRUE);
        } else {
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Prepares a view as a renderer on the shared EGL context the first time only. The color is
     * handed to the SurfaceCallback registered on its holder.
     */
    public void setViewBackgroundColor(@NonNull RRVideoView SurfaceViewRenderer, int color) {
        // The flag is set before the EGL check, so the view is marked even when no EGL context
        // exists and init is never attempted again.
        if (!SurfaceViewRenderer.renderingFlag) {
            SurfaceViewRenderer.renderingFlag = true;
            if (this.mBuilder.eglBase != null) {
                SurfaceViewRenderer.init(this.mBuilder.eglBase.getEglBaseContext(), null);
                SurfaceViewRenderer.getHolder().addCallback(new SurfaceCallback(SurfaceViewRenderer, color));
                SurfaceViewRenderer.setEnableHardwareScaler(true);
            }
        }
    }

    /**
     * Hides the status and navigation bars. API 30 and later use WindowInsetsController, with bars
     * that reappear briefly on swipe; older releases OR the immersive flags into the saved flags.
     */
    private void enterFullScreenOnUi(final Activity activity) {
        this.inFullScreen = true;
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
            return;
        }

        // Read before changing, so that the pre-full-screen flags can be saved.
        int flag = window.getDecorView().getSystemUiVisibility();

        // The flags are saved only when not already full screen. For example, with flags 0 the
        // first call saves 0 and sets 4102 (4096|4|2); a second call sees bit 4, keeps the saved
        // 0, and exit restores 0.
        if ((flag & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            mSystemUiFlag = flag;
        }

        window.getDecorView().setSystemUiVisibility(
                mSystemUiFlag
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 4096 沉浸模式（随后隐藏）
                        | View.SYSTEM_UI_FLAG_FULLSCREEN       // 4 全屏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 2 导航栏
        );
    }

    /**
     * Shows the bars again on API 30 and later. Older releases restore the saved flags, which also
     * clears the immersive bits set on entry.
     */
    private void exitFullScreenOnUi(final Activity activity) {
        this.inFullScreen = false;
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            window.getDecorView().setSystemUiVisibility(mSystemUiFlag);
        }
    }

    /**
     * Runs startPreview and passes its boolean result straight to JavaScript.
     */
    private void startCameraPreviewOnUi(final Callback callback) {
        boolean callResult = startPreview();
        callback.invoke(callResult);
    }
}
