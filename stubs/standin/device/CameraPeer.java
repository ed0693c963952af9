// Stand-in for a robot's camera end of a live video call (there is no robot here): a device call whose first parameter
// is the app's WebRTC offer (Base64 JSON {type, sdp}, as the app's video module makes it) is answered with the camera's
// answer and its host candidate (each Base64 JSON, as the module takes them); the camera then waits on 127.0.0.1 for
// the app's ICE check (TCP, "<camera ufrag>:<app ufrag>"), refuses any other, and streams plain I420 frames (width,
// height, planes) to the app until either side hangs up. An audio section the app both sends and receives (a two-way
// call) is answered as one the camera also sends and receives; no audio samples cross the link.
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CameraPeer {
    private static final int WIDTH = 64;
    private static final int HEIGHT = 36;
    private ServerSocket listening;
    private Socket viewer;
    private volatile boolean streaming;

    /** The answer and the candidate for an offer in params[0]; null when params carry no offer. */
    public synchronized JsonArray answer(JsonElement params) throws IOException {
        if (params == null || !params.isJsonArray() || params.getAsJsonArray().size() == 0) return null;
        String sdp;
        try {
            JsonObject offer = JsonParser.parseString(new String(Base64.getDecoder().decode(params.getAsJsonArray().get(0).getAsString()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"offer".equals(offer.get("type").getAsString())) return null;
            sdp = offer.get("sdp").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
        Matcher appUfrag = Pattern.compile("a=ice-ufrag:(\\S+)").matcher(sdp);
        if (!appUfrag.find()) return null;
        close();
        listening = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String ufrag = "cam" + Integer.toHexString(listening.getLocalPort());
        // Each media section of the offer is answered; the camera sends what the app receives, and talks back.
        StringBuilder answer = new StringBuilder("v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("m=") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:")) answer.append(line).append("\r\n");
            if (line.equals("a=recvonly")) answer.append("a=sendonly\r\n");
            if (line.equals("a=sendrecv")) answer.append("a=sendrecv\r\n");
            if (line.startsWith("a=mid:")) answer.append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(ufrag).append("pwd\r\n");
        }
        JsonObject description = new JsonObject();
        description.addProperty("type", "answer");
        description.addProperty("sdp", answer.toString());
        JsonObject candidate = new JsonObject();
        candidate.addProperty("candidate", "candidate:1 1 tcp 2128609535 127.0.0.1 " + listening.getLocalPort() + " typ host tcptype passive");
        candidate.addProperty("sdpMid", "0");
        candidate.addProperty("sdpMLineIndex", 0);
        JsonArray result = new JsonArray();
        result.add(encode(description));
        result.add(encode(candidate));
        ServerSocket server = listening;
        String check = ufrag + ":" + appUfrag.group(1);
        new Thread(() -> serve(server, check), "camera-peer").start();
        return result;
    }

    private void serve(ServerSocket server, String check) {
        try (ServerSocket s = server; Socket app = s.accept()) {
            synchronized (this) {
                viewer = app;
            }
            if (!check.equals(new DataInputStream(app.getInputStream()).readUTF())) return;
            DataOutputStream out = new DataOutputStream(app.getOutputStream());
            byte[] planes = new byte[WIDTH * HEIGHT * 3 / 2];
            java.util.Arrays.fill(planes, (byte) 0x80);
            streaming = true;
            while (true) {
                out.writeInt(WIDTH);
                out.writeInt(HEIGHT);
                out.write(planes);
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the app hung up, or the camera closed
        } finally {
            streaming = false;
        }
    }

    /** Whether frames are going to an app. */
    public boolean streaming() {
        return streaming;
    }

    /** Hangs up and stops listening. */
    public synchronized void close() throws IOException {
        if (listening != null) listening.close();
        if (viewer != null) viewer.close();
        listening = null;
        viewer = null;
    }

    private static String encode(JsonObject json) {
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
