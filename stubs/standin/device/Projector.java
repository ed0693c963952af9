// Stand-in for a projector that the phone app signs in (there is no device here): it opens a login session with the
// cloud and shows it as a QR code (its login URI); once a user's app has confirmed the session and prepared a
// network-config token, it takes the token from its session and registers itself with the cloud under it.
package standin.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Projector implements AutoCloseable {
    public final String session;
    private final String cloudUrl;
    private final Thread poller;

    public Projector(String cloudUrl, String duid, String model, String name) throws IOException {
        this.cloudUrl = cloudUrl;
        session = call("POST", "/v1/user/login/app/session", "{}").getAsJsonObject("data").get("session").getAsString();
        poller = new Thread(() -> {
            try {
                while (!Thread.interrupted()) {
                    JsonObject s = call("GET", "/v1/user/login/app/status?session=" + session, null).getAsJsonObject("data");
                    if (s.has("token")) {
                        ApDevice.activate(cloudUrl, s.getAsJsonObject("token"), duid, model, name);
                        return;
                    }
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException e) {
                // switched off
            }
        }, "projector-" + duid);
        poller.start();
    }

    /** What its QR code holds. */
    public String loginUri() {
        return "rr://projector/login?confirmLogin=true&session=" + session;
    }

    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(cloudUrl + path).openConnection();
        http.setRequestMethod(method);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            http.disconnect();
        }
    }

    @Override
    public void close() {
        poller.interrupt();
    }
}
