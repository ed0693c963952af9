/*
 * Completes a device rename. On success it writes the new name into the DeviceBean held in
 * DeviceCache's first map, keyed by the module's deviceId, then reports success; errors pass
 * straight through to the caller.
 */
package app.device;

import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.smart.refactor.ui.plugins.modules.DeviceModel;

import java.util.concurrent.ConcurrentHashMap;

import mqtt.dedup.DeviceCache;

public final class RenameDeviceCallback implements IResultDataCallback {

    @Override
    public final void onError(String code, String msg) {
        if (callback != null) callback.onError(code, msg);
    }

    /**
     * A device missing from the cache only produces a warning; the caller still receives onSuccess
     * either way. The module's deviceId must be a String or null for the cast to pass.
     */
    @Override
    public final void onSuccess(Object result) {
        DeviceCache deviceStore = DeviceCache.getInstance();
        String duid = (String) module.deviceId;
        DeviceBean bean = (DeviceBean) ((ConcurrentHashMap) deviceStore.first).get(duid);
        if (bean == null) {
            androidx.camera.core.impl.utils.AndroidLog.warn("DeviceCache", "renameDevice duid == null: " + duid);
        } else {
            bean.setName(newName);
        }
        if (callback != null) callback.onSuccess();
    }

    public RenameDeviceCallback(DeviceModel module, IResultCallback callback, String newName) {
        super();
        this.module = module;
        this.callback = callback;
        this.newName = newName;
    }

    public final DeviceModel module;
    public final IResultCallback callback;
    public final String newName;

}
