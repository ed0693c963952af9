/*
 * Runs one WebRTC call at a time that offers to receive remote video and, when audio is enabled,
 * also sends and receives audio. The constructor builds a single PeerConnectionFactory with
 * EGL-backed codecs and, for audio, a hardware-assisted audio device module and a muted local
 * track. startCall turns iceConfigs into ICE servers, creates the peer connection, requests an
 * offer through OfferObserver, and starts a one-second stats timer and a 200 ms call timer;
 * FrameProxy moves state to STARTED when the first frame arrives. stopCall returns the client to
 * INITIALIZED, ready for another startCall, while destroy also releases the executors, the
 * factory, the audio module and the surfaces for good. Much of the state lives in public fields
 * that are read and written by FrameProxy and by the timer and observer objects, which are given
 * `this`.
 */
package com.zenreno.homesec;

import android.content.Context;
import android.media.AudioManager;
import android.util.SparseArray;

import com.zenreno.smart.react.module.FrameQueueCallback;
import com.zenreno.smart.react.module.RRVideoModule;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.PeerConnectionDumps;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class RtcClient {

    /**
     * Also used as the log tag by FrameProxy.
     */
    final static String TAG = "RtcClient";

    public final Context appContext;
    /**
     * Surfaces that FrameProxy paints with their background when no call is active; stopCall
     * repaints them, and destroy releases them and sets the field to null.
     */
    public ArrayList videoSurfaces;
    public final EglBase eglBase;
    /**
     * Both fields are fixed to true by the constructor, so startCall always offers to receive
     * video and always schedules the stats timer and the call timer.
     */
    public final boolean statsEnabled;
    /**
     * Fixed at 30 in the constructor; here it only sizes the HTTP client's timeouts.
     */
    public final int timeoutSeconds;
    public final boolean receiveVideo;

    /** The library version "2.21" as a number. */
    public static final int VERSION_CODE = 221;
    /** Signalling counters the video module keeps per call: SDP and ICE received (early: ICE before any SDP), sent, and stats reads. */
    public int remoteSdpCount;
    public int remoteIceCount;
    public int earlyIceCount;
    public int localSdpCount;
    public int localIceCount;
    public int statsCount;
    /**
     * Reset to 0 by each startCall.
     */
    public int retryCount = 0;
    public Logging.Severity webrtcLogSeverity;
    /**
     * Audio mode in force before the call, captured by startCall and restored by stopCall; it
     * holds -2 until the first startCall with audio enabled.
     */
    public int savedAudioMode = -2;
    /**
     * Zeroed by startCall and by FrameProxy on every frame it renders during an active call.
     */
    public int levelCheckCount = 0;
    public final LogSeverity logSeverity;
    public final int videoSourceId;

    /**
     * Value of the ErrorCode from the last failed startCall; a successful start resets it to 0,
     * which equals EC_Unknown's value, so getStats shows the same number for both.
     */
    public int errorCode;

    /**
     * Frame counters, zeroed at each startCall and reported by getStats.
     */
    public int decodedFrameCount;
    public int videoFrameCount;
    public int droppedFrameCount;

    public int packetLoss;
    public int roundTripTime;
    public int audioLevel;
    public String version;

    public Timer statsTimer;
    /**
     * Previous-sample values, zeroed at each startCall so a new call starts without values carried
     * over from the last one.
     */
    public long prevBytesSent = 0;
    public long prevBytesReceived = 0;
    public long prevTimestamp = 0;
    public long prevPackets = 0;
    public double bitrate;

    public String peerId;
    /**
     * Must hold at least one IceConfig before startCall; stopCall sets it to null, so it has to be
     * set again for every call.
     */
    public List iceConfigs;
    /**
     * Cached pool created by the constructor; it runs the sign-out request, and destroy shuts it
     * down only after stopCall has queued that request.
     */
    public ExecutorService executor;
    /**
     * Nothing in this class assigns these two; destroy shuts them down when they are set.
     */
    public ExecutorService networkExecutor;
    public ExecutorService eventExecutor;

    public boolean signedIn = false;
    /**
     * Runs CallTimerTask every 200 ms during a call; it is cancelled by stopCall and replaced by a
     * repeated startCall.
     */
    public Timer callTimer;
    public RRVideoModule callModule;
    /**
     * A new single-count latch for each startCall, counted down by stopCall so that any thread
     * waiting on it is released.
     */
    public CountDownLatch stopLatch;
    /**
     * Set by startCall and cleared by FrameProxy on the first frame of the call.
     */
    public boolean firstFramePending;
    /**
     * Replaced with a fresh lock by each startCall; nothing in this class acquires it.
     */
    public ReentrantLock stateLock;
    public ArrayList iceCandidates;
    public boolean hasFrames;

    public AudioManager audioManager;
    public boolean audioRecording;
    public boolean audioPlayout;
    public final boolean audioEnabled;
    public AudioDeviceModule audioDeviceModule;
    /**
     * False only when createPeerConnectionFactory returned null.
     */
    public final boolean factoryReady;
    public PeerConnectionFactory peerConnectionFactory;
    public DataChannel dataChannel;
    public DataChannel fileChannel;
    public PeerConnection peerConnection;
    /**
     * Created muted when audio is enabled, and null otherwise.
     */
    public final AudioTrack localAudioTrack;
    /**
     * A single observer kept for the client's lifetime and passed to every peer connection.
     */
    public final PeerConnectionObserver peerObserver = new PeerConnectionObserver(this);
    public VideoTrack remoteVideoTrack;
    /**
     * Sink attached to remoteVideoTrack; stopCall detaches it before dropping both references.
     */
    public FrameProxy frameProxy;

    public final OkHttpClient httpClient;

    /**
     * Null until the constructor completes, and it stays null if the factory could not be created.
     */
    public STATE state;

    public RtcClient(Context context,
              EglBase eglBase,
              ArrayList videoSurfaces,
              LogSeverity logSeverity,
              String webrtcLogPath,
              int videoSourceId,
              boolean audioEnabled) {

        new SparseArray<>();

        appContext = context;
        this.videoSurfaces = videoSurfaces;
        this.eglBase = eglBase;
        // Default used when logSeverity is null or LS_INFO; the switch overrides it for the other
        // levels.
        webrtcLogSeverity = Logging.Severity.LS_INFO;

        this.logSeverity = logSeverity;

        if (logSeverity != null) {

            switch (logSeverity) {
                case LS_VERBOSE:
                    webrtcLogSeverity = Logging.Severity.LS_VERBOSE;
                    break;
                case LS_INFO:
                    break;
                case LS_WARNING:
                    webrtcLogSeverity = Logging.Severity.LS_WARNING;
                    break;
                case LS_ERROR:
                    webrtcLogSeverity = Logging.Severity.LS_ERROR;
                    break;
                case LS_NONE:
                    webrtcLogSeverity = Logging.Severity.LS_NONE;
                    break;
            }
        }

        this.timeoutSeconds = 30;
        // For 30 s this gives wt = round(20.0) = 20 s to connect and rt = 10 s each for reads and
        // writes, so connecting plus one read or write adds up to timeoutSeconds.
        int wt = Math.round(1.0f * timeoutSeconds * 2 / 3);
        int rt = timeoutSeconds - wt;
        // Covers small timeouts: with timeoutSeconds 1, wt = round(0.67) = 1 and rt would be 0,
        // which OkHttp treats as no timeout at all.
        if (rt == 0) rt = 1;
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(wt, TimeUnit.SECONDS)
                .writeTimeout(rt, TimeUnit.SECONDS)
                .readTimeout(rt, TimeUnit.SECONDS)
                .build();

        executor = Executors.newCachedThreadPool();

        receiveVideo = true;
        statsEnabled = true;

        this.videoSourceId = videoSourceId;
        this.audioEnabled = audioEnabled;

        // Create peer connection factory.
        final DefaultVideoEncoderFactory encoderFactory =
                new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), false, true);

        final DefaultVideoDecoderFactory decoderFactory =
                new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());

        // Must run before the builder creates the factory. The file log uses the same severity as
        // debug output, which it also writes: the served library refuses native debug output beside it.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(false)
                .setInjectableLogger(new WebRtcFileLog(webrtcLogPath), webrtcLogSeverity)
                .createInitializationOptions());

        PeerConnectionFactory.Builder builder =
                PeerConnectionFactory.builder()
                        .setVideoEncoderFactory(encoderFactory)
                        .setVideoDecoderFactory(decoderFactory);

        if (audioEnabled) {
            AudioRecordErrorHandler aehRec = new AudioRecordErrorHandler();
            AudioTrackErrorHandler aehTrk = new AudioTrackErrorHandler();

            // These checks only log; the builder asks for hardware echo cancellation and noise
            // suppression either way.
            if (JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported()) {
                Logging.d(TAG, "Hardware AEC is supported");
            } else {
                Logging.d(TAG, "Hardware AEC is not supported");
            }
            if (JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported()) {
                Logging.d(TAG, "Hardware NS is supported");
            } else {
                Logging.d(TAG, "Hardware NS is not supported");
            }
            audioDeviceModule =
                    JavaAudioDeviceModule.builder(context)
                            .setUseHardwareAcousticEchoCanceler(true)
                            .setUseHardwareNoiseSuppressor(true)
                            .setAudioRecordErrorCallback(aehRec)
                            .setAudioTrackErrorCallback(aehTrk)
                            .setUseStereoInput(false)
                            .setUseStereoOutput(false)
                            .createAudioDeviceModule();

            // On null, only a warning is logged and the factory is built without this module.
            if (audioDeviceModule != null) {
                builder.setAudioDeviceModule(audioDeviceModule);
            } else {
                Logging.w(TAG, "createJavaAudioDevice failed");
            }
        }

        final PeerConnectionFactory.Options options;
        options = null;

        builder.setOptions(options);

        final PeerConnectionFactory factory = builder.createPeerConnectionFactory();

        if (audioEnabled) {
            // These goog constraints ask WebRTC's audio processing for echo cancellation, gain
            // control, noise suppression and high-pass filtering on the local source.
            MediaConstraints audioConstraints = new MediaConstraints();
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));

            AudioSource audioSource = factory.createAudioSource(audioConstraints);
            localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);

            // The track starts muted; startCall adds it to the connection, but nothing in this
            // class enables it.
            localAudioTrack.setEnabled(false);
        }
        else {
            localAudioTrack = null;
        }

        audioRecording = false;
        audioPlayout = false;

        peerConnectionFactory = factory;

        // Returning here skips setting state and audioManager, so a client without a factory keeps
        // state null.
        if (peerConnectionFactory == null) {
            Logging.e(TAG, "Create PeerConnectionFactory failed");
            factoryReady = false;
            return;
        }
        else {
            factoryReady = true;
        }

        if (audioEnabled) {
            // Needed by startCall and stopCall to save, switch and restore the system audio mode.
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }

        state = STATE.INITIALIZED;
    }

    /**
     * Chooses the unit with strict thresholds: 2500000 gives "2.50Mbps", exactly 1000000 gives
     * "1000Kbps", 1500 rounds half-up to "2Kbps", and 1000 gives "1000bps"; the default locale
     * chooses the decimal separator.
     */
    public static String formatBitrate(double bitrate) {
        if (bitrate > 1000000) {
            return String.format("%.2fMbps", 1.0 * bitrate * 1E-6);
        } else if (bitrate > 1000) {
            return String.format("%.0fKbps", 1.0 * bitrate * 1E-3);
        } else {
            return String.format("%.0fbps", 1.0 * bitrate);
        }
    }

    /**
     * Returns the text after the first "param=" up to, but not including, the next newline, or up
     * to the end of sdp, and returns null when the key is absent; for "a=x\nb=42\n" and "b" it
     * returns "42". The match is not tied to the start of a line, so "b" also matches inside
     * "ab=1", and a '\r' before the newline stays in the result.
     */
    public static String extractParam(String sdp, String param) {

        String p = param.concat("=");
        int pos = sdp.indexOf(p);
        if (pos < 0) return null;
        int epos = sdp.indexOf('\n', pos);
        if (epos > 0) {
            return sdp.substring(pos + p.length(), epos);
        } else {
            return sdp.substring(pos + p.length());
        }
    }


    public static final int NO_FLAGS = 0;
    static {
        try {
            MessageDigest.getInstance("MD5");
            MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears the call down in this order: the frame sink and the dumps first, then state goes to
     * INITIALIZED and stopLatch is released, and only after that are the connection and the
     * channels closed. It can run whether or not a call is active, since each resource is
     * null-checked, and it leaves iceConfigs null.
     */
    public final void stopCall() {

        // Detaching before nulling frameProxy stops the track from delivering frames to a proxy
        // that is about to be dropped.
        if (remoteVideoTrack != null && frameProxy != null) {
            remoteVideoTrack.removeSink(frameProxy);
        }
        frameProxy = null;

        if (peerConnection != null) PeerConnectionDumps.StopDumpRemoteVideo(peerConnection);

        if (audioEnabled) {

            // Restores the mode that startCall saved before it switched to MODE_IN_COMMUNICATION.
            audioManager.setMode(savedAudioMode);

            if (peerConnection != null && audioEnabled) PeerConnectionDumps.StopDumpLocalAudio(peerConnection);
            if (peerConnection != null && audioEnabled) PeerConnectionDumps.StopDumpRemoteAudio(peerConnection);
        }

        remoteVideoTrack = null;
        audioRecording = false;
        audioPlayout = false;

        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }

        // Cancels and clears the stats timer; the 0 is ignored when the flag is false.
        scheduleStats(0, false);

        iceConfigs = null;
        // Setting INITIALIZED before the close makes isCallActive false, so any frame FrameProxy
        // still receives paints the background instead of being rendered.
        state = STATE.INITIALIZED;
        // Released before the connection is closed, so a waiting thread can resume while teardown
        // continues.
        if (stopLatch != null) stopLatch.countDown();

        if (peerConnection != null) {
            // close ends the session and dispose frees the native object; nulling the field lets a
            // later stopCall or destroy skip it.
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }

        if (dataChannel != null) {
            dataChannel.close();
            dataChannel = null;
        }

        if (fileChannel != null) {
            fileChannel.close();
            fileChannel = null;
        }
        if (videoSurfaces != null) {

            for (VideoSurfaceView vsv : (ArrayList<VideoSurfaceView>) videoSurfaces) {
                vsv.applyBgColor();
            }
        }

        // The request runs on executor so the caller does not block on the network; destroy counts
        // on this task being queued before it shuts the executor down.
        if (signedIn) {

            String url = "null"  + "/sign_out?peer_id=" + (String) null;
            Request request = new Request.Builder().url(url).get().build();

            executor.execute(new com.google.firebase.components.OooO_2(5, this, request));
        }
    }

    /**
     * Calling it a second time only logs. stopCall runs first so its sign-out task is queued
     * before executor.shutdown, which lets tasks already submitted finish but refuses new ones.
     * The factory is disposed before the audio device module it was built with is released, and
     * afterwards startCall fails with EC_Unknown.
     */
    public final void destroy() {

        if (state == STATE.DESTROYED) {
            Logging.d(TAG, "RtcClient is already destroyed");
            return;
        }

        stopCall();

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        if (networkExecutor != null) {
            networkExecutor.shutdown();
            networkExecutor = null;
        }

        if (eventExecutor != null) {
            eventExecutor.shutdown();
            eventExecutor = null;
        }

        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
        }

        if (videoSurfaces != null) {

            for (VideoSurfaceView vsv : (ArrayList<VideoSurfaceView>) videoSurfaces) {
                vsv.release();
            }

            videoSurfaces = null;
        }

        state = STATE.DESTROYED;
    }

    static {

        EnumMap errorCodeMap = new EnumMap(ErrorCode.class);
        errorCodeMap.put(ErrorCode.EC_SendFile_AnotherFileIsSending, "Another file is sending");
        errorCodeMap.put(ErrorCode.EC_SendFile_FileSizeIsZero, "File size is zero");
        errorCodeMap.put(ErrorCode.EC_SendFile_FileIsTooLarge, "File is too large");
        errorCodeMap.put(ErrorCode.EC_SendFile_IOError, "IO error");
        errorCodeMap.put(ErrorCode.EC_SendFile_FileTypeError, "File type is invalid");
        errorCodeMap.put(ErrorCode.EC_SendFile_FileNameError, "File name is invalid");
        errorCodeMap.put(ErrorCode.EC_SendFile_InvalidFile, "File is invalid");
        errorCodeMap.put(ErrorCode.EC_SendFile_RefusedByRemote, "File is refused by remote");
        errorCodeMap.put(ErrorCode.EC_SendFile_FailureFromRemote, "Failure received from remote");
        errorCodeMap.put(ErrorCode.EC_SendFile_Canceled, "File sending is canceled");
        errorCodeMap.put(ErrorCode.EC_SendMessage_EmptyMessage, "Message is empty");
        errorCodeMap.put(ErrorCode.EC_SendMessage_MessageIsTooLarge, "Message is too large");
        errorCodeMap.put(ErrorCode.EC_DataChannelNotOpened, "Data channel is not opened");
        errorCodeMap.put(ErrorCode.EC_DataChannel_InternalError, "Internal error");
        errorCodeMap.put(ErrorCode.EC_DataChannel_Timeout, "Send data timeout");
    }

    /**
     * With value true, it replaces any running timer with a new one that runs StatsTimerTask at
     * once and then every milliseconds; a period of 0 or less makes Timer.schedule throw, which is
     * logged and leaves the new timer idle. With value false, it cancels and clears the timer and
     * ignores milliseconds.
     */
    public final void scheduleStats(int milliseconds, boolean value) {

        Timer t = statsTimer;

        if (value) {

            if (t != null) t.cancel();

            statsTimer = new Timer();

            try {

                statsTimer.schedule(new StatsTimerTask(this, 0), 0, milliseconds);
            } catch (Exception e) {

                Logging.w(TAG, "Can not schedule statistics timer", e);
            }
        }
        else {

            if (t != null ) {
                t.cancel();
                statsTimer = null;
            }
        }
    }

    /**
     * Returns false, after setting errorCode and calling callModule.onCallFailed, when a call is
     * already active, the client is destroyed, iceConfigs is empty, or the connection cannot be
     * created; the checks run in that order, and callModule must be non-null. On success it
     * returns true as soon as the offer is requested, with state STARTING; the offer itself
     * completes later in OfferObserver.
     */
    public final boolean startCall(RRVideoModule callModule) {

        // The start banner is logged only at INFO or VERBOSE.
        if (logSeverity == LogSeverity.LS_INFO || logSeverity == LogSeverity.LS_VERBOSE) {

            Date dateNow = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

            String str = "startCall at " + dateFormat.format(dateNow) + ", RtcClient version: 2.21";
            Logging.d(TAG, str);
        }

        if (isCallActive()) {

            errorCode = ErrorCode.EC_AlreadyStarted.value;
            String errMsg = "Please stop the current call before start again";

            callModule.onCallFailed(ErrorCode.EC_AlreadyStarted, errMsg);
            Logging.e(TAG, "error: EC_AlreadyStarted");
            return false;
        }

        if (state == STATE.DESTROYED) {

            errorCode = ErrorCode.EC_Unknown.value;
            String errMsg = "Can't start call because RtcClient is destroyed";
            callModule.onCallFailed(ErrorCode.EC_Unknown, errMsg);
            Logging.e(TAG, "error: EC_Unknown");
            return false;
        }

        if (iceConfigs == null || iceConfigs.isEmpty()) {

            errorCode = ErrorCode.EC_IceConfigs.value;
            String errMsg = "Please set iceConfigs to nonnull before startCall";
            callModule.onCallFailed(ErrorCode.EC_IceConfigs, errMsg);
            Logging.e(TAG, "error: EC_IceConfigs");
            return false;
        }

        // From here on the per-call state is reset, so a startCall after stopCall begins with
        // zeroed counters and a fresh latch, lock and candidate list.
        this.callModule = callModule;

        signedIn = false;

        stopLatch = new CountDownLatch(1);
        firstFramePending = true;
        stateLock = new ReentrantLock();
        iceCandidates = new ArrayList();
        hasFrames = false;
        retryCount = 0;

        prevBytesSent = 0;
        prevBytesReceived = 0;
        prevTimestamp = 0;
        prevPackets = 0;

        remoteVideoTrack = null;
        frameProxy = null;

        version = "2.21";
        audioLevel = 0;
        videoFrameCount = 0;
        decodedFrameCount = 0;
        droppedFrameCount = 0;

        packetLoss = 0;
        roundTripTime = 0;
        errorCode = 0;

        ArrayList iceServers = new ArrayList<>();

        if (iceConfigs != null) {

            for (Object o : iceConfigs) {

                IceConfig ic = (IceConfig) o;

                // Each IceConfig becomes one ICE server, with firstChars as the username and
                // secondChars as the password, each turned into a new String.
                PeerConnection.IceServer ris = PeerConnection.IceServer.builder(ic.names)
                        .setUsername(new String(ic.firstChars))
                        .setPassword(new String(ic.secondChars)).createIceServer();

                iceServers.add(ris);
            }
        }

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);

        // Keeps gathering candidates for the whole call, uses no IPv6 networks, and negotiates
        // with Unified Plan SDP.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.maxIPv6Networks = 0;
        rtcConfig.disableIPv6OnWifi = true;

        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, peerObserver);

        // On this path the fields reset above stay reset and state is left unchanged.
        if (peerConnection == null) {

            errorCode = ErrorCode.EC_CreatePeerConnection.value;
            String errMsg = "Create PeerConnection failed";
            callModule.onCallFailed(ErrorCode.EC_CreatePeerConnection, errMsg);
            Logging.e(TAG, "error: EC_CreatePeerConnection");
            return false;
        }

        if (audioEnabled) {

            // The local track is added, but recording and playout both start off.
            peerConnection.addTrack(localAudioTrack);
            peerConnection.setAudioRecording(false);
            peerConnection.setAudioPlayout(false);
        }

        MediaConstraints offerConstraints = new MediaConstraints();

        if (receiveVideo) {
            offerConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        }
        else {
            offerConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        }

        if (audioEnabled) {
            offerConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        }
        else {
            offerConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
        }

        // Asks for DTLS-SRTP keying and for SCTP rather than RTP data channels.
        offerConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        offerConstraints.optional.add(new MediaConstraints.KeyValuePair("RtpDataChannels", "false"));

        // createOffer is asynchronous; OfferObserver receives the resulting SDP or the failure,
        // together with the same callModule.
        peerConnection.createOffer(new OfferObserver(this, callModule), offerConstraints);

        // Set only once the offer has been requested; FrameProxy moves it to STARTED on the first
        // frame.
        state = STATE.STARTING;

        if (receiveVideo && statsEnabled) {
            scheduleStats(1000, true);
        }

        if (receiveVideo) {

            levelCheckCount = 0;

            if (callTimer != null) {
                callTimer.cancel();
            }

            callTimer = new Timer();

            CallTimerTask ctt = new CallTimerTask(this, callModule);

            // Runs first after 200 ms and then every 200 ms at a fixed rate, so late runs are
            // caught up rather than skipped.
            callTimer.scheduleAtFixedRate(ctt, 200, 200);
        }

        if (audioEnabled) {

            // Saved before the switch so that stopCall can restore it.
            savedAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            PeerConnectionDumps.GetLocalAudioLevel(peerConnection, new AudioLevelHost.AudioLevelCallback2(17, this, callModule));
        }

        return true;
    }

    /**
     * STARTING counts as active too, so a call is active from the moment the offer is requested,
     * before any frame arrives.
     */
    public final boolean isCallActive() {

        return (state == STATE.STARTED || state == STATE.STARTING);
    }

    /**
     * Requires a connection in state STARTED, that is, after FrameProxy has seen the first frame;
     * otherwise it returns false without starting the dump.
     */
    public final boolean startRemoteVideoDump(FrameQueueCallback fqc) {

        if (peerConnection == null) return false;
        if (state != STATE.STARTED) {

            Logging.w(TAG, "peerconnection is not connected");
            return false;
        }

        return PeerConnectionDumps.StartDumpRemoteVideo(peerConnection, fqc);
    }

    /**
     * Joins eight values with single spaces in a fixed order: version, audio level, video, decoded
     * and dropped frame counts, packet loss, round-trip time and error code. Right after a
     * successful startCall it reads "2.21 0 0 0 0 0 0 0", and before the first startCall version
     * is null, so the text starts with "null".
     */
    public final String getStats () { return version + " " + audioLevel + " " +

            videoFrameCount + " " + decodedFrameCount + " " +
            droppedFrameCount + " " + packetLoss + " " +
            roundTripTime + " " + errorCode; }

    /** Lifecycle of the client: STARTING and STARTED while a call runs, DESTROYED for good. */
    public enum STATE {
        /**
         * State after construction and again after each stopCall.
         */
        INITIALIZED,
        STARTING,
        STARTED,
        DESTROYED
    }

    /** How much the client and WebRTC log. */
    public enum LogSeverity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    /** Why a call or a data-channel transfer failed; value is the code reported to the plugin. */
    public enum ErrorCode {
        /**
         * Also what startCall reports when the client has been destroyed.
         */
        EC_Unknown(0),
        EC_AlreadyStarted(1),
        EC_IceConfigs(2),
        EC_CreatePeerConnection(3),
        EC_CreateSDP(4),
        EC_SetSDP(5),
        EC_SetRemoteSDP(6),
        EC_ClosedByRemote(7),
        EC_DataChannelNotOpened(8),
        EC_DataChannel_InternalError(9),
        EC_DataChannel_Timeout(10),
        EC_SendMessage_EmptyMessage(11),
        EC_SendMessage_MessageIsTooLarge(12),
        EC_SendFile_AnotherFileIsSending(13),
        EC_SendFile_FileSizeIsZero(14),
        EC_SendFile_FileIsTooLarge(15),
        EC_SendFile_IOError(16),
        EC_SendFile_FileTypeError(17),
        EC_SendFile_FileNameError(18),
        EC_SendFile_InvalidFile(19),
        EC_SendFile_RefusedByRemote(20),
        EC_SendFile_FailureFromRemote(21),
        EC_SendFile_Canceled(22);

        /**
         * Each code is set explicitly and matches the constant's position here, so reordering the
         * constants would not change the reported numbers.
         */
        public final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }

    /** What a call reports back to its owner. */
    public interface StartCallEvents {
        void onFirstFrameRendered();

        void onStatsReady(String result, double connectionTimeMs);

        void onCallFailed(ErrorCode errorCode, String error);

        void onSdpCreated(String sdp);

        void onIceCreated(String iceInfo);

        // Peer and audio-level notices: not every listener needs them.
        default void onPeerConnected() {
        }

        default void onPeerDisconnected() {
        }

        void onFrameStuck();

        void onCallTimeout();

        default void onLocalAudioLevel(int value) {
        }
    }
}
