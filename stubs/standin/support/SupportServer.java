// Stand-in for the live chat's support server (the messaging SDK's channel settings and conversation API; the vendor's
// servers can't be reached here): a small server on 127.0.0.1 that keeps channels, users, conversations and their
// messages, and answers the paths the messaging SDK's stand-in (stubs/zendesk/android) calls. An agent's reply or form
// is posted to a conversation's messages with the role "business" (or through reply() and form()); it also serves
// help-centre articles (articles, by locale and id).
package standin.support;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes through handle. It answers uploads and stored-file downloads with raw bytes
 * and passes all other paths to route; a RuntimeException anywhere under it, such as malformed
 * JSON or a missing field, becomes a 400 with an {error} body. Channels, users, conversations,
 * articles and uploaded files are kept in public synchronized maps, and each conversation object
 * is also locked while its messages or appMakers are read or changed. An app id in a path is
 * accepted only if some channel's app carries it, and conversations are listed or opened only for
 * a user already made by the appusers POST. The first time an agent's message, whether posted or
 * added by reply() or form(), reaches a conversation, its author is added to that conversation's
 * appMakers.
 */
public final class SupportServer {
    private static final Pattern SETTINGS = Pattern.compile("/channels/([^/]+)/settings");
    private static final Pattern USERS = Pattern.compile("/apps/([^/]+)/appusers");
    private static final Pattern CONVERSATIONS = Pattern.compile("/apps/([^/]+)/appusers/([^/]+)/conversations");
    private static final Pattern MESSAGES = Pattern.compile("/apps/([^/]+)/conversations/([^/]+)/messages");
    private static final Pattern UPLOADS = Pattern.compile("/apps/([^/]+)/conversations/([^/]+)/files");
    private static final Pattern FILES = Pattern.compile("/files/([^/]+)/[^/]+");
    private static final Pattern ARTICLE = Pattern.compile("/api/v2/help_center/([a-z-]+)/articles/(\\d+)\\.json");

    private final HttpServer http;

