// Stand-in for the cloud's sign-in of a projector by the phone app (part of CloudServer's stand-in): the projector opens
// a login session and shows it as a QR code; a signed-in user's app confirms it (a session past its time is expired,
// code 500002); the next network-config token that the user's app prepares goes to the confirmed session, whose
// projector polls for it and registers under it as a paired device does.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class ProjectorLogins {
    /** How long a login session waits for a confirmation. */
    public static final long LIFETIME_MS = 5 * 60_000;
    private final CloudServer cloud;
    /** The sessions, by id: {session, expiresAt, confirmed} and, once the app prepared one after confirming, {token}. */
    public final Map<String, JsonObject> sessions = Collections.synchronizedMap(new LinkedHashMap<>());

    ProjectorLogins(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** A network-config token prepared for the home goes to the confirmed session still without one. */
    void prepared(JsonObject token) {
        synchronized (sessions) {
            for (JsonObject s : sessions.values()) {
                if (s.get("confirmed").getAsBoolean() && !s.has("token")) {
                    s.add("token", token.deepCopy());
                    return;
                }
            }
        }
    }

    /** The login paths; false for any other. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (path) {
            case "/v1/user/login/app/session": {
                // The projector's own call: it opens a session.
                JsonObject s = new JsonObject();
                s.addProperty("session", UUID.randomUUID().toString().replace("-", ""));
                s.addProperty("expiresAt", System.currentTimeMillis() + LIFETIME_MS);
                s.addProperty("confirmed", false);
                sessions.put(s.get("session").getAsString(), s);
                cloud.json(ex, s);
                return true;
            }
            case "/v1/user/login/app/confirm": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject s = sessions.get(CloudServer.form(body).get("session"));
                if (s == null || s.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 500002);
                    o.addProperty("msg", "session expired");
                    CloudServer.send(ex, 200, "application/json", o.toString());
                    return true;
                }
                s.addProperty("confirmed", true);
                cloud.json(ex, JsonNull.INSTANCE);
                return true;
            }
            case "/v1/user/login/app/status": {
                // The projector's poll: its session, with the token once there is one.
                JsonElement s = sessions.get(query.get("session"));
                cloud.json(ex, s == null ? JsonNull.INSTANCE : s);
                return true;
            }
            default:
                return false;
        }
    }
}
