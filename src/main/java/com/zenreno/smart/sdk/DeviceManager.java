/*
 * Keeps process-wide caches of SDK homes and devices and of the listeners attached to them.
 * getDevice and getHome fetch from RRHomeSdk on first use and cache the result. A newly cached
 * device is registered with the shared deviceEventListener, which is built over the per-device
 * lists that addDeviceListener and removeDeviceListener maintain. publishDeviceData serialises a
 * data-point map to JSON and sends it through the device. getMiscApi builds a Retrofit client
 * against the session's server.
 */
package com.zenreno.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDevice;
import com.zenreno.sdk.api.IHome;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.smart.sdk.api.IMiscApiV2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.container.AppContainer;
import app.http.RetrofitFactory;
import app.logging.Logger2;
import app.network.UserSession;

public abstract class DeviceManager {
    /**
     * These are per-device listener lists. addDeviceListener keeps them free of duplicates, and
     * all changes happen under the class lock.
     */
    public static final HashMap<String, List<IDeviceListener>> deviceListeners = new HashMap<>(2);
    public static final HashMap pendingRequests = new HashMap<>();
    public static final HashMap<String, IDevice> devices = new HashMap<>();
    public static final HashMap<String, IHome> homes = new HashMap<>(1);
    /**
     * Per-device transfer callbacks, read by blobTransferCallback when results arrive.
     */
    public static final HashMap<String, CallbackHolder> transferCallbacks = new HashMap<>(2);
    public static final DeviceListenerDispatcher deviceEventListener = new DeviceListenerDispatcher(deviceListeners);
    public static final BlobTransferDispatcher blobTransferCallback = new BlobTransferDispatcher();
    /**
     * Marked volatile so every thread reads the latest value.
     */
    public static volatile long sequence = 0;

    public static synchronized IHome getHome(String homeId) {
        HashMap<String, IHome> map = homes;
        IHome home = map.get(homeId);
        // A null from the SDK is stored, but it reads back as a miss, so the next call asks the
        // SDK again.
        if (home == null) {
            home = RRHomeSdk.getHomeInstance(homeId);
            map.put(homeId, home);
        }
        return home;
    }

    public static IMiscApiV2 getMiscApi() {
        String server = ((UserSession) AppContainer.getInstance().userSession).server;
        // With no session server, the URL is derived from the default locale's country, and the
        // first argument is empty.
        if (server == null) {
            server = ServerUrlProvider.getServerUrl("", Locale.getDefault().getCountry());
        }
        // Paths declared in IMiscApiV2 resolve under server + "/api/v1/". For example, a server of
        // X gives X/api/v1/.
        Object obj = new RetrofitFactory().createRetrofit(
                server + "/api/v1/",
                null
        ).create(IMiscApiV2.class);

        obj.getClass();
        return (IMiscApiV2) obj;
    }

    public static void publishDeviceData(String deviceId, HashMap<String, Object> data, IResultCallback callback) {
        // getDevice may fetch the device and cache it first.
        IDevice device = getDevice(deviceId);
        if (device != null) {
            String data2 = JSON.toJSONString(data);
            Logger2.log("Sdk", "publishRRDeviceDataWithDp device:" + deviceId + " locally:null data:" + data2);
            device.publishDps(data2, callback);
            return;
        }
        Logger2.log("Sdk", "publishRRDeviceDataWithDp device:" + deviceId + " locally:" + ((Object) null) + " device is null");
        // The code is a string key. If the callback is an OperationCallback, parseInt fails on it
        // and the subclass receives -1.
        callback.onError("om.err.device.removed", "device is null");
    }

    /**
     * On a miss the device comes from RRHomeSdk. Only a non-null device is cached and registered
     * with deviceEventListener, so each cached id is registered once and a null result is tried
     * again on the next call.
     */
    public static synchronized IDevice getDevice(String str) {
        HashMap<String, IDevice> map;
        IDevice iDevice;
        synchronized (DeviceManager.class) {
            map = devices;
             iDevice = map.get(str);
            if (iDevice == null && map.get(str) == null) {
                 iDevice = RRHomeSdk.getDevice(str);
                if (iDevice != null) {
                    map.put(str, iDevice);
                    iDevice.registerDevListener(deviceEventListener);
                }
            }
        }
        return iDevice;
    }

    public static synchronized void removeDeviceListener(String str, IDeviceListener iDeviceListener) {
        List<IDeviceListener> list = deviceListeners.get(str);
        if (list != null) {
            // Removing an unknown id or an absent listener does nothing. A list that becomes empty
            // stays in the map.
            list.remove(iDeviceListener);
        }
    }

    public static synchronized void addDeviceListener(String str, IDeviceListener iDeviceListener) {
        synchronized (DeviceManager.class) {
            HashMap<String, List<IDeviceListener>> map = deviceListeners;
            List<IDeviceListener> list = map.get(str);
            if (list != null) {
                // Duplicates are checked with equals, so adding the same listener twice leaves it
                // in the list once.
                if (!list.contains(iDeviceListener)) {
                    list.add(iDeviceListener);
                }
            } else {
                // The first listener for an id creates that id's list.
                List<IDeviceListener> list2 = new LinkedList<>();
                map.put(str, list2);
                list2.add(iDeviceListener);
            }
        }
    }

    /** The session (the older screens' user, with its account requests). */
    public static com.zenreno.smart.sdk.api.IRockUser getUser() {
        return AppContainer.getInstance().userSession;
    }

    public static com.zenreno.smart.sdk.api.IRockUser getUserSession() {
        return getUser();
    }

    /** A device command's answer as the older device page takes it: an error with the SDK's number, or success. */
    public abstract static class OperationCallback implements IResultCallback {
        /**
         * Receives the code as a number, or -1 when the string code is not an integer.
         */
        public abstract void onError(int code, String message);

        @Override
        public final void onError(String code, String errorMsg) {
            int number;
            try {
                // For example, "404" gives 404, while "om.err.device.removed" or a null code
                // throws NumberFormatException and gives -1.
                number = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                number = -1;
            }
            onError(number, errorMsg);
        }
    }
}
