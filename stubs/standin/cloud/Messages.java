// Stand-in for the cloud's messages (part of the app's cloud HTTP API, which can't be reached here): each user's inbox
// (device alerts, system, share and activity messages) on the IoT API, the devices other users share with them, their
// notification settings (the messenger config), the devices a home's owner offers to other accounts (and whom to), and on
// the app server their push registrations, the latest activity, the lookup of an account to share with and the accounts
// shared with before. A message pushed to a user goes to each push token the user registered, through Firebase Cloud
// Messaging's stand-in (standin.push.FcmDelivery).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.push.FcmDelivery;

public final class Messages {
    private final CloudServer cloud;
    private long nextId = 1;
    /** Each IoT user's inbox (by the IoT user id the app sends as X-UID), oldest first: {id, uuid, type, duid, subject, content, extra, read, createTime}. */
    public final Map<String, List<JsonObject>> inbox = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Devices offered to users, by share token: {from, to (IoT user id), duid, name, productId, shareTime, state (PENDING, ACCEPTED, REJECTED)}. */
    public final Map<String, JsonObject> shares = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each IoT user's notification settings as last saved (the messenger config). */
    public final Map<String, JsonObject> configs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each signed-in user's push registrations (by session token): push token -> {pushToken, pushChannel, locale, lang, osType}. */
    public final Map<String, Map<String, JsonObject>> pushes = Collections.synchronizedMap(new LinkedHashMap<>());

