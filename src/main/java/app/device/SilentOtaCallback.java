/*
 * Finishes a silent-OTA switch request. On success it writes the new switch value into the cached
 * DeviceBean and then notifies the caller; on error it passes the code and message through. A null
 * callback is allowed in both paths.
 */
package app.device;

import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.smart.refactor.ui.plugins.modules.DeviceModel;

import androidx.camera.core.impl.utils.AndroidLog;

import mqtt.dedup.DeviceCache;

import java.util.concurrent.ConcurrentHashMap;

public final class SilentOtaCallback implements IResultDataCallback<Void> {
    public final DeviceModel device;
    public final IResultCallback callback;
    public final boolean silentOtaSwitch;
    public SilentOtaCallback(DeviceModel device, IResultCallback callback, boolean silentOtaSwitch) {
        this.device = device;
        this.callback = callback;
        this.silentOtaSwitch = silentOtaSwitch;
    }

    @Override
    public void onError(String code, String error) {
        if (callback != null){
            callback.onError(code, error);
        }
    }

    @Override
    public void onSuccess(Void data) {
        DeviceCache cache = DeviceCache.getInstance();
        String duid = (String) device.deviceId;
        // Reads the cache's first map directly by device id; if the device is missing, only a
        // warning is logged, and the caller still gets onSuccess.
        DeviceBean deviceBean = (DeviceBean) ((ConcurrentHashMap) cache.first).get(duid);
        if (deviceBean == null) {
            AndroidLog.warn("DeviceCache", "renameDevice duid == null: " + duid);
        } else {
            deviceBean.setSilentOtaSwitch(silentOtaSwitch);
        }
        if (callback != null){
            callback.onSuccess();
        }
    }
}
