// Stand-in for the cloud's device pairing API (part of CloudServer's stand-in): it keeps the network-config tokens it
// prepared for a home, the devices that registered under them, and each product model's reset-Wi-Fi help; a device
// that registers under a token is bound to the token's home, and the app finds it by polling the token.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Pairing {
    private final CloudServer cloud;
    private final Gson gson = new Gson();
    /** The tokens prepared, by t: {s, t, r, hid, tzid}, and once a device registered under it, its duid. */
    public final Map<String, JsonObject> tokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each model's reset-Wi-Fi help: {resetwifipicurl, resetwifitext}. */
    public final Map<String, JsonObject> resetWifiInfo = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The user's pairing flags that the app keeps (device/m/l's "m"). */
    public volatile String deviceMl = "";

    Pairing(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Sets a model's reset-Wi-Fi help. */
    public void setResetWifiInfo(String model, String pictureUrl, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("resetwifipicurl", pictureUrl);
        o.addProperty("resetwifitext", text);
        resetWifiInfo.put(model, o);
    }

    /** The pairing paths; false for any other. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (path) {
            case "/nc/prepare": {
                if (!cloud.signedIn(ex)) return true;
                Map<String, String> form = CloudServer.form(body);
                if (!String.valueOf(cloud.homeId).equals(form.get("hid"))) {
                    CloudServer.send(ex, 404, "application/json", CloudServer.error("home.not.found", "no home " + form.get("hid")));
                    return true;
                }
                JsonObject token = new JsonObject();
                token.addProperty("s", UUID.randomUUID().toString().substring(0, 8));
                token.addProperty("t", UUID.randomUUID().toString().replace("-", ""));
                token.addProperty("r", "US");
                JsonObject kept = token.deepCopy();
                kept.addProperty("hid", cloud.homeId);
                kept.addProperty("tzid", form.getOrDefault("tzid", ""));
                tokens.put(token.get("t").getAsString(), kept);
                cloud.projectorLogins.prepared(token);
                iot(ex, path, token);
                return true;
            }
            case "/user/devices/newadd": {
                // The device registered under the token, null until it has.
                if (!cloud.signedIn(ex)) return true;
                JsonObject token = tokens.get(query.get("t"));
                if (token == null || !token.get("s").getAsString().equals(query.get("s"))) {
                    CloudServer.send(ex, 400, "application/json", CloudServer.error("nc.token.invalid", "no token " + query.get("t")));
                    return true;
                }
                JsonElement device = token.has("duid") ? cloud.devices.get(token.get("duid").getAsString()) : null;
                iot(ex, path, device == null ? JsonNull.INSTANCE : device);
                return true;
            }
            case "/nc/activate": {
                // The device's own call once it is on the home's Wi-Fi: {s, t, duid, model, name}.
                JsonObject device = gson.fromJson(body, JsonObject.class);
                JsonObject token = device == null ? null : tokens.get(device.get("t").getAsString());
                String rriotid = device == null ? null : rriotid(device.get("model").getAsString());
                synchronized (tokens) {
                    if (token == null || !token.get("s").getAsString().equals(device.get("s").getAsString()) || token.has("duid")) {
                        CloudServer.send(ex, 400, "application/json", CloudServer.error("nc.token.invalid", "token not valid"));
                        return true;
                    }
                    if (rriotid == null) {
                        CloudServer.send(ex, 404, "application/json", CloudServer.error("product.not.found", device.get("model").getAsString()));
                        return true;
                    }
                    token.addProperty("duid", device.get("duid").getAsString());
                }
                JsonObject bound = cloud.addDevice(device.get("duid").getAsString(), device.get("name").getAsString(), rriotid, "1.0", true);
                bound.addProperty("timeZoneId", token.get("tzid").getAsString());
                bound.addProperty("activeTime", System.currentTimeMillis() / 1000);
                CloudServer.send(ex, 200, "application/json", "{}");
                return true;
            }
            case "/api/v2/product/resetwifiinfo": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject info = resetWifiInfo.get(query.getOrDefault("model", ""));
                if (info == null) {
                    CloudServer.send(ex, 404, "application/json", CloudServer.error("product.not.found", query.get("model")));
                    return true;
                }
                cloud.json(ex, info);
                return true;
            }
            default:
        }
        if (path.endsWith("/device/m/l") && method.equals("GET")) {
            if (!cloud.signedIn(ex)) return true;
            JsonObject o = new JsonObject();
            o.addProperty("m", deviceMl);
            cloud.json(ex, o);
            return true;
        }
        return false;
    }

    /** The catalogue product (its rriotid) of a model, null when the catalogue has none. */
    private String rriotid(String model) {
        synchronized (cloud.products) {
            for (com.google.gson.JsonArray list : cloud.products.values()) {
                for (JsonElement p : list) {
                    if (p.getAsJsonObject().get("model").getAsString().equals(model)) {
                        return p.getAsJsonObject().get("rriotid").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** The IoT API's answer to a call that declares its result type: {api, status, result}. */
    private void iot(HttpExchange ex, String path, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("api", path);
        o.addProperty("status", "ok");
        o.add("result", result);
        CloudServer.send(ex, 200, "application/json", gson.toJson(o));
    }
}