    Messages(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Puts a message into an IoT user's inbox, as new and unread; returns it. */
    public synchronized JsonObject add(String uid, String type, String duid, String subject, String content, String extra) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId);
        m.addProperty("uuid", "msg-" + nextId++);
        m.addProperty("type", type);
        m.addProperty("duid", duid);
        m.addProperty("subject", subject);
        m.addProperty("content", content);
        m.addProperty("extra", extra);
        m.addProperty("read", false);
        m.addProperty("createTime", System.currentTimeMillis());
        inbox.computeIfAbsent(uid, u -> Collections.synchronizedList(new ArrayList<>())).add(m);
        return m;
    }

    /** Another user shares a device with an IoT user: the offer waits under a new token, and a SHARE message tells of it. */
    public synchronized String share(String from, String to, String duid, String name, String productId) {
        String token = "share-" + nextId;
        JsonObject s = new JsonObject();
        s.addProperty("from", from);
        s.addProperty("to", to);
        s.addProperty("duid", duid);
        s.addProperty("name", name);
        s.addProperty("productId", productId);
        s.addProperty("shareTime", System.currentTimeMillis());
        s.addProperty("state", "PENDING");
        shares.put(token, s);
        add(to, "SHARE", duid, name, from + " shared " + name, "{\"token\":\"" + token + "\",\"from\":\"" + from + "\"}");
        return token;
    }

    /**
     * Pushes a notification to each push token the user (by session token) registered; data holds the message's
     * trigger, params and so on, as the app reads them. Returns how many installs it reached.
     */
    public int push(String session, String title, String body, Map<String, String> data) {
        int reached = 0;
        for (JsonObject r : new ArrayList<>(pushes.getOrDefault(session, Collections.emptyMap()).values())) {
            if (FcmDelivery.send(r.get("pushToken").getAsString(), "m-" + System.nanoTime(), title, body, data)) reached++;
        }
        return reached;
    }

    /** Answers the paths of messages, shares, notification settings and push registration; false for any other path. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        if (path.equals("/api/v1/user/push/register") && method.equals("POST")) {
            if (!cloud.signedIn(ex)) return true;
            Map<String, String> fields = CloudServer.form(body);
            if (fields.getOrDefault("pushToken", "").isEmpty() || fields.getOrDefault("pushChannel", "").isEmpty()) {
                CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "pushToken and pushChannel are required"));
                return true;
            }
            JsonObject r = new JsonObject();
            fields.forEach(r::addProperty);
            pushes.computeIfAbsent(ex.getRequestHeaders().getFirst("Authorization"), t -> Collections.synchronizedMap(new LinkedHashMap<>()))
                    .put(fields.get("pushToken"), r);
            cloud.json(ex, null);
            return true;
        }
        if (path.equals("/api/v1/queryUser") && method.equals("GET")) {
            // The account a user looks up to share a device with, by its email or phone.
            if (!cloud.signedIn(ex)) return true;
            Accounts.Account a = cloud.accounts.find(null, query.getOrDefault("username", "").trim());
            if (a == null) {
                cloud.accounts.fail(ex, Accounts.NO_ACCOUNT, "no such account");
                return true;
            }
            cloud.json(ex, userInfo(a, query.get("username")));
            return true;
        }
        if (path.equals("/api/v1/getDeviceShareHistoryUsers") && method.equals("POST")) {
            // The accounts the home's devices were shared with before, each once.
            if (!cloud.signedIn(ex)) return true;
            JsonArray list = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            synchronized (shares) {
                for (JsonObject s : shares.values()) {
                    Accounts.Account a = iotAccount(s.get("to").getAsString());
                    if (a != null && cloud.devices.containsKey(s.get("duid").getAsString()) && seen.add(a.rruid)) {
                        list.add(userInfo(a, a.email != null ? a.email : a.phone));
                    }
                }
            }
            cloud.json(ex, list);
            return true;
        }
        if (path.equals("/api/v1/activity/latest") && method.equals("GET")) {
            if (!cloud.signedIn(ex)) return true;
            JsonObject latest = null;
            synchronized (cloud.activities) {
                for (JsonObject a : cloud.activities) {
                    long t = java.time.Instant.parse(a.get("startTime").getAsString()).toEpochMilli();
                    if (latest == null || t > latest.get("t").getAsLong()) {
                        latest = new JsonObject();
                        latest.addProperty("i", a.get("id").getAsLong());
                        latest.addProperty("t", t);
                    }
                }
            }
            cloud.json(ex, latest);
            return true;
        }
        if (!path.startsWith("/user/inbox") && !path.startsWith("/user/deviceshare") && !path.startsWith("/v2/user/deviceshare")
                && !path.equals("/user/config/messenger")) {
            return false;
        }
        // The IoT API knows the user by the IoT user id the app sends.
        String uid = ex.getRequestHeaders().getFirst("X-UID");
        if (uid == null || uid.isEmpty()) {
            CloudServer.send(ex, 401, "application/json", CloudServer.error("auth.err", "no iot user"));
            return true;
        }
        Matcher sharedWith = Pattern.compile("/user/deviceshare/query/([^/]+)/users").matcher(path);
        if (sharedWith.matches() && method.equals("GET")) {
            // The accounts a device of the home is shared with (offers not rejected).
            JsonArray list = new JsonArray();
            synchronized (shares) {
                for (JsonObject s : shares.values()) {
                    Accounts.Account a = iotAccount(s.get("to").getAsString());
                    if (a != null && s.get("duid").getAsString().equals(sharedWith.group(1)) && !s.get("state").getAsString().equals("REJECTED")) {
                        list.add(userInfo(a, a.email != null ? a.email : a.phone));
                    }
                }
            }
            cloud.iot(ex, path, list);
            return true;
        }
        synchronized (this) {
            List<JsonObject> mine = inbox.computeIfAbsent(uid, u -> Collections.synchronizedList(new ArrayList<>()));
            switch (method + " " + path) {
                case "GET /user/inbox": {
                    // Newest first, filtered by type and device, one page; the messages listed count as read.
                    List<JsonObject> found = new ArrayList<>();
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JsonObject m = mine.get(i);
                        if (query.containsKey("type") && !query.get("type").equals(m.get("type").getAsString())) continue;
                        if (query.containsKey("duid") && !query.get("duid").equals(string(m, "duid"))) continue;
                        found.add(m);
                    }
                    // JavaScript's numbers arrive as "20.0".
                    int offset = (int) Double.parseDouble(query.getOrDefault("offset", "0"));
                    int limit = (int) Double.parseDouble(query.getOrDefault("limit", "20"));
                    JsonArray list = new JsonArray();
                    for (JsonObject m : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
                        list.add(m.deepCopy());
                        m.addProperty("read", true);
                    }
                    JsonObject page = new JsonObject();
                    page.addProperty("pageNum", limit == 0 ? 0 : offset / limit + 1);
                    page.addProperty("pageSize", limit);
                    page.addProperty("size", list.size());
                    page.addProperty("isFirstPage", offset == 0);
                    page.addProperty("isLastPage", offset + limit >= found.size());
                    page.addProperty("total", found.size());
                    page.add("list", list);
                    uni(ex, path, page);
                    return true;
                }
                case "GET /user/inbox/latest": {
                    JsonObject o = new JsonObject();
                    o.addProperty("count", mine.stream().filter(m -> !m.get("read").getAsBoolean()).count());
                    o.addProperty("timestamp", mine.isEmpty() ? 0 : mine.get(mine.size() - 1).get("createTime").getAsLong());
                    uni(ex, path, o);
                    return true;
                }
                case "GET /user/inbox/latest/detail": {
                    // The newest message of each type, with the type's unread count.
                    Map<String, JsonObject> byType = new LinkedHashMap<>();
                    for (JsonObject m : mine) {
                        JsonObject d = byType.computeIfAbsent(m.get("type").getAsString(), t -> new JsonObject());
                        d.addProperty("type", m.get("type").getAsString());
                        d.addProperty("count", (d.has("count") ? d.get("count").getAsInt() : 0) + (m.get("read").getAsBoolean() ? 0 : 1));
                        d.add("latest", m.deepCopy());
                    }
                    JsonArray list = new JsonArray();
                    byType.values().forEach(list::add);
                    uni(ex, path, list);
                    return true;
                }
                case "POST /user/inbox/delete": {
                    // The ids as a JSON array, or as {ids: [...]}; an id the user has not got is refused, and nothing is deleted.
                    JsonElement sent = JsonParser.parseString(body.isEmpty() ? "[]" : body);
                    JsonArray ids = sent.isJsonArray() ? sent.getAsJsonArray()
                            : sent.getAsJsonObject().has("ids") ? sent.getAsJsonObject().getAsJsonArray("ids") : new JsonArray();
                    List<JsonObject> gone = new ArrayList<>();
                    for (JsonElement id : ids) {
                        JsonObject m = mine.stream().filter(x -> x.get("id").getAsLong() == id.getAsLong()).findFirst().orElse(null);
                        if (m == null) {
                            CloudServer.send(ex, 404, "application/json", CloudServer.error("msg.not.found", "no message " + id));
                            return true;
                        }
                        gone.add(m);
                    }
                    if (gone.isEmpty()) {
                        CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "no ids"));
                        return true;
                    }
                    mine.removeAll(gone);
                    cloud.iotDone(ex, path);
                    return true;
                }
                case "GET /user/deviceshare/query/receiveddevices":
                case "GET /v2/user/deviceshare/devices/received": {
                    JsonArray list = new JsonArray();
                    shares.forEach((token, s) -> {
                        if (!uid.equals(s.get("to").getAsString()) || !s.get("state").getAsString().equals("PENDING")) return;
                        JsonObject d = new JsonObject();
                        d.addProperty("duid", s.get("duid").getAsString());
                        d.addProperty("name", s.get("name").getAsString());
                        d.addProperty("nickname", s.get("from").getAsString());
                        d.addProperty("uuid", s.get("from").getAsString());
                        d.addProperty("productId", s.get("productId").getAsString());
                        d.addProperty("shareTime", s.get("shareTime").getAsLong());
                        d.addProperty("status", s.get("state").getAsString());
                        d.addProperty("token", token);
                        list.add(d);
                    });
                    uni(ex, path, list);
                    return true;
                }
                case "POST /user/deviceshare/accept":
                case "POST /user/deviceshare/reject": {
                    // Only a pending offer to this user is answered: accepted, its device joins the user's home as a shared one.
                    Map<String, String> fields = CloudServer.form(body);
                    JsonObject s = shares.get(fields.getOrDefault("t", ""));
                    if (s == null || !uid.equals(s.get("to").getAsString()) || !s.get("state").getAsString().equals("PENDING")) {
                        CloudServer.send(ex, 404, "application/json", CloudServer.error("share.not.found", "no share " + fields.get("t")));
                        return true;
                    }
                    boolean accept = path.endsWith("accept");
                    s.addProperty("state", accept ? "ACCEPTED" : "REJECTED");
                    if (accept) {
                        JsonObject device = cloud.addDevice(s.get("duid").getAsString(), s.get("name").getAsString(), s.get("productId").getAsString(), "1.0", false);
                        device.addProperty("share", true);
                        device.addProperty("shareTime", s.get("shareTime").getAsLong());
                    }
                    cloud.iotDone(ex, path);
                    return true;
                }
                case "POST /user/deviceshare/remove": {
                    // ids: devices and, where an owner names them, IoT users; the caller's shares of those devices (received,
                    // or offered to the users named) end.
                    List<String> ids = new ArrayList<>();
                    for (String pair : body.split("&")) ids.add(CloudServer.form(pair).getOrDefault("ids", ""));
                    boolean users = ids.stream().anyMatch(id -> iotAccount(id) != null);
                    boolean removed;
                    synchronized (shares) {
                        removed = shares.values().removeIf(s -> ids.contains(s.get("duid").getAsString())
                                && (uid.equals(s.get("to").getAsString()) && !users
                                || uid.equals(s.get("from").getAsString()) && users && ids.contains(s.get("to").getAsString())));
                    }
                    if (!removed) {
                        CloudServer.send(ex, 404, "application/json", CloudServer.error("share.not.found", "no share of " + ids));
                        return true;
                    }
                    cloud.iotDone(ex, path);
                    return true;
                }
                case "POST /user/deviceshare/share": {
                    // The owner offers a device of the home to another account's IoT user: the offer waits for an answer.
                    Map<String, String> fields = CloudServer.form(body);
                    JsonObject device = cloud.devices.get(fields.getOrDefault("duid", ""));
                    String to = fields.getOrDefault("to", "");
                    if (device == null || iotAccount(to) == null || to.equals(uid)) {
                        CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "no such device or user"));
                        return true;
                    }
                    share(uid, to, device.get("duid").getAsString(), device.get("name").getAsString(), device.get("productId").getAsString());
                    cloud.iotDone(ex, path);
                    return true;
                }
                case "GET /user/config/messenger": {
                    cloud.iot(ex, path, configs.computeIfAbsent(uid, u -> defaultConfig()));
                    return true;
                }
                case "PUT /user/config/messenger": {
                    JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
                    JsonObject config = configs.computeIfAbsent(uid, u -> defaultConfig());
                    for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                        if (!config.has(e.getKey())) {
                            CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "unknown setting " + e.getKey()));
                            return true;
                        }
                    }
                    for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                        // The app sends the silenced devices as a list; the config hands them back as the list's JSON text.
                        config.add(e.getKey(), e.getValue().isJsonArray() ? new com.google.gson.JsonPrimitive(e.getValue().toString()) : e.getValue());
                    }
                    cloud.iotDone(ex, path);
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /** The IoT API's answer to a call declared as its plain result (read as IoTApiUni of it): {api, status, result}. */
    private void uni(HttpExchange ex, String path, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("api", path);
        o.addProperty("status", "ok");
        o.add("result", result);
        CloudServer.send(ex, 200, "application/json", o.toString());
    }

    /** The account whose IoT user is [iotUser] ("iot-" and its uid), or null. */
    private Accounts.Account iotAccount(String iotUser) {
        synchronized (cloud.accounts.accounts) {
            for (Accounts.Account a : cloud.accounts.accounts) {
                if (("iot-" + a.uid).equals(iotUser)) return a;
            }
        }
        return null;
    }

    /** An account as a user lookup answers it (ApiUserQueryInfoVo). */
    private static JsonObject userInfo(Accounts.Account a, String username) {
        JsonObject o = new JsonObject();
        o.addProperty("username", username);
        o.addProperty("nickname", a.nickname);
        o.addProperty("rruid", a.rruid);
        o.addProperty("rriotUuid", "iot-" + a.uid);
        o.addProperty("email", a.email);
        o.addProperty("mobile", a.phone);
        return o;
    }

    /** Every kind of message on, no device silenced. */
    private static JsonObject defaultConfig() {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"systemSwitch", "shareSwitch", "marketingSwitch", "deviceWarningSwitch", "deviceNotificationSwitch"}) {
            c.addProperty(k, true);
        }
        c.addProperty("forbiddenDeviceDuids", "[]");
        return c;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
