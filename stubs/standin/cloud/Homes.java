// Stand-in for the cloud's home paths (part of the CloudServer stand-in): the home's name and rooms (added, renamed, ordered,
// removed), the device order the user saved, reading, renaming, moving into a room and unbinding the home's devices
// (CloudServer.devices), each device's extra info and the rooms a shared device can be put in.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Homes {
    private final CloudServer cloud;
    /** The home's rooms in display order: id -> {id, name}. */
    public final Map<String, JsonObject> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    private long nextRoomId = 1;
    /** The device order saved for the home ({type, listOrders: [{source, did, order}]}), or null. */
    public volatile JsonObject deviceOrder;
    /** Each device's extra info: duid -> key -> value. */
    public final Map<String, Map<String, String>> extras = Collections.synchronizedMap(new LinkedHashMap<>());

    Homes(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Adds a room to the home; returns its id. */
    public synchronized String addRoom(String name) {
        String id = String.valueOf(nextRoomId++);
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("name", name);
        rooms.put(id, room);
        return id;
    }

    JsonArray roomList() {
        JsonArray list = new JsonArray();
        synchronized (rooms) {
            rooms.values().forEach(list::add);
        }
        return list;
    }

    /** The paths of rooms, the device order, device names and extra info; false for any other path. */
    boolean route(HttpExchange ex, String method, String path, String body) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("/api/v1/home/(\\d+)/devices/order").matcher(path)).matches()) {
            if (!cloud.signedIn(ex) || !home(ex, m.group(1))) return true;
            if (method.equals("POST")) {
                deviceOrder = cloud.gson.fromJson(body, JsonObject.class);
                cloud.json(ex, true);
            } else {
                cloud.json(ex, deviceOrder);
            }
            return true;
        }
        if ((m = Pattern.compile("/user/homes/(\\d+)/rooms(/order)?").matcher(path)).matches()) {
            if (!cloud.signedIn(ex) || !home(ex, m.group(1))) return true;
            Map<String, String> fields = CloudServer.form(body);
            if (m.group(2) != null && method.equals("POST")) {
                synchronized (rooms) {
                    Map<String, JsonObject> ordered = new LinkedHashMap<>();
                    for (String id : body.split("&")) {
                        JsonObject room = rooms.get(CloudServer.form(id).get("roomIds"));
                        if (room != null) ordered.put(room.get("id").getAsString(), room);
                    }
                    rooms.keySet().removeAll(ordered.keySet());
                    ordered.putAll(rooms);
                    rooms.clear();
                    rooms.putAll(ordered);
                }
                cloud.iot(ex, path, null);
            } else if (method.equals("POST")) {
                String name = fields.getOrDefault("name", "").trim();
                if (name.isEmpty()) {
                    CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "no room name"));
                    return true;
                }
                cloud.iot(ex, path, new JsonPrimitive(addRoom(name)));
            } else {
                cloud.iot(ex, path, roomList());
            }
            return true;
        }
        if ((m = Pattern.compile("/user/deviceshare/query/([^/]+)/rooms").matcher(path)).matches() && method.equals("GET")) {
            // The rooms a device of the home can be put in: the home's, as their JSON text.
            if (!cloud.signedIn(ex)) return true;
            if (!cloud.devices.containsKey(m.group(1))) {
                CloudServer.send(ex, 404, "application/json", CloudServer.error("device.not.found", "no device " + m.group(1)));
                return true;
            }
            cloud.iot(ex, path, new JsonPrimitive(roomList().toString()));
            return true;
        }
        if ((m = Pattern.compile("/user/homes/(\\d+)").matcher(path)).matches() && method.equals("PUT")) {
            // Renames the home.
            if (!cloud.signedIn(ex) || !home(ex, m.group(1))) return true;
            String name = CloudServer.form(body).getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                CloudServer.send(ex, 400, "application/json", CloudServer.error("param.err", "no home name"));
                return true;
            }
            cloud.homeName = name;
            cloud.iotDone(ex, path);
            return true;
        }
        if ((m = Pattern.compile("/user/rooms/([^/]+)").matcher(path)).matches() && method.equals("PUT")) {
            // Renames a room of the home.
            if (!cloud.signedIn(ex)) return true;
            JsonObject room = rooms.get(m.group(1));
            String name = CloudServer.form(body).getOrDefault("name", "").trim();
            if (room == null || name.isEmpty()) {
                CloudServer.send(ex, room == null ? 404 : 400, "application/json", CloudServer.error(room == null ? "room.not.found" : "param.err", "no room or name"));
                return true;
            }
            room.addProperty("name", name);
            cloud.iotDone(ex, path);
            return true;
        }
        if ((m = Pattern.compile("/user/rooms/([^/]+)").matcher(path)).matches() && method.equals("DELETE")) {
            if (!cloud.signedIn(ex)) return true;
            if (rooms.remove(m.group(1)) == null) {
                CloudServer.send(ex, 404, "application/json", CloudServer.error("room.not.found", "no room " + m.group(1)));
                return true;
            }
            cloud.iot(ex, path, new JsonPrimitive(true));
            return true;
        }
        if ((m = Pattern.compile("/user/devices/([^/]+)(/extra)?").matcher(path)).matches()) {
            if (!cloud.signedIn(ex)) return true;
            String duid = m.group(1);
            JsonObject device = cloud.devices.get(duid);
            if (device == null) {
                CloudServer.send(ex, 404, "application/json", CloudServer.error("device.not.found", "no device " + duid));
            } else if (m.group(2) != null && method.equals("GET")) {
                cloud.iot(ex, path, new JsonPrimitive(cloud.gson.toJson(extras.getOrDefault(duid, Collections.emptyMap()))));
            } else if (m.group(2) != null && method.equals("PUT")) {
                Map<String, String> fields = CloudServer.form(body);
                extras.computeIfAbsent(duid, d -> Collections.synchronizedMap(new LinkedHashMap<>())).put(fields.get("key"), fields.get("value"));
                cloud.iotDone(ex, path);
            } else if (method.equals("PUT")) {
                Map<String, String> fields = CloudServer.form(body);
                if (fields.containsKey("name")) device.addProperty("name", fields.get("name"));
                if (fields.containsKey("silentOtaSwitch")) device.addProperty("silentOtaSwitch", Boolean.parseBoolean(fields.get("silentOtaSwitch")));
                // A device moved into a room (one of the home's rooms).
                if (fields.containsKey("roomId")) device.addProperty("roomId", fields.get("roomId"));
                cloud.iotDone(ex, path);
            } else if (method.equals("GET")) {
                cloud.iot(ex, path, device);
            } else if (method.equals("DELETE")) {
                cloud.devices.remove(duid);
                extras.remove(duid);
                cloud.iotDone(ex, path);
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean home(HttpExchange ex, String id) throws IOException {
        if (Long.parseLong(id) == cloud.homeId) return true;
        CloudServer.send(ex, 404, "application/json", CloudServer.error("home.not.found", "no home " + id));
        return false;
    }
}
