// Stand-in for the cloud's personal-centre paths (the vendor's servers can't be reached here): users' avatars; voice-assistant account
// links (Alexa's client details, links made from an OAuth code and ended), with Alexa's account-linking consent page itself
// as a plain stand-in; devices' firmware versions and upgrades, each moving through its states; and app-log (and plugin
// file and AI-assistant picture) uploads to the signed address it hands out, which it receives and keeps; each user's app language; the product agreements a user
// signs and cancels from a device's plugin (and a plugin's signing of its agreement), each device's agreements with the user's
// signing state, and what the user tells a plugin's beta survey; each device's voice packages (by serial), each user's roles
// on products and the privacy codes it makes for a user's devices; and the AI assistant's description of an uploaded picture
// (a plain stand-in for the cloud's picture recognition: its main colour, shape and size). It answers from its own
// state, per signed-in user.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Personal {
    /** The Alexa skill's client id and stage, as the cloud hands them to the app. */
    public static final String ALEXA_CLIENT_ID = "amzn1.application-oa2-client.standin";
    public static final String ALEXA_STAGE = "development";
    /** The upgrade states a device goes through, one per progress query, after the upgrade starts; IDLE when done. */
    static final String[] UPGRADE = {"DOWNLOADING", "DOWNLOADED", "INSTALLING", "IDLE"};
    /** The colours a picture's description names, and their RGB values. */
    static final String[] COLOURS = {"black", "white", "gray", "red", "green", "blue", "yellow"};
    static final int[] COLOUR_VALUES = {0x000000, 0xffffff, 0x808080, 0xff0000, 0x00ff00, 0x0000ff, 0xffff00};

    private final CloudServer cloud;
    /** Users (session tokens) whose account is linked to Alexa. */
    public final Set<String> alexaLinked = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Codes Alexa's consent page issued that no link has used yet. */
    private final Set<String> alexaCodes = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Each device's firmware: {currentVersion, version (the newest), desc}. */
    public final Map<String, JsonObject> firmware = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each device's upgrade under way: the index into UPGRADE it has reached. */
    public final Map<String, Integer> upgrades = Collections.synchronizedMap(new LinkedHashMap<>());
    /** App-log uploads (and plugins' files) received at their signed address: file name -> content. */
    public final Map<String, byte[]> logs = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each user's avatar (by session token), the cropped picture the app uploaded. */
    public final Map<String, byte[]> avatars = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each user's app language (by session token), as the app last reported it. */
    public final Map<String, String> appLanguages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each user's signed product agreements (by session token): type -> the form signed (type, version, deviceId, extra). */
    public final Map<String, Map<String, Map<String, String>>> productAgreements = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each device's product agreements (by device id), as the cloud was given them: {type, version, ...}. */
    public final Map<String, JsonArray> deviceAgreements = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each user's beta survey answers (by session token), as posted: key, value, sn. */
    public final Map<String, java.util.List<JsonObject>> betaUserInfo = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each device's voice packages (by serial number), as the cloud offers them to its plugin. */
    public final Map<String, JsonArray> voicePackages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each user's roles (by session token): {role, products: [{prodModel, catCode}]}. */
    public final Map<String, JsonArray> roles = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The privacy codes made for each user (by session token): serial number -> code. */
    public final Map<String, Map<String, String>> privacyCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Signed upload addresses handed out and not yet used: signature -> file name. */
    private final Map<String, String> logSignatures = Collections.synchronizedMap(new LinkedHashMap<>());

    Personal(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Offers a device a newer firmware. */
    public void addFirmware(String duid, String currentVersion, String newestVersion, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("currentVersion", currentVersion);
        o.addProperty("version", newestVersion);
        o.addProperty("desc", desc);
        firmware.put(duid, o);
    }

    /** Gives a user (by session token) a role on the models (or "all") of a product category. */
    public void addRole(String token, String role, String categoryCode, String... models) {
        JsonArray products = new JsonArray();
        for (String model : models) {
            JsonObject p = new JsonObject();
            p.addProperty("prodModel", model);
            p.addProperty("catCode", categoryCode);
            products.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("role", role);
        o.add("products", products);
        roles.computeIfAbsent(token, t -> new JsonArray()).add(o);
    }

    /** The paths above; false for any other path. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        switch (path) {
            case "/api/v1/third/bind/ALEXA":
                if (!cloud.signedIn(ex)) return true;
                cloud.json(ex, alexaLinked.contains(token));
                return true;
            case "/api/v1/third/unbind": {
                // An Alexa link is ended here; other platforms' bindings are AccountLinks'.
                if (!"ALEXA".equals(CloudServer.form(body).get("platform"))) return false;
                if (!cloud.signedIn(ex)) return true;
                if (alexaLinked.remove(token)) cloud.json(ex, null);
                else answer(ex, AccountLinks.NOT_BOUND, "not bound");
                return true;
            }
            case "/api/v1/third/oauth/clientDetail/ALEXA": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject o = new JsonObject();
                o.addProperty("clientId", ALEXA_CLIENT_ID);
                o.addProperty("stage", ALEXA_STAGE);
                o.addProperty("redirectUrl", cloud.baseUrl() + "/thirdLogin/fromAlexa");
                cloud.json(ex, o);
                return true;
            }
            case "/api/v1/third/oauth/authorize/ALEXA": {
                if (!cloud.signedIn(ex)) return true;
                String code = CloudServer.form(body).getOrDefault("authorizeCode", "");
                if (!alexaCodes.remove(code)) {
                    answer(ex, 1003, "invalid authorize code");
                    return true;
                }
                alexaLinked.add(token);
                cloud.json(ex, true);
                return true;
            }
            case "/ap/oa": {
                // Alexa's consent page: the user agrees, and it sends the browser back to the skill's redirect address
                // with a code for the app to link with.
                if (!ALEXA_CLIENT_ID.equals(query.get("client_id")) || query.get("redirect_uri") == null) {
                    CloudServer.send(ex, 400, "text/html", "<html><body>unknown client</body></html>");
                    return true;
                }
                String code = UUID.randomUUID().toString();
                alexaCodes.add(code);
                ex.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code + "&state="
                        + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8));
                CloudServer.send(ex, 302, "text/html", new byte[0]);
                return true;
            }
            case "/api/v1/avatar": {
                if (!cloud.signedIn(ex)) return true;
                byte[] picture = filePart((byte[]) ex.getAttribute("body"), ex.getRequestHeaders().getFirst("Content-Type"), "avatar");
                if (picture == null || picture.length == 0) {
                    answer(ex, 1002, "no avatar");
                    return true;
                }
                avatars.put(token, picture);
                cloud.json(ex, cloud.baseUrl() + "/files/avatar/" + Integer.toHexString(token.hashCode()) + ".jpg");
                return true;
            }
            case "/api/v1/appLang":
                if (!cloud.signedIn(ex)) return true;
                appLanguages.put(token, ex.getRequestHeaders().getFirst("header_clientlang"));
                cloud.json(ex, true);
                return true;
            case "/api/v1/user/agreement/sign":
            case "/api/v1/user/agreement/cancel": {
                if (!cloud.signedIn(ex)) return true;
                Map<String, String> form = CloudServer.form(body);
                Map<String, Map<String, String>> mine = productAgreements.computeIfAbsent(token, k -> new LinkedHashMap<>());
                boolean signing = path.endsWith("sign");
                if (form.get("type") == null || !signing && !mine.containsKey(form.get("type"))) {
                    answer(ex, 1002, signing ? "no agreement type" : "agreement not signed");
                    return true;
                }
                if (signing) mine.put(form.get("type"), form);
                else mine.remove(form.get("type"));
                cloud.json(ex, true);
                return true;
            }
            case "/api/v2/checkPluginAgreement": {
                // The device's agreements, each with its deviceId and whether the user signed that type at that version.
                if (!cloud.signedIn(ex)) return true;
                Map<String, Map<String, String>> mine = productAgreements.getOrDefault(token, Map.of());
                JsonArray list = new JsonArray();
                for (JsonElement given : deviceAgreements.getOrDefault(query.get("deviceId"), new JsonArray())) {
                    JsonObject a = given.getAsJsonObject().deepCopy();
                    a.addProperty("deviceId", query.get("deviceId"));
                    Map<String, String> form = mine.get(a.get("type").getAsString());
                    a.addProperty("signed", form != null && a.get("version").getAsString().equals(form.get("version")));
                    list.add(a);
                }
                cloud.json(ex, list);
                return true;
            }
            case "/api/v1/signOrCancelPluginAgreement": {
                // A plugin's signing (did, model, region, type, version), kept as signUserAgreement's form is.
                if (!cloud.signedIn(ex)) return true;
                Map<String, String> form = CloudServer.form(body);
                form.put("deviceId", form.get("did"));
                productAgreements.computeIfAbsent(token, k -> new LinkedHashMap<>()).put(form.get("type"), form);
                cloud.json(ex, true);
                return true;
            }
            case "/api/v1/beta/user/info":
                if (!cloud.signedIn(ex)) return true;
                betaUserInfo.computeIfAbsent(token, k -> new java.util.ArrayList<>()).add(com.google.gson.JsonParser.parseString(body).getAsJsonObject());
                cloud.json(ex, true);
                return true;
            case "/api/v1/voicePackages":
                if (!cloud.signedIn(ex)) return true;
                cloud.json(ex, voicePackages.getOrDefault(query.getOrDefault("sn", ""), new JsonArray()));
                return true;
            case "/api/v1/user/roles":
                if (!cloud.signedIn(ex)) return true;
                cloud.json(ex, roles.getOrDefault(token, new JsonArray()));
                return true;
            case "/api/v1/getPrivacyCode": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject o = new JsonObject();
                o.addProperty("code", privacyCodes.computeIfAbsent(token, t -> Collections.synchronizedMap(new LinkedHashMap<>()))
                        .computeIfAbsent(query.getOrDefault("sn", ""), sn -> UUID.randomUUID().toString().substring(0, 8)));
                cloud.json(ex, o);
                return true;
            }
            case "/api/v1/l/pre": {
                if (!cloud.signedIn(ex)) return true;
                String name = CloudServer.form(body).get("filename");
                if (name == null || name.isEmpty()) {
                    answer(ex, 1002, "no file name");
                    return true;
                }
                cloud.json(ex, signUpload(name));
                return true;
            }
            case "/api/v1/image/desc/pre": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject pre = new JsonObject();
                pre.addProperty("url", signUpload(com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("imageName").getAsString()));
                cloud.json(ex, pre);
                return true;
            }
            case "/api/v1/image/desc/content":
            case "/api/v1/image/desc/translation": {
                // The picture's recognition: its main colour, shape and size, read from the picture uploaded under the name.
                if (!cloud.signedIn(ex)) return true;
                JsonObject asked = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
                JsonObject seen = describe(asked.get("imageName").getAsString());
                if (seen == null) {
                    CloudServer.send(ex, 404, "application/json", CloudServer.error("image.not.found", "no picture " + asked.get("imageName").getAsString()));
                    return true;
                }
                JsonObject answer = new JsonObject();
                if (path.endsWith("content")) {
                    JsonArray content = new JsonArray();
                    content.add(seen);
                    answer.add("content", content);
                } else {
                    JsonObject sent = asked.getAsJsonObject("content");
                    answer.addProperty("content", sent.get("color").getAsString() + " " + sent.get("shape").getAsString() + " "
                            + sent.get("category").getAsString() + ", as in the " + seen.get("color").getAsString() + " "
                            + seen.get("shape").getAsString() + " " + seen.get("category").getAsString());
                }
                cloud.json(ex, answer);
                return true;
            }
            case "/api/v1/getUploadFileSignUrl":
                if (!cloud.signedIn(ex)) return true;
                cloud.json(ex, signUpload(UUID.randomUUID() + "." + query.getOrDefault("suffix", "png")));
                return true;
            default:
        }
        if (path.startsWith("/files/avatar/") && method.equals("GET")) {
            synchronized (avatars) {
                for (Map.Entry<String, byte[]> a : avatars.entrySet()) {
                    if (path.equals("/files/avatar/" + Integer.toHexString(a.getKey().hashCode()) + ".jpg")) {
                        CloudServer.send(ex, 200, "image/jpeg", a.getValue());
                        return true;
                    }
                }
            }
            return false;
        }
        if (path.startsWith("/oss/logs/") && method.equals("PUT")) {
            String name = logSignatures.remove(query.getOrDefault("signature", ""));
            if (name == null || !name.equals(path.substring("/oss/logs/".length()))) {
                CloudServer.send(ex, 403, "application/xml", "<Error><Code>SignatureDoesNotMatch</Code></Error>");
                return true;
            }
            logs.put(name, (byte[]) ex.getAttribute("body"));
            CloudServer.send(ex, 200, "application/xml", new byte[0]);
            return true;
        }
        java.util.regex.Matcher ota = java.util.regex.Pattern.compile("/ota/(?:firmware|device)/([^/]+)/(updatev2|upgrade|upgrade/status)").matcher(path);
        if (ota.matches()) {
            if (!cloud.signedIn(ex)) return true;
            String duid = ota.group(1);
            JsonObject fw = firmware.get(duid);
            if (fw == null) {
                CloudServer.send(ex, 404, "application/json", CloudServer.error("ota.not.found", "no firmware for " + duid));
                return true;
            }
            switch (ota.group(2)) {
                case "updatev2": {
                    JsonObject o = fw.deepCopy();
                    o.addProperty("updatable", !fw.get("version").equals(fw.get("currentVersion")));
                    cloud.iot(ex, path, o);
                    return true;
                }
                case "upgrade":
                    if (fw.get("version").equals(fw.get("currentVersion"))) {
                        CloudServer.send(ex, 400, "application/json", CloudServer.error("ota.latest", duid + " is up to date"));
                        return true;
                    }
                    upgrades.put(duid, -1);
                    cloud.iot(ex, path, null);
                    return true;
                default: {
                    // Each query moves a started upgrade on by one state; once it succeeds the device runs the new version.
                    JsonObject o = new JsonObject();
                    Integer step = upgrades.computeIfPresent(duid, (d, i) -> Math.min(i + 1, UPGRADE.length - 1));
                    if (step == null) {
                        o.addProperty("status", "IDLE");
                    } else {
                        o.addProperty("status", UPGRADE[step]);
                        if (step < 2) o.addProperty("progress", String.valueOf(50 * (step + 1)));
                        if (step == UPGRADE.length - 1) {
                            fw.add("currentVersion", fw.get("version"));
                            upgrades.remove(duid);
                        }
                    }
                    cloud.iot(ex, path, o);
                    return true;
                }
            }
        }
        return false;
    }

    /** A signed address for an upload of [name] (an app log, a plugin's file), which the PUT below takes once. */
    private String signUpload(String name) {
        String signature = UUID.randomUUID().toString().replace("-", "");
        logSignatures.put(signature, name);
        return cloud.baseUrl() + "/oss/logs/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")
                + "?signature=" + signature;
    }

    /** What the picture uploaded as [name] shows ({color: its commonest colour, shape, category: its size}); null without one. */
    private JsonObject describe(String name) throws IOException {
        byte[] bytes = logs.get(name);
        java.awt.image.BufferedImage picture = bytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (picture == null) return null;
        int[] votes = new int[COLOURS.length];
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int p = picture.getRGB(x, y), nearest = 0;
                long best = Long.MAX_VALUE;
                for (int c = 0; c < COLOURS.length; c++) {
                    int q = COLOUR_VALUES[c];
                    long dr = (p >> 16 & 255) - (q >> 16 & 255), dg = (p >> 8 & 255) - (q >> 8 & 255), db = (p & 255) - (q & 255);
                    long d = dr * dr + dg * dg + db * db;
                    if (d < best) {
                        best = d;
                        nearest = c;
                    }
                }
                votes[nearest]++;
            }
        }
        int main = 0;
        for (int c = 1; c < votes.length; c++) if (votes[c] > votes[main]) main = c;
        JsonObject o = new JsonObject();
        o.addProperty("color", COLOURS[main]);
        o.addProperty("shape", picture.getWidth() == picture.getHeight() ? "square" : "rectangle");
        o.addProperty("category", picture.getWidth() + "x" + picture.getHeight() + " picture");
        return o;
    }

    /** The content of a multipart form's file part of the given name, byte for byte; null without one. */
    private static byte[] filePart(byte[] body, String type, String name) {
        if (body == null || type == null || !type.contains("boundary=")) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"" + name + "\"")) continue;
            return part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** The app server's answer to a refused call: {code, msg}. */
    private static void answer(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        CloudServer.send(ex, 200, "application/json", o.toString());
    }
}