    /** Channels by channel key: {app: {id, status, name, settings: {multiConvoEnabled}}}. */
    public final Map<String, JsonObject> channels = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Users by id, as the conversation API returns them ({_id, clients, pendingClients, properties, ...}). */
    public final Map<String, JsonObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Conversations by id: {id, type, isDefault, appUserId, ... ; messages: [{_id, authorId, role, type, received, text, name}]}. */
    public final Map<String, JsonObject> conversations = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Help-centre articles by id: {id, locale, html_url, title, body}. */
    public final Map<Long, JsonObject> articles = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Files users uploaded, by id. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());

    private SupportServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static SupportServer start(int port) throws IOException {
        SupportServer server = new SupportServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Opens a channel with its chat app; gives the app's id. */
    public synchronized String addChannel(String channelKey, String appName, boolean multiConvoEnabled) {
        JsonObject app = new JsonObject();
        app.addProperty("id", "app-" + (channels.size() + 1));
        app.addProperty("status", "active");
        app.addProperty("name", appName);
        JsonObject settings = new JsonObject();
        settings.addProperty("multiConvoEnabled", multiConvoEnabled);
        app.add("settings", settings);
        JsonObject channel = new JsonObject();
        channel.add("app", app);
        channels.put(channelKey, channel);
        return app.get("id").getAsString();
    }

    /** A channel's settings as the SDK reads them: its themes, messaging on, and its chat app with this server's address. */
    private JsonObject settings(String channelKey, JsonObject channel) {
        JsonObject app = channel.getAsJsonObject("app").deepCopy();
        JsonObject baseUrl = new JsonObject();
        baseUrl.addProperty("android", baseUrl());
        JsonObject integration = new JsonObject();
        integration.addProperty("id", "integration-" + app.get("id").getAsString());
        integration.addProperty("canUserCreateMoreConversations", app.getAsJsonObject("settings").get("multiConvoEnabled").getAsBoolean());
        integration.addProperty("canUserSeeConversationList", true);
        integration.add("waitConfig", JsonNull.INSTANCE);
        JsonObject intervals = new JsonObject();
        intervals.addProperty("regular", 15);
        intervals.addProperty("aggressive", 1);
        JsonObject retry = new JsonObject();
        retry.add("intervals", intervals);
        retry.addProperty("backoffMultiplier", 2);
        retry.addProperty("maxRetries", 5);
        JsonObject config = new JsonObject();
        config.add("app", app);
        config.add("baseUrl", baseUrl);
        config.add("integration", integration);
        config.add("restRetryPolicy", retry);
        JsonArray integrations = new JsonArray();
        integrations.add(integration);
        config.add("integrations", integrations);
        JsonObject messaging = new JsonObject();
        messaging.addProperty("integrationId", integration.get("id").getAsString());
        messaging.addProperty("platform", "android");
        messaging.addProperty("enabled", true);
        messaging.addProperty("title", app.get("name").getAsString());
        JsonObject settings = new JsonObject();
        settings.addProperty("identifier", channelKey);
        settings.add("lightTheme", theme("#17494D", "#FFFFFF"));
        settings.add("darkTheme", theme("#FFFFFF", "#17494D"));
        settings.addProperty("isAttachmentsEnabled", true);
        settings.add("nativeMessaging", messaging);
        settings.add("sunCoConfigDto", config);
        JsonObject answer = new JsonObject();
        answer.add("settings", settings);
        return answer;
    }

    /** A colour theme: the on-colours and the background in [paper], the rest in [ink]. */
    private static JsonObject theme(String ink, String paper) {
        JsonObject theme = new JsonObject();
        for (String color : new String[]{"primaryColor", "onPrimaryColor", "messageColor", "onMessageColor", "actionColor",
                "onActionColor", "inboundMessageColor", "systemMessageColor", "backgroundColor", "onBackgroundColor",
                "elevatedColor", "notifyColor", "successColor", "dangerColor", "onDangerColor", "disabledColor", "iconColor",
                "actionBackgroundColor", "onActionBackgroundColor"}) {
            theme.addProperty(color, color.startsWith("on") || color.equals("backgroundColor") ? paper : ink);
        }
        return theme;
    }

    /** Publishes a help-centre article; gives its link. */
    public synchronized String addArticle(String locale, String title, String body) {
        long id = 360000000L + articles.size() + 1;
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("locale", locale);
        article.addProperty("html_url", baseUrl() + "/hc/" + locale + "/articles/" + id + "-" + title.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        article.addProperty("title", title);
        article.addProperty("body", body);
        articles.put(id, article);
        return article.get("html_url").getAsString();
    }

    /** The messages of a conversation so far. */
    public List<JsonObject> messages(String conversationId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject conversation = conversations.get(conversationId);
        if (conversation != null) {
            synchronized (conversation) {
                for (JsonElement m : conversation.getAsJsonArray("messages")) list.add(m.getAsJsonObject());
            }
        }
        return list;
    }

    /** An agent's reply in a conversation, as the agent's desk posts it. */
    public JsonObject reply(String conversationId, String agentName, String text) {
        JsonObject conversation = conversations.get(conversationId);
        if (conversation == null) throw new IllegalArgumentException("no conversation " + conversationId);
        return add(conversation, "agent-" + agentName, "business", agentName, text);
    }

    /** An agent's form in a conversation: its fields as the SDK's form models write them ({type, fieldType, id, name, label, ...}). */
    public JsonObject form(String conversationId, String agentName, JsonArray fields) {
        JsonObject conversation = conversations.get(conversationId);
        if (conversation == null) throw new IllegalArgumentException("no conversation " + conversationId);
        if (fields == null || fields.isEmpty()) throw new IllegalArgumentException("a form needs fields");
        JsonObject message = message("agent-" + agentName, "business", "form", agentName);
        message.add("fields", fields.deepCopy());
        message.addProperty("blockChatInput", false);
        return add(conversation, message);
    }

    /** Why an answer can't be taken: it must quote an unanswered form of the conversation and answer each of its fields once. */
    private static String refusedAnswer(JsonObject conversation, JsonObject answer) {
        if (!answer.has("quotedMessageId") || !answer.has("fields")) return "a form response needs quotedMessageId and fields";
        String formId = answer.get("quotedMessageId").getAsString();
        JsonObject form = null;
        synchronized (conversation) {
            for (JsonElement e : conversation.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("_id").getAsString().equals(formId) && m.get("type").getAsString().equals("form")) form = m;
                if (m.has("quotedMessageId") && m.get("quotedMessageId").getAsString().equals(formId)) return "the form was answered";
            }
        }
        if (form == null) return "no form " + formId;
        List<String> asked = new ArrayList<>();
        for (JsonElement f : form.getAsJsonArray("fields")) asked.add(f.getAsJsonObject().get("id").getAsString());
        List<String> answered = new ArrayList<>();
        for (JsonElement f : answer.getAsJsonArray("fields")) answered.add(f.getAsJsonObject().get("id").getAsString());
        return asked.equals(answered) ? null : "the answer does not match the form's fields";
    }

    private JsonObject add(JsonObject conversation, String authorId, String role, String name, String text) {
        JsonObject message = message(authorId, role, "text", name);
        message.addProperty("text", text);
        return add(conversation, message);
    }

    private static JsonObject message(String authorId, String role, String type, String name) {
        JsonObject message = new JsonObject();
        message.addProperty("_id", UUID.randomUUID().toString());
        message.addProperty("authorId", authorId);
        message.addProperty("role", role);
        message.addProperty("type", type);
        message.addProperty("received", System.currentTimeMillis() / 1000.0);
        if (name != null) message.addProperty("name", name);
        return message;
    }

    private JsonObject add(JsonObject conversation, JsonObject message) {
        String authorId = message.get("authorId").getAsString();
        String role = message.get("role").getAsString();
        String name = message.has("name") ? message.get("name").getAsString() : null;
        synchronized (conversation) {
            conversation.getAsJsonArray("messages").add(message);
            conversation.addProperty("lastUpdatedAt", message.get("received").getAsDouble());
            if ("business".equals(role)) {
                JsonArray makers = conversation.getAsJsonArray("appMakers");
                boolean known = false;
                for (JsonElement maker : makers) known |= authorId.equals(maker.getAsJsonObject().get("_id").getAsString());
                if (!known) {
                    JsonObject maker = new JsonObject();
                    maker.addProperty("_id", authorId);
                    maker.addProperty("name", name);
                    makers.add(maker);
                }
            }
        }
        return message;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        try {
            Matcher m;
            if ((m = UPLOADS.matcher(path)).matches() && method.equals("POST")) {
                upload(ex, m.group(1), m.group(2), bytes);
                return;
            }
            if ((m = FILES.matcher(path)).matches() && method.equals("GET")) {
                byte[] file = files.get(m.group(1));
                if (file == null) {
                    send(ex, 404, error("no such file"));
                    return;
                }
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            route(ex, method, path, body);
        } catch (RuntimeException e) {
            send(ex, 400, error(String.valueOf(e)));
        }
    }

    private void route(HttpExchange ex, String method, String path, String body) throws IOException {
        Matcher m;
        if ((m = ARTICLE.matcher(path)).matches() && method.equals("GET")) {
            JsonObject article = articles.get(Long.parseLong(m.group(2)));
            if (article == null || !article.get("locale").getAsString().equals(m.group(1))) {
                send(ex, 404, error("no such article"));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("article", article);
            send(ex, 200, answer.toString());
        } else if ((m = SETTINGS.matcher(path)).matches() && method.equals("GET")) {
            JsonObject channel = channels.get(m.group(1));
            if (channel == null) {
                send(ex, 404, error("unknown channel"));
                return;
            }
            send(ex, 200, settings(m.group(1), channel).toString());
        } else if ((m = USERS.matcher(path)).matches() && method.equals("POST")) {
            if (!knownApp(ex, m.group(1))) return;
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject user = new JsonObject();
            user.addProperty("_id", UUID.randomUUID().toString());
            for (String field : new String[]{"userId", "givenName", "surname", "email", "locale", "signedUpAt"}) {
                user.add(field, request.has(field) ? request.get(field) : JsonNull.INSTANCE);
            }
            JsonArray clients = new JsonArray();
            clients.add(request.getAsJsonObject("client"));
            user.add("clients", clients);
            user.add("pendingClients", new JsonArray());
            user.add("properties", new JsonObject());
            users.put(user.get("_id").getAsString(), user);
            send(ex, 201, user.toString());
        } else if ((m = CONVERSATIONS.matcher(path)).matches()) {
            if (!knownApp(ex, m.group(1))) return;
            String userId = m.group(2);
            if (!users.containsKey(userId)) {
                send(ex, 404, error("unknown user"));
                return;
            }
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject c : new ArrayList<>(conversations.values())) {
                    if (c.get("appUserId").getAsString().equals(userId)) list.add(dto(c));
                }
                send(ex, 200, list.toString());
            } else if (method.equals("POST")) {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                JsonObject conversation = new JsonObject();
                String id = UUID.randomUUID().toString();
                conversation.addProperty("id", id);
                conversation.addProperty("type", request.get("type").getAsString());
                boolean first = true;
                for (JsonObject c : new ArrayList<>(conversations.values())) first &= !c.get("appUserId").getAsString().equals(userId);
                conversation.addProperty("isDefault", first);
                conversation.addProperty("appUserId", userId);
                conversation.addProperty("status", "active");
                conversation.addProperty("createdAt", System.currentTimeMillis() / 1000.0);
                conversation.add("appMakers", new JsonArray());
                conversation.add("messages", new JsonArray());
                JsonArray participants = new JsonArray();
                JsonObject participant = new JsonObject();
                participant.addProperty("id", UUID.randomUUID().toString());
                participant.addProperty("appUserId", userId);
                participants.add(participant);
                conversation.add("participants", participants);
                conversations.put(id, conversation);
                send(ex, 201, dto(conversation).toString());
            } else {
                send(ex, 405, error("method"));
            }
        } else if ((m = MESSAGES.matcher(path)).matches()) {
            if (!knownApp(ex, m.group(1))) return;
            JsonObject conversation = conversations.get(m.group(2));
            if (conversation == null) {
                send(ex, 404, error("unknown conversation"));
                return;
            }
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject message : messages(m.group(2))) list.add(message);
                JsonObject page = new JsonObject();
                page.add("messages", list);
                page.addProperty("hasPrevious", false);
                page.addProperty("hasNext", false);
                send(ex, 200, page.toString());
            } else if (method.equals("POST")) {
                // {author: {appUserId, role, client}, message: {type, text, name?}}; a user may post only to their own conversation.
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                JsonObject author = request.getAsJsonObject("author");
                JsonObject message = request.getAsJsonObject("message");
                String role = author.get("role").getAsString();
                String authorId = author.get("appUserId").getAsString();
                if (!role.equals("business") && !(role.equals("user") && authorId.equals(conversation.get("appUserId").getAsString()))) {
                    send(ex, 403, error("not a participant"));
                    return;
                }
                String type = message.get("type").getAsString();
                if (type.equals("formResponse") && role.equals("user")) {
                    String refused = refusedAnswer(conversation, message);
                    if (refused != null) {
                        send(ex, 400, error(refused));
                        return;
                    }
                    JsonObject answer = message(authorId, role, type, null);
                    answer.add("quotedMessageId", message.get("quotedMessageId"));
                    answer.add("fields", message.get("fields"));
                    send(ex, 201, add(conversation, answer).toString());
                    return;
                }
                if (type.equals("form") && role.equals("business")) {
                    send(ex, 201, form(conversation.get("id").getAsString(), message.get("name").getAsString(), message.getAsJsonArray("fields")).toString());
                    return;
                }
                String text = message.has("text") ? message.get("text").getAsString() : "";
                if (!"text".equals(type) || text.trim().isEmpty()) {
                    send(ex, 400, error("a text message needs text"));
                    return;
                }
                String name = message.has("name") && !message.get("name").isJsonNull() ? message.get("name").getAsString() : null;
                send(ex, 201, add(conversation, authorId, role, name, text).toString());
            } else {
                send(ex, 405, error("method"));
            }
        } else {
            send(ex, 404, error("no such path"));
        }
    }

    /** A user's upload to a conversation (?appUserId=...&name=..., the file as the body): it becomes an image or file message. */
    private void upload(HttpExchange ex, String appId, String conversationId, byte[] content) throws IOException {
        if (!knownApp(ex, appId)) return;
        JsonObject conversation = conversations.get(conversationId);
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String userId = query.get("appUserId");
        String name = query.get("name");
        if (conversation == null || userId == null || !userId.equals(conversation.get("appUserId").getAsString())) {
            send(ex, 403, error("not a participant"));
            return;
        }
        if (name == null || content.length == 0) {
            send(ex, 400, error("an upload needs a name and content"));
            return;
        }
        String mediaType = ex.getRequestHeaders().getFirst("Content-Type");
        String fileId = UUID.randomUUID().toString();
        files.put(fileId, content);
        JsonObject message = message(userId, "user", mediaType != null && mediaType.startsWith("image/") ? "image" : "file", null);
        message.addProperty("mediaUrl", baseUrl() + "/files/" + fileId + "/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8));
        message.addProperty("mediaType", mediaType);
        message.addProperty("mediaSize", content.length);
        add(conversation, message);
        JsonObject answer = new JsonObject();
        answer.addProperty("messageId", message.get("_id").getAsString());
        send(ex, 201, answer.toString());
    }

    /** A conversation as the API hands it out: its messages are fetched apart. */
    private static JsonObject dto(JsonObject conversation) {
        synchronized (conversation) {
            JsonObject dto = conversation.deepCopy();
            dto.remove("messages");
            dto.remove("appUserId");
            return dto;
        }
    }

    private boolean knownApp(HttpExchange ex, String appId) throws IOException {
        synchronized (channels) {
            for (JsonObject channel : channels.values()) {
                if (channel.getAsJsonObject("app").get("id").getAsString().equals(appId)) return true;
            }
        }
        send(ex, 404, error("unknown app"));
        return false;
    }

    private static String error(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", description);
        return o.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
