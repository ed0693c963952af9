// Stand-in for the app's cloud HTTP API (the vendor's servers can't be reached here): a small server on 127.0.0.1
// that keeps its own state (agreements and their signings, the country list, marketing activities and their images,
// accounts, plugins' data and uploads, IoT scenes, debug plugin packages, the product catalogue, devices' settings,
// commands, timers and test server addresses, the plugin store's signed device-plugin archives) and answers the paths the app calls, each in the shape the app's API interfaces declare.
// Beside it runs the cloud's MQTT broker (Moquette, served by Maven Central) on 127.0.0.1, with the online Wi-Fi devices on it.
// Tests and the start runner change its state through the /_standin/ paths or the methods below.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;
import standin.device.WifiDevice;

public final class CloudServer {
    private static CloudServer running;

    private final HttpServer http;
    final Server broker = new Server();
    private int brokerPort;
    final Gson gson = new Gson();

    // state
    public String userAgreementVersion = "1";
    public String privacyPolicyVersion = "1";
    public final Map<String, String> signed = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<String[]> countries = new ArrayList<>();
    public int countryVersion = 1;
    public final List<JsonObject> activities = Collections.synchronizedList(new ArrayList<>());
    public boolean agreementRequired = true;
    public boolean improvementPlanAgree = true;
    public boolean recommendationAgree = false;
    /** The newest app version the update check answers, with its notes and download page. */
    public String latestAppVersion = "4.76.08";
    /** The app config's entries of the older personal centre (name: MEMBER_CENTER or SERVICE_CENTER, enabled, target). */
    public final JsonArray entryConfigs = new JsonArray();

