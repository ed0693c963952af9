// Stand-in for the cloud's bug-feedback API (part of the CloudServer stand-in): the reports a signed-in user files (the
// feedback page's and the plugins' fileInternalBug), each kept with the fields the app sent, answered with true; and the
// feedback of the older feedback screens, kept per user (the token): written (addFeedback), listed
// (getFeedbackHistory), shown (getFeedbackDetail), a reply marked read (markRepliedFeedbackRead), deleted (deleteFeedbacks).
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Feedback {
    private final CloudServer cloud;
    /** The reports filed, in order: their fields (content, deviceInfo, filePaths, model, module, ...) as the app sent them. */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    /** The older screens' feedback by user token, newest last: id, content, type, model, pv, did, time, status, images, reply. */
    public final Map<String, List<JsonObject>> feedbacks = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private int lastId = 0;

    Feedback(CloudServer cloud) {
        this.cloud = cloud;
    }

    boolean route(HttpExchange ex, String method, String path, String body) throws IOException {
        if (path.equals("/api/v1/addFeedback") || path.equals("/api/v1/getFeedbackHistory") || path.equals("/api/v1/getFeedbackDetail")
                || path.equals("/api/v1/markRepliedFeedbackRead") || path.equals("/api/v1/deleteFeedbacks")) {
            if (!cloud.signedIn(ex)) return true;
            feedback(ex, path, body);
            return true;
        }
        if (!method.equals("POST") || !path.equals("/api/v1/addBugFeedback")) return false;
        if (!cloud.signedIn(ex)) return true;
        reports.add(JsonParser.parseString(body).getAsJsonObject());
        cloud.json(ex, true);
        return true;
    }

    private void feedback(HttpExchange ex, String path, String body) throws IOException {
        List<JsonObject> mine = feedbacks.computeIfAbsent(ex.getRequestHeaders().getFirst("Authorization"),
                k -> Collections.synchronizedList(new ArrayList<>()));
        Map<String, String> query = CloudServer.form(ex.getRequestURI().getRawQuery());
        switch (path) {
            case "/api/v1/addFeedback": {
                Map<String, String> fields = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                JsonObject f = new JsonObject();
                synchronized (this) {
                    f.addProperty("id", ++lastId);
                }
                for (String key : new String[]{"content", "type", "model", "pv", "did"}) {
                    if (fields.containsKey(key)) f.addProperty(key, fields.get(key));
                }
                f.addProperty("time", System.currentTimeMillis());
                f.addProperty("status", 0);
                f.add("images", new com.google.gson.JsonArray());
                mine.add(f);
                cloud.json(ex, true);
                return;
            }
            case "/api/v1/getFeedbackHistory": {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                synchronized (mine) {
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JsonObject f = mine.get(i);
                        JsonObject row = new JsonObject();
                        row.add("id", f.get("id"));
                        row.add("content", f.get("content"));
                        row.add("status", f.get("status"));
                        list.add(row);
                    }
                }
                cloud.json(ex, list);
                return;
            }
            case "/api/v1/getFeedbackDetail": {
                JsonObject f = find(mine, query.get("feedbackId"));
                if (f == null) {
                    cloud.accounts.fail(ex, 3002, "no such feedback");
                } else {
                    cloud.json(ex, f);
                }
                return;
            }
            case "/api/v1/markRepliedFeedbackRead": {
                JsonObject f = find(mine, CloudServer.form(body).get("feedbackId"));
                if (f == null) {
                    cloud.accounts.fail(ex, 3002, "no such feedback");
                    return;
                }
                if (f.get("status").getAsInt() == 1) f.addProperty("status", 2);
                cloud.json(ex, true);
                return;
            }
            default: {
                String ids = CloudServer.form(body).getOrDefault("feedbackIds", "");
                mine.removeIf(f -> java.util.Arrays.asList(ids.split(",")).contains(f.get("id").getAsString()));
                cloud.json(ex, true);
            }
        }
    }

    private static JsonObject find(List<JsonObject> mine, String id) {
        synchronized (mine) {
            for (JsonObject f : mine) {
                if (f.get("id").getAsString().equals(id)) return f;
            }
        }
        return null;
    }

    /** The text fields of a multipart form. */
    private static Map<String, String> multipart(String type, String body) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        if (type == null || !type.contains("boundary=")) return out;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (name.find()) out.put(name.group(1), part.substring(split + 4, part.length() - 2));
        }
        return out;
    }
}
