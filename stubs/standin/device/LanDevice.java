// Stand-in for a Wi-Fi device as the app meets it on the local network (there is no device or LAN here): the device of
// a WifiDevice (its data points and its answers), reached over a socket. Each device has its own loopback address
// (the first of 127.0.0.2, 127.0.0.3, ... that is free), as each device on a LAN has its own. It announces itself on the
// app's discovery port (UDP 58866, fixed in the app) of 127.0.0.1 in a discovery frame (SocketWireFrame) sealed with
// the app secret it is given, naming its address, and takes the app's connection on the port the app connects to (TCP
// 58867, fixed in the app) of its address in the app's socket frames (SocketWireMessage): the connect and pings are
// answered, and each data point frame is acknowledged and answered with the device's report, as over MQTT.
package standin.device;

import androidx.appcompat.widget.SocketMessage;
import app.socket.ConnAckFrame;
import app.socket.ConnectFrame;
import app.socket.PingFrame;
import app.socket.PingRequestFrame;
import app.socket.PublishFrame;
import app.socket.RawFrame;
import app.socket.SocketWireMessage;
import com.google.gson.JsonObject;
import com.zenreno.internal.common.activator.SocketWireFrame;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.internal.common.util.ArgumentChecks;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class LanDevice implements AutoCloseable {
    private static final int DISCOVERY_PORT = 58866;
    private static final int SOCKET_PORT = 58867;

    private final WifiDevice device;
    private final String secret;
    private final InetAddress address;
    private final ServerSocket server;
    private volatile Socket connection;
    /** The app's connections so far. */
    public final AtomicInteger connections = new AtomicInteger();
    /** The data point requests ({dps, t}) that came over them, as the device read them. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The numbers of its frames (announcements and reports) go on from one to the next. */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /** The device on the local network, announcing itself sealed with [secret]; it takes connections at once. */
    public LanDevice(WifiDevice device, String secret) throws IOException {
        this.device = device;
        this.secret = secret;
        server = listen(2);
        address = server.getInetAddress();
        Thread listener = new Thread(this::serve, "LanDevice " + device.duid);
        listener.setDaemon(true);
        listener.start();
    }

    /** The device's listening socket, on the first free loopback address from 127.0.0.[host] up. */
    private static ServerSocket listen(int host) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        try {
            server.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, (byte) host}), SOCKET_PORT));
            return server;
        } catch (BindException e) {
            server.close();
            if (host == 254) throw e;
            return listen(host + 1);
        }
    }

    /** Announces the device at its address, sealed with its secret. */
    public void announce() throws Exception {
        announce(device, secret, address);
    }

    /**
     * Sends the app's discovery port one announcement of [device] (which need not be on the network): {duid, ip} in a
     * discovery frame sealed with [secret], from 127.0.0.1.
     */
    public static void announce(WifiDevice device, String secret) throws Exception {
        announce(device, secret, InetAddress.getLoopbackAddress());
    }

    private static void announce(WifiDevice device, String secret, InetAddress address) throws Exception {
        JsonObject hello = new JsonObject();
        hello.addProperty("duid", device.duid);
        hello.addProperty("ip", address.getHostAddress());
        byte[] frame = new SocketWireFrame(SEQUENCE.incrementAndGet(), SocketWireFrame.FrameType.SOCK_DISCOVERY.getType(),
                hello.toString().getBytes(StandardCharsets.UTF_8), secret.getBytes(StandardCharsets.UTF_8)).encode();
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, 0))) {
            socket.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), DISCOVERY_PORT));
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                connection = socket;
                connections.incrementAndGet();
                talk(socket);
            } catch (IOException e) {
                // closed, or the app went away: the next connection is taken
            }
        }
    }

    /** Each frame comes as its length (4 bytes) and its bytes, and goes back the same way. */
    private void talk(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (true) {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            SocketWireMessage frame;
            try {
                frame = SocketWireMessage.parse(device.localKey, bytes, 0, 0);
            } catch (RRSocketException e) {
                // not a frame of this device's: dropped
                continue;
            }
            if (frame instanceof ConnectFrame) {
                send(out, new ConnAckFrame(SocketFrameType.CONNACK, frame.protocolVersion));
            } else if (frame instanceof PingRequestFrame) {
                send(out, new PingFrame(SocketFrameType.PINGRESP, frame.protocolVersion));
            } else if (frame instanceof PublishFrame) {
                RawFrame ack = new RawFrame(SocketFrameType.PUBACK, frame.protocolVersion);
                ack.msgId = frame.msgId;
                send(out, ack);
                byte[] request = (byte[]) ((PublishFrame) frame).codecInfo.payload;
                received.add(new String(request, StandardCharsets.UTF_8));
                int now = (int) (System.currentTimeMillis() / 1000);
                SocketMessage message = new SocketMessage(device.answer(request, now).toString().getBytes(StandardCharsets.UTF_8), frame.protocolVersion);
                message.key = device.localKey;
                PublishFrame report = new PublishFrame(message, frame.protocolVersion);
                report.msgId = SEQUENCE.incrementAndGet();
                report.timestamp = now;
                send(out, report);
            }
        }
    }

    private static void send(OutputStream out, SocketWireMessage frame) throws IOException {
        byte[] bytes = frame.encode();
        out.write(ArgumentChecks.intToBytes(bytes.length));
        out.write(bytes);
        out.flush();
    }

    /** Leaves the network: its connections end. */
    @Override
    public void close() throws IOException {
        server.close();
        Socket open = connection;
        if (open != null) open.close();
    }
}
