/*
 * Implements the scene operations for one home. Each operation validates its arguments, calls the
 * ISceneApi held in a shared SceneApiHolder, and queues the request with an adapter that converts
 * the response for the caller's callback. Most operations reject a zero id, a blank name or an
 * empty array through Logger2.failArgument, and then no request is queued. List queries go through
 * ResultMappingCallback, which stamps this home id on each returned scene, while write operations
 * use ResultCallbackAdapter or ResultDataAdapter with an integer selector.
 */
package app.scene;

import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.camera.core.impl.utils.AndroidLog;

import com.alibaba.fastjson.JSONArray;
import com.zenreno.internal.common.network.api.ISceneApi;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.api.IScene;
import com.zenreno.sdk.bean.MatchType;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.sdk.bean.SceneParam;
import com.zenreno.sdk.bean.Trigger;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.device.ResultDataAdapter;
import app.device.ResultCallbackAdapter;

import app.home.SceneApiHolder;

import app.logging.Logger2;

import com.zenreno.sdk.RRHomeSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneImpl implements IScene {
    /**
     * Fixed for the object's lifetime. The home-based methods log an error when it is zero, and
     * most of them then refuse to send.
     */
    public final long homeId;
    public final SceneApiHolder requestHelper;
    /**
     * Resolved on first use by executeScene. The system service lookup can return null, which
     * executeScene checks before using it.
     */
    public final Lazy telephonyManager;

    public SceneImpl(long homeId) {
        this.homeId = homeId;
        this.requestHelper = new SceneApiHolder(1);
        this.telephonyManager = LazyKt.lazy(() -> (TelephonyManager) RRHomeSdk.getApplication().getSystemService("phone"));
    }

    @Override // com.zenreno.sdk.api.IScene
    public void addScene(Scene scene, IResultDataCallback resultDataCallback) {
        // The log alone does not stop the call; the scene's own home id check below decides
        // whether the request is sent.
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        scene.setHomeId(this.homeId);
        SceneApiHolder helper = this.requestHelper;
        if (scene.getHomeId() != 0L) {
            if (!kotlin.text.StringsKt.isBlank(scene.getName())) {
                // Both checks passed, so the scene goes to createScene and the response is
                // converted by a ResultDataAdapter with selector 7.
                helper.enqueue(((ISceneApi) helper.sceneApi).createScene(scene), new ResultDataAdapter(resultDataCallback, 7), true);
                return;
            }
            Logger2.failArgument("Failed requirement.");
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void deleteScene(long sceneId, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        // A zero scene id is refused without sending any request.
        if (sceneId != 0L) {
            helper.enqueue(((ISceneApi) helper.sceneApi).deleteScene(sceneId), new ResultCallbackAdapter(resultCallback, 3), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void enableScene(long sceneId, boolean enabled, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        if (sceneId != 0L) {
            helper.enqueue(((ISceneApi) helper.sceneApi).setSceneEnabled(sceneId, enabled), new ResultCallbackAdapter(resultCallback, 4), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void executeScene(long sceneId, IResultCallback resultCallback) {
        Lazy lazy = this.telephonyManager;
        // 1 when the SIM card's country is China, otherwise 0
        int sim = 0;
        // The sim flag stays 0 when the telephony service is unavailable or reports no phone
        // slots.
        if ((TelephonyManager) lazy.getValue() != null) {
            TelephonyManager manager = (TelephonyManager) lazy.getValue();
            if (manager.getPhoneCount() != 0) {
                TelephonyManager simManager = (TelephonyManager) lazy.getValue();
                // The comparison ignores case, so both "cn" and "CN" give 1.
                sim = kotlin.text.StringsKt.equals(simManager.getSimCountryIso(), "CN", true) ? 1 : 0;
            }
        }
        String json;
        try {
            // Builds a two-key JSON object holding the default time zone ID, for example UTC, and
            // the sim flag. JSONException is wrapped as an IllegalStateException.
            json = new JSONObject().put("timezone", TimeZone.getDefault().getID()).put("sim", sim).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
        // NO_WRAP keeps the Base64 text on a single line with no line breaks, so it travels as one
        // request value.
        String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        SceneApiHolder helper = this.requestHelper;
        // The payload is built before the id check, so a zero id still reads telephony state but
        // sends nothing.
        if (sceneId != 0L) {
            helper.enqueue(((ISceneApi) helper.sceneApi).executeScene(sceneId, encoded), new ResultCallbackAdapter(resultCallback, 5), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public long getHomeId() {
        return this.homeId;
    }

    @Override // com.zenreno.sdk.api.IScene
    public void getSceneOrders(IResultDataCallback resultDataCallback) {
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        SceneApiHolder helper = this.requestHelper;
        // Unlike addScene, this method checks the home id directly, so a zero home id both logs
        // and refuses the request.
        if (this.homeId != 0L) {
            helper.enqueue(((ISceneApi) helper.sceneApi).getSceneOrder(this.homeId), new ResultDataAdapter(resultDataCallback, 8), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void getSceneOrders(String query, IResultDataCallback resultDataCallback) {
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        SceneApiHolder helper = this.requestHelper;
        if (this.homeId != 0L) {
            helper.enqueue(((ISceneApi) helper.sceneApi).getSceneOrder(this.homeId, query), new ResultDataAdapter(resultDataCallback, 9), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void getScenes(String query, IResultDataCallback resultDataCallback) {
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        SceneApiHolder helper = this.requestHelper;
        if (this.homeId != 0L) {
            // Mode 0 makes the mapping callback stamp this home id onto each returned scene before
            // decoding it.
            helper.enqueue(((ISceneApi) helper.sceneApi).getSceneList(this.homeId, query), new ResultMappingCallback(resultDataCallback, this.homeId, 0), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void getScenesByDevice(String deviceId, IResultDataCallback resultDataCallback) {
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        SceneApiHolder helper = this.requestHelper;
        // No guard stops a zero home id here. The request is always queued, and mode 1 stamps
        // whatever home id this object holds onto the returned scenes, even zero.
        helper.enqueue(((ISceneApi) helper.sceneApi).getDeviceScenes(deviceId), new ResultMappingCallback(resultDataCallback, this.homeId, 1), true);
    }

    @Override // com.zenreno.sdk.api.IScene
    public void getScenesByHome(IResultDataCallback resultDataCallback) {
        if (this.homeId == 0L) {
            AndroidLog.error("sceneImpl", "homeId is 0");
        }
        SceneApiHolder helper = this.requestHelper;
        if (this.homeId != 0L) {
            // Mode 2 takes the same mapping branch in ResultMappingCallback as mode 1.
            helper.enqueue(((ISceneApi) helper.sceneApi).getScenesByHome(this.homeId), new ResultMappingCallback(resultDataCallback, this.homeId, 2), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void renameScene(long sceneId, String newName, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        if (sceneId != 0L) {
            if (!kotlin.text.StringsKt.isBlank(newName)) {
                helper.enqueue(((ISceneApi) helper.sceneApi).renameScene(sceneId, newName), new ResultCallbackAdapter(resultCallback, 6), true);
                return;
            }
            Logger2.failArgument("Failed requirement.");
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void setDisabledActions(long[] sceneIds, List<int[]> list, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        if (sceneIds.length != 0) {
            JSONArray array = new JSONArray();
            // Ids and action arrays are paired by position. For example, with 3 ids and 2 arrays,
            // min is 2, so both arrays are sent with the first two ids and the third id is
            // dropped.
            int min = Math.min(sceneIds.length, list.size());
            int index = 0;
            for (int[] actions : list) {
                kotlin.collections.ArraysKt.joinToString(actions, ", ", "", "", -1, "...", null);
                // only scenes that have a matching id are sent
                if (index < min) {
                    com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                    object.put("sceneId", Long.valueOf(sceneIds[index]));
                    // extra is a JSON string, not a nested object, so actions {1, 2} become
                    // {"invalidActions": [1, 2]}. A limit of -1 means the list is never cut short
                    // with "...".
                    object.put("extra", "{\"invalidActions\": [" + kotlin.collections.ArraysKt.joinToString(actions, ", ", "", "", -1, "...", null) + "]}");
                    array.add(object);
                }
                index++;
            }
            helper.enqueue(((ISceneApi) helper.sceneApi).updateSceneValidity(array), new ResultCallbackAdapter(resultCallback, 7), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void updateScene(Scene scene, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        // Only the scene's id and param are sent. Both must be present, or nothing is queued.
        if (scene.getId() != 0L) {
            if (scene.getParam() != null) {
                ISceneApi api = (ISceneApi) helper.sceneApi;
                long id = scene.getId();
                SceneParam param = scene.getParam();
                helper.enqueue(api.updateSceneParam(id, param), new ResultCallbackAdapter(resultCallback, 8), true);
                return;
            }
            Logger2.failArgument("Failed requirement.");
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }

    @Override // com.zenreno.sdk.api.IScene
    public void updateSceneTriggers(long sceneId, List<Trigger> list, IResultCallback resultCallback) {
        SceneApiHolder helper = this.requestHelper;
        if (sceneId != 0L) {
            SceneParam param = new SceneParam();
            ArrayList<Trigger> copy;
            // A null list counts as no triggers, and a non-null list is copied, so later changes
            // to the caller's list do not reach the request.
            if (list != null) {
                copy = new ArrayList<>(list);
            } else {
                copy = new ArrayList<>();
            }
            param.setTriggers(copy);
            List<Trigger> triggers = param.getTriggers();
            // several triggers fire the scene when any of them matches
            param.setMatchType(triggers.size() > 1 ? MatchType.OR : MatchType.NONE);
            helper.enqueue(((ISceneApi) helper.sceneApi).updateSceneTriggers(sceneId, param), new ResultCallbackAdapter(resultCallback, 9), true);
            return;
        }
        Logger2.failArgument("Failed requirement.");
    }
}
