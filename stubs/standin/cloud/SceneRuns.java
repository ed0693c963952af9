// Stand-in for the IoT API's scene run (part of the cloud stand-in, CloudServer): POST /user/scene/{id}/execute runs one
// of the user's scenes (CloudServer.scenes), whose device actions go to their devices as commands (CloudServer.deviceCommands).
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

final class SceneRuns {
    private SceneRuns() {
    }

    /** Runs the scene the path names; false for any other path. */
    static boolean route(CloudServer cloud, HttpExchange ex, String method, String path) throws IOException {
        java.util.regex.Matcher run = java.util.regex.Pattern.compile("/user/scene/(\\d+)/execute").matcher(path);
        if (!run.matches() || !method.equals("POST")) return false;
        String uid = ex.getRequestHeaders().getFirst("X-UID");
        JsonObject scene = cloud.scenes.get(Long.parseLong(run.group(1)));
        if (scene == null || uid == null || !uid.equals(scene.get("uid").getAsString())) {
            CloudServer.send(ex, 404, "application/json", CloudServer.error("scene.not.found", "no scene " + run.group(1)));
            return true;
        }
        JsonElement param = scene.get("param");
        JsonObject params = param != null && param.isJsonPrimitive() ? new Gson().fromJson(param.getAsString(), JsonObject.class) : (JsonObject) param;
        if (params != null && params.has("action")) {
            for (JsonElement item : params.getAsJsonObject("action").getAsJsonArray("items")) {
                JsonObject action = item.getAsJsonObject();
                cloud.deviceCommands.computeIfAbsent(action.get("entityId").getAsString(), d -> Collections.synchronizedList(new ArrayList<>()))
                        .add(action.get("param").getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("success", true);
        answer.add("result", null);
        CloudServer.send(ex, 200, "application/json", answer.toString());
        return true;
    }
}
