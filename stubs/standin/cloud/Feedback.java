// Stand-in for the cloud's bug-feedback API (part of the CloudServer stand-in): the reports a signed-in user files (the
// feedback page's and the plugins' fileInternalBug), each kept with the fields the app sent, answered with true.
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Feedback {
    private final CloudServer cloud;
    /** The reports filed, in order: their fields (content, deviceInfo, filePaths, model, module, ...) as the app sent them. */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    Feedback(CloudServer cloud) {
        this.cloud = cloud;
    }

    boolean route(HttpExchange ex, String method, String path, String body) throws IOException {
        if (!method.equals("POST") || !path.equals("/api/v1/addBugFeedback")) return false;
        if (!cloud.signedIn(ex)) return true;
        reports.add(JsonParser.parseString(body).getAsJsonObject());
        cloud.json(ex, true);
        return true;
    }
}
