// Stand-in for the cloud's scene API on the IoT host (user/scene/*; the vendor's servers can't be reached here): it keeps
// each IoT user's scenes (CloudServer.scenes) with their actions, triggers and invalid actions, and each home's scene
// orders per device; running a scene hands each of its valid actions' commands to its device (CloudServer.deviceCommands).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Scenes {
    private static final Pattern ONE = Pattern.compile("/(\\d+)(?:/(execute|enable|triggers|param|name))?");

    private final CloudServer cloud;
    /** Each home's scene orders: home id -> duid -> the device's scene ids in order. */
    public final Map<Long, Map<String, List<Long>>> orders = Collections.synchronizedMap(new LinkedHashMap<>());

    Scenes(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Answers the scene paths (per IoT user, the X-UID header the app sends); false for any other path. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        String rest;
        if (path.startsWith("/user/scene")) rest = path.substring("/user/scene".length());
        else if (path.equals("/v2/user/scene")) rest = "";
        else return false;
        String uid = ex.getRequestHeaders().getFirst("X-UID");
        if (uid == null || uid.isEmpty()) {
            CloudServer.send(ex, 401, "application/json", CloudServer.error("auth.err", "no iot user"));
            return true;
        }
        synchronized (cloud.scenes) {
            JsonElement result = answer(ex, uid, method, rest, query, body);
            if (result != null) cloud.iot(ex, path, result);
        }
        return true;
    }

    /** The call's result, or null once an error is sent. */
    private JsonElement answer(HttpExchange ex, String uid, String method, String rest, Map<String, String> query, String body) throws IOException {
        if (rest.isEmpty() && method.equals("POST")) {
            JsonObject scene = JsonParser.parseString(body).getAsJsonObject();
            if (!scene.has("name") || scene.get("name").getAsString().isBlank() || !scene.has("homeId")) {
                return fail(ex, 400, "param.err", "a scene needs a name and a home");
            }
            long id = cloud.scenes.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            scene.addProperty("id", id);
            scene.addProperty("uid", uid);
            if (!scene.has("enabled")) scene.addProperty("enabled", true);
            cloud.scenes.put(id, scene);
            return new JsonPrimitive(id);
        }
        if (rest.startsWith("/home/") && method.equals("GET")) return list(uid, Long.parseLong(rest.substring(6)), null);
        if (rest.startsWith("/device/") && method.equals("GET")) return list(uid, null, rest.substring(8));
        if (rest.equals("/list") && method.equals("GET")) return list(uid, Long.parseLong(query.get("homeId")), query.get("duid"));
        if (rest.equals("/order") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            List<String> duids = query.get("duids") == null ? null : List.of(query.get("duids").split(","));
            orders.getOrDefault(Long.parseLong(query.get("homeId")), Map.of()).forEach((duid, ids) -> {
                if (duids != null && !duids.contains(duid)) return;
                JsonObject order = new JsonObject();
                order.addProperty("duid", duid);
                order.add("sceneIds", cloud.gson.toJsonTree(ids));
                list.add(order);
            });
            return list;
        }
        if (rest.equals("/order") && method.equals("POST")) {
            JsonObject home = JsonParser.parseString(body).getAsJsonObject();
            Map<String, List<Long>> saved = orders.computeIfAbsent(home.get("homeId").getAsLong(), h -> new LinkedHashMap<>());
            for (JsonElement o : home.getAsJsonArray("orders")) {
                List<Long> ids = new ArrayList<>();
                o.getAsJsonObject().getAsJsonArray("sceneIds").forEach(id -> ids.add(id.getAsLong()));
                saved.put(o.getAsJsonObject().get("duid").getAsString(), ids);
            }
            return JsonNull.INSTANCE;
        }
        if (rest.equals("/validity") && method.equals("PUT")) {
            // Each entry names a scene and its extra ({"invalidActions": [action ids]}).
            for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                JsonObject scene = own(uid, e.getAsJsonObject().get("sceneId").getAsLong());
                if (scene == null) return fail(ex, 404, "scene.not.found", "no scene " + e.getAsJsonObject().get("sceneId"));
                scene.addProperty("extra", e.getAsJsonObject().get("extra").getAsString());
            }
            return JsonNull.INSTANCE;
        }
        Matcher one = ONE.matcher(rest);
        if (!one.matches()) return fail(ex, 404, "not.found", method + " /user/scene" + rest);
        JsonObject scene = own(uid, Long.parseLong(one.group(1)));
        if (scene == null) return fail(ex, 404, "scene.not.found", "no scene " + one.group(1));
        String call = one.group(2) == null ? "" : one.group(2);
        Map<String, String> form = CloudServer.form(body);
        switch (method + " " + call) {
            case "DELETE ":
                cloud.scenes.remove(scene.get("id").getAsLong());
                synchronized (orders) {
                    orders.values().forEach(home -> home.values().forEach(ids -> ids.remove(scene.get("id").getAsLong())));
                }
                break;
            case "PUT name":
                if (form.getOrDefault("name", "").isBlank()) return fail(ex, 400, "param.err", "a scene needs a name");
                scene.addProperty("name", form.get("name"));
                break;
            case "PUT enable":
                scene.addProperty("enabled", Boolean.parseBoolean(form.get("enabled")));
                break;
            case "PUT param":
                scene.add("param", JsonParser.parseString(body));
                break;
            case "PUT triggers": {
                JsonObject param = param(scene);
                JsonObject triggers = JsonParser.parseString(body).getAsJsonObject();
                param.add("triggers", triggers.get("triggers"));
                param.add("matchType", triggers.get("matchType"));
                break;
            }
            case "POST execute":
                if (scene.has("enabled") && !scene.get("enabled").getAsBoolean()) return fail(ex, 400, "scene.disabled", "scene " + one.group(1) + " is disabled");
                run(scene);
                break;
            default:
                return fail(ex, 405, "method.err", method + " /user/scene" + rest);
        }
        return JsonNull.INSTANCE;
    }

    /** Hands each valid action's command to its device, as the device would get it from the cloud. */
    private void run(JsonObject scene) {
        JsonObject action = param(scene).has("action") && param(scene).get("action").isJsonObject() ? param(scene).getAsJsonObject("action") : null;
        if (action == null || !action.has("items")) return;
        List<Integer> invalid = invalidActions(scene);
        for (JsonElement e : action.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String duid = item.has("entityId") ? item.get("entityId").getAsString() : "";
            if (invalid.contains(item.get("id").getAsInt()) || !cloud.devices.containsKey(duid)) continue;
            cloud.deviceCommands.computeIfAbsent(duid, d -> Collections.synchronizedList(new ArrayList<>())).add(item.get("param").getAsString());
        }
    }

    /** A user's scenes, of a home or acting on a device, as the app reads them (PartialScene: param and extra as JSON text). */
    private JsonArray list(String uid, Long homeId, String duid) {
        JsonArray list = new JsonArray();
        for (JsonObject scene : cloud.scenes.values()) {
            if (!uid.equals(scene.get("uid").getAsString())) continue;
            if (homeId != null && homeId != scene.get("homeId").getAsLong()) continue;
            if (duid != null && !acts(scene, duid)) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "homeId", "name", "enabled", "type"}) o.add(key, scene.get(key));
            if (scene.has("param")) {
                o.addProperty("param", param(scene).toString());
                o.add("matchType", param(scene).get("matchType"));
            }
            if (scene.has("extra")) o.add("extra", scene.get("extra"));
            list.add(o);
        }
        return list;
    }

    private boolean acts(JsonObject scene, String duid) {
        JsonObject param = param(scene);
        if (!param.has("action") || !param.getAsJsonObject("action").has("items")) return false;
        for (JsonElement item : param.getAsJsonObject("action").getAsJsonArray("items")) {
            if (item.getAsJsonObject().has("entityId") && duid.equals(item.getAsJsonObject().get("entityId").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject param(JsonObject scene) {
        if (!scene.has("param") || !scene.get("param").isJsonObject()) scene.add("param", new JsonObject());
        return scene.getAsJsonObject("param");
    }

    private static List<Integer> invalidActions(JsonObject scene) {
        List<Integer> ids = new ArrayList<>();
        if (!scene.has("extra") || scene.get("extra").isJsonNull()) return ids;
        JsonObject extra = JsonParser.parseString(scene.get("extra").getAsString()).getAsJsonObject();
        if (extra.has("invalidActions")) extra.getAsJsonArray("invalidActions").forEach(id -> ids.add(id.getAsInt()));
        return ids;
    }

    private JsonObject own(String uid, long id) {
        JsonObject scene = cloud.scenes.get(id);
        return scene != null && uid.equals(scene.get("uid").getAsString()) ? scene : null;
    }

    private static JsonElement fail(HttpExchange ex, int status, String code, String msg) throws IOException {
        CloudServer.send(ex, status, "application/json", CloudServer.error(code, msg));
        return null;
    }
}