    /** Adds an entry to the app config that the older personal centre shows (the member or service centre). */
    public void addEntry(String name, boolean enabled, String target) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("enabled", enabled);
        entry.addProperty("target", target);
        synchronized (entryConfigs) {
            entryConfigs.add(entry);
        }
    }
    public String latestAppNotes = "";
    public String latestAppUrl = "";
    public long homeId = 1;
    public String homeName = "My Home";
    /** What plugins keep on the app server, per session token: key -> value. */
    public final Map<String, Map<String, String>> pluginData = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Pictures plugins uploaded, per session token: file name -> content. */
    public final Map<String, Map<String, String>> uploads = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Scenes on the IoT API, by id; each keeps its owner's IoT user id ("uid") and its home ("homeId"). */
    public final Map<Long, JsonObject> scenes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The scene API's paths, with each home's scene orders. */
    public final Scenes sceneApi = new Scenes(this);
    /** Debug plugin packages offered for download at /files/plugin/{name}: name -> zip bytes. */
    public final Map<String, byte[]> pluginPackages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The home's rooms, the saved device order and devices' extra info. */
    public final Homes homes = new Homes(this);
    private final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());
    /** The personal centre's state: Alexa links, firmware and upgrades, uploaded logs. */
    public final Personal personal = new Personal(this);
    /** Accounts, their sessions, verification codes, agreement signings and third-party bindings. */
    public final Accounts accounts = new Accounts(this);
    /** The third-party logins bound to accounts. */
    public final AccountLinks links = new AccountLinks(this);
    /** The apps' MQTT sessions as the broker sees them, and what reaches them on their devices' topics. */
    public final MqttSessions mqtt = new MqttSessions(this);
    /** Each user's messages, shared devices, notification settings and push registrations. */
    public final Messages messages = new Messages(this);
    /** The usage statistics the app uploaded, by region. */
    public final Stats stats = new Stats(this);
    /** The mall and the web pages (Web). */
    public final Web web = new Web(this);
    /** Marketing popups and banners, NPS surveys, H5 surveys, and the promotion and improvement-plan answers. */
    public final Marketing marketing = new Marketing(this);
    /** The bug reports users filed (Feedback). */
    public final Feedback feedback = new Feedback(this);

    /** One request as it arrived. */
    public static final class Seen {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Seen(HttpExchange ex, String body) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            this.body = body;
            headers.putAll(ex.getRequestHeaders());
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }
    /** The product catalogue: category code -> products ({id, model, name, rriotid}) of that category. */
    public final Map<String, JsonArray> products = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each device's data points (its shadow) and settings, as the device last reported and was set. */
    public final Map<String, JsonObject> deviceDps = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> deviceSettings = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The commands sent to each device through the cloud (or over MQTT, as the device got them), oldest first. */
    public final Map<String, List<String>> deviceCommands = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The devices bound to the home on the IoT API, by duid: {duid, name, productId (the product's rriotid), pv, localKey, online, timeZoneId}. */
    public final Map<String, JsonObject> devices = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each device's scheduled jobs (timers), by id: {id, cron, repeated, enabled, param}. */
    public final Map<String, Map<String, JsonObject>> jobs = Collections.synchronizedMap(new LinkedHashMap<>());
    private long nextJobId = 1;
    /** The test server addresses set for each device (by duid), which its plugin reads. */
    public final Map<String, List<String>> testUrls = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The days the timers' holiday check answers as holidays (yyyy-MM-dd). */
    public final java.util.Set<String> holidays = Collections.synchronizedSet(new java.util.HashSet<>());
    /** The plugin store: the newest plugin of each product (productid, version, apilevel, pluginLevel, url) and its archive. */
    public final Map<Integer, JsonObject> plugins = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> pluginFiles = Collections.synchronizedMap(new LinkedHashMap<>());
    private final java.security.KeyPair storeKey;
    /**
     * The accounts the MQTT broker lets in: user name -> password. IoT users get theirs at sign-in (the rriot u and s);
     * each online device connects as its duid with its local key.
     */
    public final Map<String, String> mqttAccounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Who is connected to the broker: client id -> the user name it signed in with. */
    final Map<String, String> mqttClients = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, WifiDevice> wifiDevices = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Device pairing: network-config tokens and the devices registered under them. */
    public final Pairing pairing = new Pairing(this);
    /** Projectors' logins that a user's app confirms. */
    public final ProjectorLogins projectorLogins = new ProjectorLogins(this);

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        countries.add(new String[]{"US", "1"});
        countries.add(new String[]{"CN", "86"});
        countries.add(new String[]{"DE", "49"});
        countries.add(new String[]{"GB", "44"});
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            storeKey = generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Adds a product to the catalogue under its category. */
    public synchronized void addProduct(String categoryCode, int id, String model, String name, String rriotid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("model", model);
        o.addProperty("name", name);
        o.addProperty("rriotid", rriotid);
        products.computeIfAbsent(categoryCode, c -> new JsonArray()).add(o);
    }

    /** Binds a device of a catalogue product (by its rriotid) to the home. */
    public synchronized JsonObject addDevice(String duid, String name, String rriotid, String pv, boolean online) {
        JsonObject o = new JsonObject();
        o.addProperty("duid", duid);
        o.addProperty("name", name);
        o.addProperty("productId", rriotid);
        o.addProperty("pv", pv);
        o.addProperty("localKey", String.format("%016x", duid.hashCode() & 0xffffffffL));
        o.addProperty("online", online);
        o.addProperty("timeZoneId", "UTC");
        o.addProperty("activeTime", 1_700_000_000L + devices.size());
        devices.put(duid, o);
        if (online) {
            try {
                mqttAccounts.put(duid, o.get("localKey").getAsString());
                wifiDevices.put(duid, new WifiDevice(mqttUrl(), duid, o.get("localKey").getAsString(), deviceDps, deviceCommands));
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /** The IoT user's broker password, as sign-in hands it to the app (made on the user's first sign-in). */
    public String iotSecret(String u) {
        return mqttAccounts.computeIfAbsent(u, k -> java.util.UUID.randomUUID().toString());
    }

    /** Revokes an IoT user's broker account and IoT session: its connections are closed, it can't connect again and its IoT calls are refused (a new sign-in makes a new secret). */
    public void revokeIotAccount(String u) {
        mqttAccounts.remove(u);
        synchronized (mqttClients) {
            mqttClients.forEach((client, user) -> { if (user.equals(u)) broker.disconnectClient(client); });
        }
    }

    /**
     * Publishes a product's plugin in the store: a zip holding the plugin's index.android.bundle (and any further
     * files), followed by the store's 256-byte SHA256withRSA signature over the zip, as the app checks it.
     */
    public synchronized JsonObject publishPlugin(int productId, int version, int apiLevel, int pluginLevel, Map<String, String> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(buf)) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        byte[] archive = buf.toByteArray();
        try {
            java.security.Signature sig = java.security.Signature.getInstance("SHA256withRSA");
            sig.initSign(storeKey.getPrivate());
            sig.update(archive);
            buf.write(sig.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        String name = productId + "-" + version + ".zip";
        pluginFiles.put(name, buf.toByteArray());
        JsonObject o = new JsonObject();
        o.addProperty("productid", productId);
        o.addProperty("version", version);
        o.addProperty("apilevel", apiLevel);
        o.addProperty("pluginLevel", pluginLevel);
        o.addProperty("url", baseUrl() + "/files/plugin/" + name);
        plugins.put(productId, o);
        return o;
    }

    /** Starts the server (port 0 picks a free one) and returns it. */
    public static synchronized CloudServer start(int port) throws IOException {
        if (running != null) running.stop();
        running = new CloudServer(port);
        running.http.start();
        running.startBroker();
        return running;
    }

    private void startBroker() throws IOException {
        // A free port, taken here: the broker reports the port it bound to only the first time in a JVM.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            brokerPort = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(brokerPort));
        config.setProperty("allow_anonymous", "false");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config), Collections.emptyList(), null, (client, user, password) -> {
            String expected = user == null ? null : mqttAccounts.get(user);
            boolean valid = expected != null && password != null && expected.equals(new String(password, StandardCharsets.UTF_8));
            if (valid) mqttClients.put(client, user);
            return valid;
        }, null);
        broker.addInterceptHandler(mqtt);
    }

    /** Not under this server's lock: a request still being answered may wait for it, and stopping waits for that request. */
    public void stop() {
        broker.removeInterceptHandler(mqtt);
        synchronized (wifiDevices) {
            wifiDevices.values().forEach(WifiDevice::close);
        }
        broker.stopServer();
        http.stop(0);
        synchronized (CloudServer.class) {
            if (running == this) running = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The broker's address, the region's MQTT URL that sign-in hands the app. */
    public String mqttUrl() {
        return "tcp://127.0.0.1:" + brokerPort;
    }

    /** The requests so far, with their headers and bodies. */
    public List<Seen> seen() {
        synchronized (seen) {
            return new ArrayList<>(seen);
        }
    }

    /** The requests so far, each as "METHOD /path". */
    public List<String> requestLog() {
        List<String> log = new ArrayList<>();
        for (Seen request : seen()) log.add(request.method + " " + request.path);
        return log;
    }

    /** Adds a splash-screen image ad, running from now on for a day; its picture is served by this server. */
    public long addSplashAd(String name) {
        return addSplashAd(name, 86400);
    }

    /** As addSplashAd(name), ending endSeconds from now (an end in the past when negative). */
    public synchronized long addSplashAd(String name, long endSeconds) {
        long id = activities.size() + 1;
        // The cloud's times carry millisecond fractions and an offset (2024-05-01T08:00:00.000Z), as the app reads them.
        java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(java.time.ZoneOffset.UTC);
        JsonObject ad = new JsonObject();
        ad.addProperty("id", id);
        ad.addProperty("name", name);
        ad.addProperty("type", "SPLASH_SCREEN");
        ad.addProperty("startTime", iso.format(java.time.Instant.now().minusSeconds(60)));
        ad.addProperty("endTime", iso.format(java.time.Instant.now().plusSeconds(endSeconds)));
        JsonObject trigger = new JsonObject();
        trigger.addProperty("interval", 0);
        trigger.addProperty("total", 100);
        ad.add("trigger", trigger);
        JsonObject screen = new JsonObject();
        screen.addProperty("displayForm", "IMAGE");
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl() + "/files/ad/" + id + ".png");
        image.addProperty("width", 1080);
        image.addProperty("height", 1920);
        images.add(image);
        screen.add("images", images);
        ad.add("splashScreen", screen);
        activities.add(ad);
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        ex.setAttribute("body", raw);
        String body = new String(raw, StandardCharsets.UTF_8);
        seen.add(new Seen(ex, body));
        try {
            if (stats.route(ex, method, path, raw)) return;
            route(ex, method, path, query, body);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", error("server.err", String.valueOf(e)));
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (path) {
            case "/api/v4/app/agreement/latest":
            case "/api/v1/appAgreementAndPolicy": {
                String country = query.getOrDefault("country", "");
                JsonObject o = new JsonObject();
                o.add("userAgreement", agreement("user-agreement", userAgreementVersion, country));
                o.add("privacyProtocol", agreement("privacy-policy", privacyPolicyVersion, country));
                if (path.endsWith("Policy")) {
                    // The same two pages, as the agreements page reads them: type 2 the user agreement, 3 the privacy policy.
                    o.getAsJsonObject("userAgreement").addProperty("type", 2);
                    o.getAsJsonObject("privacyProtocol").addProperty("type", 3);
                }
                json(ex, o);
                return;
            }
            case "/api/v1/geturlbycountry":
            case "/api/v1/geturlbycountrycode": {
                // The app server of a country in the list (by its code, or by its dialing code): this one; else an error.
                boolean byCode = path.endsWith("code");
                String key = form(body).getOrDefault(byCode ? "countrycode" : "country", "");
                if (countries.stream().noneMatch(c -> c[byCode ? 1 : 0].equals(key))) {
                    accounts.fail(ex, 400, "no server for country " + key);
                    return;
                }
                JsonObject o = new JsonObject();
                o.addProperty("url", baseUrl());
                json(ex, o);
                return;
            }
            case "/api/v2/checkAppAgreement": {
                // The signed-in user's standing: each document is agreed when its signed version is the latest.
                if (!signedIn(ex)) return;
                JsonObject o = new JsonObject();
                o.add("userAgreement", status("userAgreementVersion", userAgreementVersion));
                o.add("privacyPolicy", status("privacyPolicyVersion", privacyPolicyVersion));
                o.addProperty("improvementPlanAgree", improvementPlanAgree);
                o.addProperty("recommendationAgree", recommendationAgree);
                o.add("userPluginAgreements", new JsonArray());
                json(ex, o);
                return;
            }
            case "/api/v1/checkAppAgreement": {
                // The older SDK's check: agreed while both documents' latest versions are signed.
                if (!signedIn(ex)) return;
                JsonObject o = new JsonObject();
                o.addProperty("userAndPrivacyAgree", userAgreementVersion.equals(signed.get("userAgreementVersion"))
                        && privacyPolicyVersion.equals(signed.get("privacyPolicyVersion")));
                o.addProperty("improvementPlanAgree", improvementPlanAgree);
                o.addProperty("recommendationAgree", recommendationAgree);
                o.add("userPluginAgreementList", new JsonArray());
                json(ex, o);
                return;
            }
            case "/api/v1/cancelAgreementAndPolicy": {
                // Withdrawing consent: the user agreement and privacy policy count as not signed.
                if (!signedIn(ex)) return;
                signed.remove("userAgreementVersion");
                signed.remove("privacyPolicyVersion");
                json(ex, true);
                return;
            }
            case "/api/v1/getHomeDetail": {
                if (!signedIn(ex)) return;
                JsonObject o = new JsonObject();
                o.addProperty("id", homeId);
                o.addProperty("name", homeName);
                o.addProperty("rrHomeId", homeId);
                json(ex, o);
                return;
            }
            case "/api/v1/user/app/agreement/sign": {
                if (!signedIn(ex)) return;
                Map<String, String> fields = form(body);
                if (!fields.containsKey("userAgreementVersion") && !fields.containsKey("privacyPolicyVersion")) {
                    send(ex, 400, "application/json", error("param.err", "nothing to sign"));
                    return;
                }
                signed.putAll(fields);
                json(ex, null);
                return;
            }
            case "/api/v1/country/list": {
                JsonArray list = new JsonArray();
                for (String[] c : countries) {
                    JsonObject o = new JsonObject();
                    o.addProperty("abbr", c[0]);
                    o.addProperty("code", c[1]);
                    list.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("countries", list);
                JsonObject o = new JsonObject();
                o.addProperty("raw", gzipBase64(gson.toJson(data)));
                json(ex, o);
                return;
            }
            case "/api/v1/country/version": {
                JsonObject o = new JsonObject();
                o.addProperty("version", countryVersion);
                json(ex, o);
                return;
            }
            case "/api/v5/product": {
                if (!signedIn(ex)) return;
                JsonArray details = new JsonArray();
                long categoryId = 0;
                synchronized (products) {
                    for (Map.Entry<String, JsonArray> c : products.entrySet()) {
                        JsonObject category = new JsonObject();
                        category.addProperty("id", ++categoryId);
                        category.addProperty("code", c.getKey());
                        JsonObject detail = new JsonObject();
                        detail.add("category", category);
                        detail.add("productList", c.getValue());
                        details.add(detail);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("categoryDetailList", details);
                json(ex, o);
                return;
            }
            case "/api/v1/appconfig": {
                // The about screen's update check: the newest app version of the platform asked for.
                if (!signedIn(ex)) return;
                JsonObject version = new JsonObject();
                version.addProperty("version", latestAppVersion);
                version.addProperty("description", latestAppNotes);
                version.addProperty("url", latestAppUrl);
                json(ex, version);
                return;
            }
            case "/api/v2/appconfig": {
                // The app config of the older personal centre: its member and service centre entries.
                if (!signedIn(ex)) return;
                JsonObject config = new JsonObject();
                config.addProperty("version", latestAppVersion);
                synchronized (entryConfigs) {
                    config.add("entryConfigs", entryConfigs.deepCopy());
                }
                json(ex, config);
                return;
            }
            case "/api/v1/appplugin": {
                // The newest plugin of each product asked for that the store holds.
                if (!signedIn(ex)) return;
                JsonObject ask = gson.fromJson(body, JsonObject.class);
                JsonArray list = new JsonArray();
                if (ask != null && ask.has("productids")) {
                    for (com.google.gson.JsonElement id : ask.getAsJsonArray("productids")) {
                        JsonObject plugin = plugins.get(id.getAsInt());
                        if (plugin != null) list.add(plugin);
                    }
                }
                json(ex, list);
                return;
            }
            case "/api/v2/activity/current": {
                JsonArray list = new JsonArray();
                synchronized (activities) {
                    activities.forEach(list::add);
                }
                json(ex, list);
                return;
            }
            default:
        }
        if (sceneApi.route(ex, method, path, query, body)) return;
        if (plugin(ex, method, path, query, body)) return;
        if (pairing.route(ex, method, path, query, body)) return;
        if (projectorLogins.route(ex, method, path, query, body)) return;
        if (personal.route(ex, method, path, query, body)) return;
        if (feedback.route(ex, method, path, body)) return;
        if (accounts.route(ex, method, path, query, body)) return;
        if (links.route(ex, method, path, query, body)) return;
        if (messages.route(ex, method, path, query, body)) return;
        if (homes.route(ex, method, path, body)) return;
        if (web.route(ex, method, path, query, body)) return;
        if (marketing.route(ex, method, path, query, body)) return;
        if (path.startsWith("/files/ad/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(0xFF2E7D32));
            return;
        }
        java.util.regex.Matcher device = java.util.regex.Pattern.compile("/devices/([^/]+)/(shadow|setting|command)").matcher(path);
        if (device.matches()) {
            deviceCall(ex, method, path, device.group(1), device.group(2), body);
            return;
        }
        java.util.regex.Matcher home = java.util.regex.Pattern.compile("/v4/user/homes/(\\d+)").matcher(path);
        if (home.matches() && method.equals("GET")) {
            homeDetail(ex, path, Long.parseLong(home.group(1)));
            return;
        }
        if (path.equals("/time/sh/c") && method.equals("GET")) {
            // Whether the day (yyyy-MM-dd, the query's d) is one of the holidays kept here.
            JsonObject check = new JsonObject();
            check.addProperty("h", holidays.contains(query.get("d")));
            iot(ex, path, check);
            return;
        }
        java.util.regex.Matcher job = java.util.regex.Pattern.compile("/user/devices/([^/]+)/jobs(?:/([^/]+))?").matcher(path);
        if (job.matches()) {
            deviceJobs(ex, method, path, job.group(1), job.group(2), body);
            return;
        }
        java.util.regex.Matcher tests = java.util.regex.Pattern.compile("/user/devices/([^/]+)/testurls").matcher(path);
        if (tests.matches() && method.equals("GET")) {
            if (!signedIn(ex)) return;
            iot(ex, path, gson.toJsonTree(testUrls.getOrDefault(tests.group(1), List.of())));
            return;
        }
        if (path.startsWith("/files/plugin/")) {
            byte[] archive = pluginFiles.get(path.substring("/files/plugin/".length()));
            if (archive != null) {
                send(ex, 200, "application/zip", archive);
                return;
            }
        }
        if (path.startsWith("/h5/")) {
            String doc = path.substring(4);
            String html = "<html><head><title>" + doc + "</title></head><body><h1>" + doc + "</h1><p>version "
                    + query.getOrDefault("v", "") + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "application/json", error("not.found", method + " " + path));
    }

    /**
     * The paths plugins call: their own data and pictures on the app server (per session token) and debug plugin
     * packages. False for any other path.
     */
    private boolean plugin(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/api/v1/plugin/data")) {
            if (!signedIn(ex)) return true;
            Map<String, String> data = pluginData.computeIfAbsent(ex.getRequestHeaders().getFirst("Authorization"), t -> new LinkedHashMap<>());
            switch (method) {
                case "GET":
                    break;
                case "DELETE":
                    if (data.remove(query.get("key")) == null) {
                        send(ex, 404, "application/json", error("not.found", "no " + query.get("key")));
                        return true;
                    }
                    break;
                default:
                    if (type.contains("json")) {
                        gson.fromJson(body, JsonObject.class).entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
                    } else {
                        data.putAll(form(body));
                    }
            }
            json(ex, data);
            return true;
        }
        if (path.equals("/api/v1/plugin/images") && method.equals("POST")) {
            if (!signedIn(ex)) return true;
            Map<String, String> files = uploads.computeIfAbsent(ex.getRequestHeaders().getFirst("Authorization"), t -> new LinkedHashMap<>());
            JsonObject o = new JsonObject();
            JsonArray names = new JsonArray();
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    files.put(file.group(1), content);
                    names.add(file.group(1));
                } else {
                    o.addProperty(name.group(1), content);
                }
            }
            o.add("images", names);
            json(ex, o);
            return true;
        }
        if (path.startsWith("/files/plugin/") && method.equals("GET")) {
            byte[] zip = pluginPackages.get(path.substring("/files/plugin/".length()));
            if (zip == null) return false;
            send(ex, 200, "application/zip", zip);
            return true;
        }
        return false;
    }

    /** The IoT API's device calls: its shadow (data points), settings (merged) and commands (recorded). */
    private synchronized void deviceCall(HttpExchange ex, String method, String path, String duid, String call, String body) throws IOException {
        if (!signedIn(ex)) return;
        if (call.equals("shadow") && method.equals("GET")) {
            JsonObject dps = deviceDps.getOrDefault(duid, new JsonObject());
            iot(ex, path, new com.google.gson.JsonPrimitive(gson.toJson(dps)));
        } else if (call.equals("setting") && method.equals("POST")) {
            JsonObject setting = gson.fromJson(form(body).getOrDefault("setting", "{}"), JsonObject.class);
            JsonObject settings = deviceSettings.computeIfAbsent(duid, d -> new JsonObject());
            setting.entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
            iotDone(ex, path);
        } else if (call.equals("command") && method.equals("POST")) {
            deviceCommands.computeIfAbsent(duid, d -> Collections.synchronizedList(new ArrayList<>())).add(form(body).get("command"));
            iotDone(ex, path);
        } else {
            send(ex, 405, "application/json", error("method.err", method + " " + path));
        }
    }

    /** The IoT API's home detail: the home's devices and the catalogue products they are of (by rriotid). */
    private synchronized void homeDetail(HttpExchange ex, String path, long id) throws IOException {
        if (!signedIn(ex)) return;
        if (id != homeId) {
            send(ex, 404, "application/json", error("home.not.found", "no home " + id));
            return;
        }
        JsonArray list = new JsonArray();
        JsonArray productList = new JsonArray();
        java.util.Set<String> used = new java.util.HashSet<>();
        synchronized (devices) {
            devices.values().forEach(d -> { list.add(d); used.add(d.get("productId").getAsString()); });
        }
        synchronized (products) {
            products.forEach((code, ps) -> ps.forEach(p -> {
                JsonObject product = p.getAsJsonObject();
                if (!used.contains(product.get("rriotid").getAsString())) return;
                JsonObject o = new JsonObject();
                o.addProperty("id", product.get("rriotid").getAsString());
                o.addProperty("name", product.get("name").getAsString());
                o.addProperty("model", product.get("model").getAsString());
                o.addProperty("category", code);
                o.add("schema", new JsonArray());
                productList.add(o);
            }));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(homeId));
        o.addProperty("name", homeName);
        o.add("devices", list);
        o.add("receivedDevices", new JsonArray());
        o.add("products", productList);
        o.add("rooms", homes.roomList());
        iot(ex, path, o);
    }

    /** The IoT API's answer to a call with no result (declared Call<Void>): the envelope, its result null. */
    void iotDone(HttpExchange ex, String path) throws IOException {
        send(ex, 200, "application/json", "{\"api\":" + gson.toJson(path) + ",\"status\":\"ok\",\"result\":null}");
    }

    /** The IoT API's device jobs: list, create (answers the new id), update and delete, kept per device. */
    private synchronized void deviceJobs(HttpExchange ex, String method, String path, String duid, String id, String body) throws IOException {
        if (!signedIn(ex)) return;
        Map<String, JsonObject> list = jobs.computeIfAbsent(duid, d -> Collections.synchronizedMap(new LinkedHashMap<>()));
        if (id == null && method.equals("GET")) {
            JsonArray all = new JsonArray();
            list.values().forEach(all::add);
            iot(ex, path, all);
        } else if (id == null && method.equals("POST")) {
            JsonObject timer = gson.fromJson(body, JsonObject.class);
            String newId = String.valueOf(nextJobId++);
            timer.addProperty("id", newId);
            list.put(newId, timer);
            iot(ex, path, new com.google.gson.JsonPrimitive(newId));
        } else if (id != null && list.containsKey(id) && method.equals("PUT")) {
            JsonObject timer = gson.fromJson(body, JsonObject.class);
            timer.addProperty("id", id);
            list.put(id, timer);
            iot(ex, path, new com.google.gson.JsonPrimitive(id));
        } else if (id != null && list.containsKey(id) && method.equals("DELETE")) {
            list.remove(id);
            iot(ex, path, new com.google.gson.JsonPrimitive(id));
        } else {
            send(ex, 404, "application/json", error("not.found", "no job " + id + " on " + duid));
        }
    }

    /**
     * The IoT API's answer: its envelope {api, status, success, result}, which the app's Call<ApiReturn<T>> calls read
     * whole and its other IoT calls read as IoTApiUni<T>.
     */
    void iot(HttpExchange ex, String path, com.google.gson.JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("api", path);
        o.addProperty("status", "ok");
        o.addProperty("success", true);
        o.add("result", result);
        send(ex, 200, "application/json", gson.toJson(o));
    }

    boolean signedIn(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        String iotSecret = Accounts.hawk(token, "s");
        if (token != null && !token.isEmpty() && (iotSecret == null || iotSecret.equals(mqttAccounts.get(Accounts.hawk(token, "id"))))) return true;
        send(ex, 401, "application/json", error("auth.err", iotSecret == null ? "not signed in" : "auth.err.invalid.token"));
        return false;
    }

    private JsonObject status(String signedKey, String latest) {
        JsonObject o = new JsonObject();
        o.addProperty("agreeLatest", latest.equals(signed.get(signedKey)));
        o.addProperty("agreeRequired", agreementRequired);
        return o;
    }

    private JsonObject agreement(String doc, String version, String country) {
        JsonObject o = new JsonObject();
        o.addProperty("version", version);
        JsonObject urls = new JsonObject();
        JsonObject texts = new JsonObject();
        for (String lang : new String[]{"en", "zh"}) {
            urls.addProperty(lang, baseUrl() + "/h5/" + doc + "?v=" + version + "&lang=" + lang + "&country=" + country);
            texts.addProperty(lang, "The " + doc.replace('-', ' ') + " has been updated to version " + version + ".");
        }
        o.add("langUrl", urls);
        o.add("popupText", texts);
        return o;
    }

    /** The app server's answer: {code: 200, msg, data}. */
    void json(HttpExchange ex, Object o) throws IOException {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("code", 200);
        wrapper.addProperty("msg", "success");
        wrapper.add("data", gson.toJsonTree(o));
        send(ex, 200, "application/json", gson.toJson(wrapper));
    }

    static String error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o.toString();
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String gzipBase64(String text) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(buf)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(buf.toByteArray());
    }

    /** A plain one-colour picture, the ad's placeholder art. */
    private static byte[] png(int argb) throws IOException {
        BufferedImage img = new BufferedImage(108, 192, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, argb);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }
}
