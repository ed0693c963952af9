// Stand-in for the cloud's mall service and the web pages the app shows (the vendor's servers can't be reached here):
// the mall's modules (/api/v2/mall/config), their mall tokens (/api/v3/mall/token, /api/v1/mall/token), the mall
// agreement that a token needs, the recommendations consent (/api/v1/recommendation/agreement/...), and small HTML
// pages (/web/...) whose scripts call the app's bridges as the mall's and the help pages' scripts do.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Web {
    private final CloudServer cloud;
    /** The mall's type; blank for a region without a mall. */
    public String mallType = "";
    /** The mall's modules: {id, type, host, homePageUri, signType, displayOrder}. */
    public final List<JsonObject> mallModules = Collections.synchronizedList(new ArrayList<>());
    /** Whether a mall token needs the mall's latest agreement signed (code 3006 until it is). */
    public boolean mallAgreementRequired = false;
    /** The session tokens whose user signed the mall's latest agreement. */
    public final List<String> mallAgreementSigned = Collections.synchronizedList(new ArrayList<>());
    /** The mall tokens handed out: session token -> (module id -> mall token). */
    public final Map<String, Map<Long, String>> mallTokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The recommendations consent: NEVER, ACCEPT or REJECT. */
    public String recommendation = "NEVER";

    Web(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Adds a module of the mall, served at /web/mall/{type} on this server. */
    public synchronized JsonObject addMallModule(long id, String type, int displayOrder) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("host", cloud.baseUrl());
        o.addProperty("homePageUri", "/web/mall/" + type.toLowerCase());
        o.addProperty("signType", "TOKEN");
        o.addProperty("displayOrder", displayOrder);
        mallModules.add(o);
        return o;
    }

    /** True when the path is one of the mall's or the pages', answered here. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (path) {
            case "/api/v2/mall/config": {
                if (!cloud.signedIn(ex)) return true;
                JsonArray list = new JsonArray();
                synchronized (mallModules) {
                    for (JsonObject module : mallModules) {
                        JsonObject o = new JsonObject();
                        o.addProperty("mallType", mallType);
                        o.add("mallConfig", module);
                        list.add(o);
                    }
                }
                cloud.json(ex, list);
                return true;
            }
            case "/api/v3/mall/token":
            case "/api/v1/mall/token": {
                if (!cloud.signedIn(ex)) return true;
                String session = ex.getRequestHeaders().getFirst("Authorization");
                if (mallType.isEmpty() || !mallType.equals(query.get("mallType"))) {
                    refuse(ex, 2030, "no mall " + query.get("mallType"));
                    return true;
                }
                if ("true".equals(query.get("signLatestAgreement"))) mallAgreementSigned.add(session);
                if (mallAgreementRequired && !mallAgreementSigned.contains(session)) {
                    refuse(ex, 3006, "mall agreement not signed");
                    return true;
                }
                Map<Long, String> issued = mallTokens.computeIfAbsent(session, s -> new LinkedHashMap<>());
                JsonArray list = new JsonArray();
                synchronized (mallModules) {
                    for (JsonObject module : mallModules) {
                        long id = module.get("id").getAsLong();
                        JsonObject o = new JsonObject();
                        o.addProperty("id", id);
                        o.addProperty("type", module.get("type").getAsString());
                        o.addProperty("host", module.get("host").getAsString());
                        o.addProperty("token", issued.computeIfAbsent(id, i -> "mall-" + java.util.UUID.randomUUID()));
                        list.add(o);
                    }
                }
                if (path.startsWith("/api/v1/")) {
                    JsonObject o = new JsonObject();
                    o.add("token", list.isEmpty() ? null : list.get(0).getAsJsonObject().get("token"));
                    cloud.json(ex, o);
                } else {
                    cloud.json(ex, list);
                }
                return true;
            }
            case "/api/v1/recommendation/agreement/status": {
                if (!cloud.signedIn(ex)) return true;
                JsonObject o = new JsonObject();
                o.addProperty("status", recommendation);
                cloud.json(ex, o);
                return true;
            }
            case "/api/v1/recommendation/agreement/update": {
                if (!cloud.signedIn(ex)) return true;
                String status = CloudServer.form(body).getOrDefault("status", "");
                if (!status.equals("ACCEPT") && !status.equals("REJECT")) {
                    refuse(ex, 400, "bad status " + status);
                    return true;
                }
                recommendation = status;
                cloud.recommendationAgree = status.equals("ACCEPT");
                cloud.json(ex, null);
                return true;
            }
            default:
        }
        if (path.startsWith("/web/") && method.equals("GET")) {
            page(ex, path.substring(5));
            return true;
        }
        return false;
    }

    /** The app server's refusal: HTTP 200 with the error's code in the envelope. */
    private void refuse(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", null);
        CloudServer.send(ex, 200, "application/json", o.toString());
    }

    /**
     * A page: mall/{type} asks the app for the module's mall token (smartBridge.getMallTokenV2) and for the
     * recommendations consent, and links to help; any other name is a plain page with that title, whose button
     * opens the share bar.
     */
    private void page(HttpExchange ex, String name) throws IOException {
        String script;
        if (name.startsWith("mall/")) {
            String type = name.substring(5).toUpperCase();
            script = "function onToken(r) { document.getElementById('token').textContent = r.isSuccess ? 'signed in' : r.error.message; }\n"
                    + "smartBridge.call('getMallTokenV2', JSON.stringify({type: '" + type + "', host: '" + cloud.baseUrl() + "'}), 'onToken');\n"
                    + "document.getElementById('consent').checked = nativeBridge.checkRecommendAgree();\n"
                    + "document.getElementById('help').onclick = function () { nativeBridge.openHelpAndFeedback(); };";
        } else {
            script = "document.getElementById('share').onclick = function () { nativeBridge.openSharebar(location.href, document.title, '3'); };";
        }
        String html = "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p id=\"token\"></p>"
                + "<input type=\"checkbox\" id=\"consent\"><button id=\"help\">Help</button><button id=\"share\">Share</button>"
                + "<script>\n" + script + "\n</script></body></html>";
        CloudServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
