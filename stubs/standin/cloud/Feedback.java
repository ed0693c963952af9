// Stand-in for the cloud's bug-feedback API (part of the CloudServer stand-in): the reports a signed-in user files (the
// feedback page's and the plugins' fileInternalBug), each kept with the fields the app sent, answered with true; and the
// feedback of the older feedback screens, kept per user (the token): written (addFeedback), listed
// (getFeedbackHistory), shown (getFeedbackDetail), a reply marked read (markRepliedFeedbackRead), deleted (deleteFeedbacks),
// with the pictures sent along (their bytes kept, and served to the detail).
package standin.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
    /** The pictures sent with each feedback (by id), their bytes as sent. */
    public final Map<Integer, List<byte[]>> pictures = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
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
        java.util.regex.Matcher picture = java.util.regex.Pattern.compile("/files/feedback/(\\d+)-(\\d+)\\.jpg").matcher(path);
        if (picture.matches() && method.equals("GET")) {
            List<byte[]> sent = pictures.getOrDefault(Integer.parseInt(picture.group(1)), Collections.emptyList());
            int n = Integer.parseInt(picture.group(2));
            if (n >= sent.size()) return false;
            CloudServer.send(ex, 200, "image/jpeg", sent.get(n));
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
                List<byte[]> files = new ArrayList<>();
                Map<String, String> fields = multipart(ex.getRequestHeaders().getFirst("Content-Type"), (byte[]) ex.getAttribute("body"), files);
                JsonObject f = new JsonObject();
                int id;
                synchronized (this) {
                    id = ++lastId;
                }
                f.addProperty("id", id);
                for (String key : new String[]{"content", "type", "model", "pv", "did"}) {
                    if (fields.containsKey(key)) f.addProperty(key, fields.get(key));
                }
                f.addProperty("time", System.currentTimeMillis());
                f.addProperty("status", 0);
                com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                for (int n = 0; n < files.size(); n++) {
                    JsonObject image = new JsonObject();
                    image.addProperty("thumbnailUrl", cloud.baseUrl() + "/files/feedback/" + id + "-" + n + ".jpg");
                    image.addProperty("originUrl", cloud.baseUrl() + "/files/feedback/" + id + "-" + n + ".jpg");
                    images.add(image);
                }
                pictures.put(id, files);
                f.add("images", images);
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

    /** The service team answers feedback [id] (of any user): its reply is kept and the feedback shows replied, unread (1). */
    public void reply(int id, String text) {
        synchronized (feedbacks) {
            for (List<JsonObject> mine : feedbacks.values()) {
                JsonObject f = find(mine, String.valueOf(id));
                if (f == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("id", id);
                r.addProperty("content", text);
                r.addProperty("time", System.currentTimeMillis());
                r.add("images", new com.google.gson.JsonArray());
                f.add("reply", r);
                f.addProperty("status", 1);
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

    /** The text fields of a multipart form; its files' bytes go to [files]. */
    private static Map<String, String> multipart(String type, byte[] body, List<byte[]> files) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        if (type == null || !type.contains("boundary=")) return out;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // Read one character a byte, so that a file's bytes come back as they were sent.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (part.substring(0, split).contains("filename=")) {
                files.add(content);
            } else if (name.find()) {
                out.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
