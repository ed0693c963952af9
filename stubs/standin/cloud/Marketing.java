// Stand-in for the cloud's marketing side (part of the cloud stand-in, CloudServer): the marketing popups and banners it
// offers (kept with the splash ads in CloudServer.activities, their pictures served at /files/ad/), the NPS surveys and
// the scores and reasons it receives, the H5 survey notifications and the user-experience (improvement plan) answer
// (the product-promotion answer is the recommendations consent that Web keeps).
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Marketing {
    private final CloudServer cloud;
    private final Gson gson = new Gson();
    /** The NPS surveys on offer: {npsId, displayOrder, productId (the product's rriotid), productName}. */
    public final List<JsonObject> nps = Collections.synchronizedList(new ArrayList<>());
    /** The NPS answers received, oldest first: {npsId, productId, duid, status, score, reason}. */
    public final List<JsonObject> npsAnswers = Collections.synchronizedList(new ArrayList<>());
    /** The user's notifications: {id, activityId, type (H5_SURVEY, ...), title, url}. */
    public final List<JsonObject> notifications = Collections.synchronizedList(new ArrayList<>());

    Marketing(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Adds a marketing item (type POPUP or BANNER) running for a day, whose picture this server serves; returns its id. */
    public long addMarketing(String type, String name, String content) {
        synchronized (cloud.activities) {
            long id = cloud.activities.size() + 1;
            java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(java.time.ZoneOffset.UTC);
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", name);
            item.addProperty("type", type);
            item.addProperty("startTime", iso.format(java.time.Instant.now().minusSeconds(60)));
            item.addProperty("endTime", iso.format(java.time.Instant.now().plusSeconds(86400)));
            item.addProperty("displayOrder", 1);
            JsonObject trigger = new JsonObject();
            trigger.addProperty("entry", "device_home");
            trigger.addProperty("interval", 0);
            trigger.addProperty("total", 100);
            item.add("trigger", trigger);
            JsonObject jump = new JsonObject();
            jump.addProperty("type", "OTHER");
            jump.addProperty("target", cloud.baseUrl() + "/h5/marketing-" + id);
            JsonObject detail = new JsonObject();
            detail.addProperty("imgUrl", cloud.baseUrl() + "/files/ad/" + id + ".png");
            detail.addProperty("content", content);
            detail.add("jump", jump);
            item.add("detail", detail);
            cloud.activities.add(item);
            return id;
        }
    }

    /** Offers an NPS survey on a product (by its rriotid). */
    public void addNps(int npsId, String productId, String productName) {
        JsonObject o = new JsonObject();
        o.addProperty("npsId", npsId);
        o.addProperty("displayOrder", nps.size());
        o.addProperty("productId", productId);
        o.addProperty("productName", productName);
        nps.add(o);
    }

    /** Sends the user an H5 survey notification whose page this server serves. */
    public void addH5Survey(int id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("activityId", 100 + id);
        o.addProperty("type", "H5_SURVEY");
        o.addProperty("title", title);
        o.addProperty("url", cloud.baseUrl() + "/h5/survey-" + id);
        notifications.add(o);
    }

    /** The marketing paths; false for any other path. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (method + " " + path) {
            case "GET /api/v1/activity/nps":
                if (cloud.signedIn(ex)) cloud.json(ex, nps);
                return true;
            case "POST /api/v1/activity/nps/survey": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject answer = gson.fromJson(body, JsonObject.class);
                if (answer == null || !answer.has("npsId") || nps.stream().noneMatch(n -> n.get("npsId").equals(answer.get("npsId")))) {
                    CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "no such survey"));
                    return true;
                }
                npsAnswers.add(answer);
                cloud.json(ex, null);
                return true;
            }
            case "GET /api/v1/notification":
                if (cloud.signedIn(ex)) cloud.json(ex, notifications);
                return true;
            default:
                break;
        }
        java.util.regex.Matcher read = java.util.regex.Pattern.compile("/api/v1/notification/(\\d+)/read").matcher(path);
        if (read.matches() && method.equals("POST")) {
            // A notification the user opened counts as read.
            if (!cloud.signedIn(ex)) return true;
            synchronized (notifications) {
                notifications.stream().filter(n -> n.get("id").getAsString().equals(read.group(1))).forEach(n -> n.addProperty("read", true));
            }
            cloud.json(ex, null);
            return true;
        }
        switch (method + " " + path) {
            case "POST /api/v1/signOrCancelImprovementPlan": {
                if (!cloud.signedIn(ex)) return true;
                cloud.improvementPlanAgree = "1".equals(CloudServer.form(body).get("status"));
                cloud.json(ex, true);
                return true;
            }
            default:
                return false;
        }
    }
}
