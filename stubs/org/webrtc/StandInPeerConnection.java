// Stand-in for the native half of WebRTC's peer connection (libjingle_peerconnection_so, which can't load on the JVM),
// for what the served Java side (stream-webrtc-android) asks of it: the factory with its audio device module (whose
// recording and playout the connection switches), the local audio source and track (with their enabled flag), the
// tracks added to a connection (their senders), the offer for the tracks sent and the media the constraints ask to
// receive, one host candidate, the remote answer (a remote track for each section the remote sends), and ICE to the
// remote's host candidate over TCP on 127.0.0.1 (the check names "<remote ufrag>:<local ufrag>"). Once the remote takes
// the check, the connection reports itself connected and hands each frame the remote sends (decoded I420: width, height,
// planes) to the remote video track's sinks and the next one to each frame capture (no audio samples cross the link); a
// refused check fails it. Callbacks come on the connection's own thread, as from the signalling thread.
// Tests route the natives here (src/test/.../ShadowWebRtc).
package org.webrtc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInPeerConnection {
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private final PeerConnection.Observer observer;
    public final AudioDevice audio;
    private final List<Long> senders = new CopyOnWriteArrayList<>();
    private final ExecutorService signalling = Executors.newSingleThreadExecutor();
    private final String ufrag = UUID.randomUUID().toString().substring(0, 8);
    private final long videoTrack = handle(new Track("video", "remote-video"));
    private final long audioTrack = handle(new Track("audio", "remote-audio"));
    private final java.util.Queue<VideoSink> captures = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private volatile String remoteUfrag;
    private Socket link;

    private StandInPeerConnection(PeerConnection.Observer observer, AudioDevice audio) {
        this.observer = observer;
        this.audio = audio;
    }

    /** A track's native side: its kind, its id and whether it is enabled. */
    public static final class Track {
        public final String kind;
        public final String id;
        public volatile boolean enabled = true;

        Track(String kind, String id) {
            this.kind = kind;
            this.id = id;
        }
    }

    /** An audio device module's native side: whether it records the microphone and plays the remote's audio out. */
    public static final class AudioDevice {
        public volatile boolean recording;
        public volatile boolean playout;
    }

    private static long handle(Object of) {
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, of);
        return handle;
    }

    /** JavaAudioDeviceModule.nativeCreateAudioDeviceModule. */
    public static long audioDevice() {
        return handle(new AudioDevice());
    }

    /** nativeCreatePeerConnectionFactory: the factory's handle is that of its audio device module (a new one for 0). */
    public static PeerConnectionFactory createFactory(long audioDevice) {
        return new PeerConnectionFactory(audioDevice != 0 ? audioDevice : audioDevice());
    }

    /** nativeCreateAudioSource: the source keeps its constraints. */
    public static long source(MediaConstraints constraints) {
        return handle(constraints);
    }

    /** nativeCreateAudioTrack: a new track, enabled. */
    public static long track(String kind, String id) {
        return handle(new Track(kind, id));
    }

    /** nativeCreatePeerConnectionObserver. */
    public static long observer(PeerConnection.Observer observer) {
        return handle(observer);
    }

    /** nativeCreatePeerConnection, with the factory's and the observer's handles. */
    public static long create(long factory, long observer) {
        return handle(new StandInPeerConnection((PeerConnection.Observer) HANDLES.get(observer), (AudioDevice) HANDLES.get(factory)));
    }

    public static StandInPeerConnection of(PeerConnection connection) {
        return (StandInPeerConnection) HANDLES.get(connection.getNativeOwnedPeerConnection());
    }

    /** The track of a handle (MediaStreamTrack's natives); a receiver's handle is its track's (RtpReceiver.nativeGetTrack). */
    public static Track track(long track) {
        return (Track) HANDLES.get(track);
    }

    /** RtpSender.nativeGetTrack: a sender keeps its track's handle. */
    public static long senderTrack(long sender) {
        return (Long) HANDLES.get(sender);
    }

    /** nativeAddTrack: a new sender of the track. */
    public RtpSender addTrack(long track) {
        long sender = handle(track);
        senders.add(sender);
        return new RtpSender(sender);
    }

    /** nativeGetSenders. */
    public List<RtpSender> senders() {
        List<RtpSender> list = new java.util.ArrayList<>();
        for (long sender : senders) list.add(new RtpSender(sender));
        return list;
    }

    /** VideoTrack.nativeWrapSink. */
    public static long wrap(VideoSink sink) {
        return handle(sink);
    }

    /** VideoTrack.nativeAddSink / nativeRemoveSink: the track's sinks, by handle. */
    @SuppressWarnings("unchecked")
    public static void sink(long track, long sink, boolean add) {
        List<VideoSink> sinks = (List<VideoSink>) HANDLES.computeIfAbsent(-track, t -> new CopyOnWriteArrayList<VideoSink>());
        if (add) sinks.add((VideoSink) HANDLES.get(sink)); else sinks.remove(HANDLES.get(sink));
    }

    /** The fork's frame capture: [sink] gets the next frame the remote sends, once. */
    public void captureNext(VideoSink sink) {
        captures.add(sink);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            boolean video = pair.getKey().equals("OfferToReceiveVideo");
            Track sent = null;
            for (long sender : senders) if (track(senderTrack(sender)).kind.equals(video ? "video" : "audio")) sent = track(senderTrack(sender));
            boolean receive = pair.getValue().equals("true");
            if (!receive && sent == null) continue;
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=mid:").append(mid++).append("\r\na=ice-ufrag:").append(ufrag)
                    .append("\r\na=ice-pwd:").append(ufrag).append("pwd\r\n")
                    .append(sent == null ? "a=recvonly\r\n" : (receive ? "a=sendrecv" : "a=sendonly") + "\r\na=msid:- " + sent.id + "\r\n")
                    .append(video ? "a=rtpmap:96 VP8/90000\r\n" : "a=rtpmap:111 opus/48000/2\r\n");
        }
        signalling.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString())));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        signalling.execute(() -> {
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(PeerConnection.SignalingState.HAVE_LOCAL_OFFER);
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 tcp 1518214911 127.0.0.1 9 typ host tcptype active"));
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        Matcher ufrag = Pattern.compile("a=ice-ufrag:(\\S+)").matcher(description.description);
        signalling.execute(() -> {
            if (!ufrag.find()) {
                sdpObserver.onSetFailure("no ice-ufrag");
                return;
            }
            remoteUfrag = ufrag.group(1);
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(PeerConnection.SignalingState.STABLE);
            for (String section : description.description.split("\r\nm=")) {
                if (!section.contains("a=sendonly") && !section.contains("a=sendrecv")) continue;
                if (section.startsWith("video") || section.startsWith("audio")) {
                    observer.onAddTrack(new RtpReceiver(section.startsWith("video") ? videoTrack : audioTrack), new MediaStream[0]);
                }
            }
        });
    }

    /** A remote host candidate starts the check; false before the remote description or for another kind of candidate. */
    public boolean addIceCandidate(String candidate) {
        String[] parts = candidate.split(" ");
        if (remoteUfrag == null || parts.length < 8 || !parts[7].equals("host")) return false;
        signalling.execute(() -> connect(Integer.parseInt(parts[5])));
        return true;
    }

    private void connect(int port) {
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
        observer.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTING);
        DataInputStream in;
        int width;
        try {
            link = new Socket(InetAddress.getLoopbackAddress(), port);
            new DataOutputStream(link.getOutputStream()).writeUTF(remoteUfrag + ":" + ufrag);
            in = new DataInputStream(link.getInputStream());
            width = in.readInt();
        } catch (IOException e) {
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.FAILED);
            observer.onConnectionChange(PeerConnection.PeerConnectionState.FAILED);
            return;
        }
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED);
        new Thread(() -> {
            try {
                for (int w = width; ; w = in.readInt()) receive(in, w);
            } catch (IOException e) {
                if (link.isClosed()) return;
                observer.onIceConnectionChange(PeerConnection.IceConnectionState.DISCONNECTED);
                observer.onConnectionChange(PeerConnection.PeerConnectionState.DISCONNECTED);
            }
        }, "peer-media").start();
    }

    @SuppressWarnings("unchecked")
    private void receive(DataInputStream in, int width) throws IOException {
        int height = in.readInt();
        byte[] planes = new byte[width * height * 3 / 2];
        in.readFully(planes);
        int luma = width * height;
        ByteBuffer y = ByteBuffer.allocateDirect(luma).put(planes, 0, luma);
        ByteBuffer u = ByteBuffer.allocateDirect(luma / 4).put(planes, luma, luma / 4);
        ByteBuffer v = ByteBuffer.allocateDirect(luma / 4).put(planes, luma * 5 / 4, luma / 4);
        VideoFrame frame = new VideoFrame(JavaI420Buffer.wrap(width, height, (ByteBuffer) y.flip(), width,
                (ByteBuffer) u.flip(), width / 2, (ByteBuffer) v.flip(), width / 2, null), 0, System.nanoTime());
        for (VideoSink sink : (List<VideoSink>) HANDLES.getOrDefault(-videoTrack, List.of())) sink.onFrame(frame);
        for (VideoSink capture; (capture = captures.poll()) != null; ) capture.onFrame(frame);
        frame.release();
    }

    public void close() {
        try {
            if (link != null) link.close();
        } catch (IOException e) {
            // already closed
        }
        signalling.shutdown();
    }
}
