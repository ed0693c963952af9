/*
 * Gives one device id a device interface, passing nearly every call to a DeviceModel that the
 * constructor builds for that id. updateDeviceExtra does not go through a model method: it checks
 * for removal, then queues the request on the model's request client itself. isLocalConnected asks
 * the SocketDeviceManager singleton instead of the model. A single DeviceMonitor is kept per
 * delegate. Later registrations reuse it, unregistering drops it, and onDestroy releases the model
 * before the listener.
 */
package app.device;

import com.alibaba.fastjson.JSONObject;
import com.google.firebase.crashlytics.internal.common.o0O0O00;
import com.zenreno.internal.common.inbox.IotInboxClient;
import com.zenreno.internal.common.mqtt.DeviceMonitor;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDevListener;
import com.zenreno.sdk.api.IDevice;
import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.OfflineFile;
import com.zenreno.smart.refactor.ui.plugins.modules.DeviceModel;

import app.mqtt.proto.AppToRobotMsgBuilder;

public final class DeviceDelegate implements IDevice {

    public final String deviceId;
    /**
     * Created once in the constructor, so every forwarded call acts on the same device id as
     * deviceId.
     */
    public final DeviceModel controller;
    /**
     * Null until registerDevListener runs, and set back to null by unregisterDevListener.
     */
    public DeviceMonitor mqttListener;

    public DeviceDelegate(String duid) {
        deviceId = duid;
        controller = new DeviceModel(deviceId);
    }

    // 获取Device 配置的属性详情
    @Override
    public void getDeviceDetail(String sceneNum, IResultDataCallback<DeviceBean> callback) {
        controller.getDeviceDetail(sceneNum, callback);
    }

    @Override
    public void getDeviceDetailTransmission(String sceneNum, IResultDataCallback<String> callback) {
        controller.getDeviceDetailTransmission(sceneNum, callback);
    }

    @Override
    public void getDeviceExtra(IResultDataCallback<String> callback) {
        controller.getDeviceExtra(callback);
    }

    @Override
    public void getDeviceOfflineFile(String url, IResultDataCallback<OfflineFile> callback) {
        controller.getDeviceOfflineFile(url, callback);
    }

    @Override
    public void getDeviceShadow(IResultDataCallback<String> callback) {
        controller.getDeviceShadow(callback);
    }

    @Override
    public void updateDeviceExtra(String extra, String keepUnknownData, IResultCallback callback) {
        // A removed device fails at once with this error code, and no request is sent; callback is
        // called directly here, so it must not be null.
        if(controller.isDeviceRemoved()) {
            callback.onError("om.err.device.removed", "device is removed");
            return;
        }

        // The model's requestManager and deviceId are cast to IotInboxClient and String; if they
        // hold other types, these casts throw ClassCastException.
        IotInboxClient client = (IotInboxClient) controller.requestManager;
        String duid = (String) controller.deviceId;
        ResultCallbackAdapter adapter = new ResultCallbackAdapter(callback, 2);
        // The request is built from the client's own iotApi and queued on that same client, with
        // the adapter receiving the result.
        client.enqueue(client.iotApi.updateExtra(duid, extra, keepUnknownData), adapter, true);
    }

    @Override
    public void silentOta(boolean silentOtaSwitch, IResultCallback callback) {
        controller.silentOtaDevice(silentOtaSwitch, callback);
    }

    @Override
    public void publishDps(String dpsArray, IResultCallback resultCallback) {
        controller.sendDps(dpsArray, resultCallback);
    }

    @Override
    public void publishDpsPb(AppToRobotMsgBuilder dpsArrayPb, IResultCallback resultCallback) {
        controller.sendDpsPb(dpsArrayPb, resultCallback);
    }

    @Override
    public void publishDpsMqtt(String param, IResultCallback callback) {
        controller.sendDpsByMqtt(param, callback);
    }

    @Override
    public void publishDpsPbMqtt(AppToRobotMsgBuilder param, IResultCallback callback) {
        controller.sendDpsPbByMqtt(param, callback);
    }

    @Override
    public void sendCommand(final String method, final String params, IResultCallback callback) {
        controller.sendCommand(method, params, callback);
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        controller.renameDevice(name, callback);
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        controller.removeDevice(callback);
    }

    @Override
    public void updateDeviceSetting(String key, JSONObject settingMap, IResultCallback callback) {
        controller.updateDeviceSetting(key, settingMap, callback);
    }

    @Override
    public void sendDpsLocal(String dps, IResultCallback callback) {
        controller.sendDpsBySocket(dps, callback);
    }

    @Override
    public void sendDpsPbLocal(AppToRobotMsgBuilder dto, IResultCallback callback) {
        controller.sendDpsPbBySocket(dto, callback);
    }

    /**
     * Connects to the device over the local network if needed.
     */
    @Override
    public int connectLocalDeviceIfNeeded(int force) {
        // The model's int result and the force argument pass through unchanged.
        return controller.connectLocalDeviceIfNeeded(force);
    }

    /**
     * Checks whether the device is connected by local(LAN).
     *
     * @return true means success, otherwise fail
     */
    @Override
    public boolean isLocalConnected(){
        // Online status is looked up by the deviceId held on the model's target object, not by
        // this delegate's deviceId field.
        o0O0O00 sender = (o0O0O00) controller.target;
        return SocketDeviceManager.getInstance().isOnline(sender.deviceId);
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        // The first call creates the monitor; later calls only swap its listener, so one monitor
        // exists per delegate however often this is called.
        if(mqttListener == null){
            mqttListener = new DeviceMonitor(deviceId, listener);
        }else{
            mqttListener.listener = listener;
        }
    }

    @Override
    public void unregisterDevListener() {
        if(mqttListener != null){
            // The monitor is unregistered from the event bus before its listener is cleared and
            // the field is dropped; a later registerDevListener then builds a fresh monitor.
            RRHomeSdk.getEventBus().unregister(mqttListener);
            mqttListener.listener = null;
            mqttListener = null;
        }
    }

    @Override
    public void onDestroy() {
        // The model is torn down first, then the listener; a second call finds mqttListener null
        // and skips the unregister step.
        controller.onDestroy();
        unregisterDevListener();
    }
}
