// Stand-in for the cloud's user pictures (part of the app's cloud HTTP API, which can't be reached here): each signed-in
// user's avatar, uploaded as a multipart file part named "avatar", answered with the address it is kept under.
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Pictures {
    private final CloudServer cloud;
    /** Each signed-in user's avatar (by session token): the uploaded file's name. */
    public final Map<String, String> avatars = Collections.synchronizedMap(new LinkedHashMap<>());

    Pictures(CloudServer cloud) {
        this.cloud = cloud;
    }

    boolean route(HttpExchange ex, String method, String path, String body) throws IOException {
        if (!path.endsWith("/api/v1/avatar") || !method.equals("POST")) return false;
        if (!cloud.signedIn(ex)) return true;
        Matcher part = Pattern.compile("name=\"avatar\"; filename=\"([^\"]+)\"\r\nContent-Type: image/(jpeg|png)").matcher(body);
        if (!part.find()) {
            CloudServer.send(ex, 400, "application/json", CloudServer.error("avatar.err", "no image part named avatar"));
            return true;
        }
        avatars.put(ex.getRequestHeaders().getFirst("Authorization"), part.group(1));
        cloud.json(ex, cloud.baseUrl() + "/files/avatar/" + part.group(1));
        return true;
    }
}
