/*
 * Declares the abstract React Native module "RROmniDeviceTurboModule", the broad device bridge. It
 * covers command calls with map, array or protocol-buffer payloads, Bluetooth, LAN and MQTT
 * connection control and status, several timer families, firmware, agreements, time-zone and
 * language settings, and event-listener registration. Asynchronous methods answer through a
 * Promise or a Callback, while methods marked isBlockingSynchronousMethod return their value
 * straight to the waiting JavaScript thread. @DoNotStrip keeps each method through shrinking so
 * the bridge can resolve it by name, and a concrete subclass supplies every body.
 */
package com.zenreno.smart.fbreact;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.google.protobuf.InvalidProtocolBufferException;

import javax.annotation.Nonnull;

public abstract class NativeRROmniDeviceTurboModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "RROmniDeviceTurboModule";

    public NativeRROmniDeviceTurboModuleSpec(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override // com.facebook.react.bridge.NativeModule
    @Nonnull
    public String getName() {
        // JavaScript requests the module under NAME; the String-taking getName further down is a
        // separate bridge method and does not change this.
        return NAME;
    }

    /**
     * Timers come in several families: addRRIotTimer, updateRRIotTimer, removeRRIotTimer and
     * getRRIotTimers take strings; queryAll, delete and modify take numeric arguments; and the V2
     * variants take a ReadableMap. Each is its own JavaScript entry point, and the subclass
     * decides how they relate.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void addRRIotTimer(String str, String str2, String str3, String str4, Promise promise);

    /**
     * blueAutoConnect, blueDisconnect, blueIsConnected and blueRemoteRssi each take one string and
     * report back only through the Promise, so JavaScript must await it to learn the outcome.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void blueAutoConnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueDisconnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueIsConnected(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueRemoteRssi(String str, Promise promise);

    /**
     * Each WithStrategy variant takes one more leading string than its plain counterpart: four
     * strings here against three in callMethodWithArray and callMethodWithMap. Both forms reply
     * through a Callback, so the subclass decides what arguments the callback receives.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void callMethodArrayWithStrategy(String str, String str2, String str3, String str4, ReadableArray readableArray, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void callMethodMapWithStrategy(String str, String str2, String str3, String str4, ReadableMap readableMap, Callback callback);

    /**
     * callMethodPb and callMethodPbWithStrategy declare InvalidProtocolBufferException, which
     * protobuf parsing throws on malformed bytes. The exception is not passed to the Callback
     * automatically, so an implementation that wants JavaScript to see a parse failure must catch
     * it and invoke the Callback itself.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void callMethodPb(String str, String str2, String str3, Callback callback) throws InvalidProtocolBufferException;

    @DoNotStrip
    @ReactMethod
    public abstract void callMethodPbWithStrategy(String str, String str2, String str3, String str4, Callback callback) throws InvalidProtocolBufferException;

    @DoNotStrip
    @ReactMethod
    public abstract void callMethodWithArray(String str, String str2, String str3, ReadableArray readableArray, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void callMethodWithMap(String str, String str2, String str3, ReadableMap readableMap, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void deleteDevice(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void fetchLatestAgreementInfo(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getAgreedAgreements(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getAppMqttBrokerConnectStatus(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getAssociatedDevices(String str, Promise promise);

    /**
     * getBlobData and getBlobDataWithStrategy follow the same shape as the call methods: the
     * strategy form adds a fourth leading string, and both take a ReadableMap and reply through a
     * Callback.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void getBlobData(String str, String str2, String str3, ReadableMap readableMap, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void getBlobDataWithStrategy(String str, String str2, String str3, String str4, ReadableMap readableMap, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void getCreateTime(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDeviceDetailLocal(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDeviceDetailRemote(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDeviceOnlineStatus(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDevicePictures(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getFirmwareInfo(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getFirmwareUpdateState(String str, Promise promise);

    /**
     * Like the other Pb methods, this declares InvalidProtocolBufferException and replies through
     * a Callback, with the strategy string as its fourth argument.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void getMapDataPbWithStrategy(String str, String str2, String str3, String str4, Callback callback) throws InvalidProtocolBufferException;

    @DoNotStrip
    @ReactMethod
    public abstract void getRRIotTimers(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void lanIsConnected(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void loadDps(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void mqttIsConnected(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void ncNewadd(String str, String str2, Promise promise);

    /**
     * The three leading numbers arrive as JavaScript numbers and so as doubles; pass whole values
     * from JavaScript if the subclass casts them to integers.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void ncPrepare(double d, double d2, double d3, String str, Promise promise);

    /**
     * The open*Page methods take one string and neither resolve a Promise nor call a Callback, so
     * the caller cannot learn from them whether the page opened.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void openDeviceFirmwareUpgradePage(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void openDeviceSharePage(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void openSetDevicePicturePage(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void publishDps(String str, ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void removeRRIotTimer(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void revokeAllUserAgreementsDeleteDevice(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void revokeUserAgreement(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void startBlueRssi(String str, double d, Promise promise);

    /**
     * subscribeDeviceStatus and unsubscribeDeviceStatus return nothing, so any status they produce
     * cannot come back through these calls themselves.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void subscribeDeviceStatus(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void syncDeviceListData(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void unsubscribeDeviceStatus(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void updateDeviceName(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void updateRRIotTimer(String str, String str2, String str3, String str4, String str5, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void updateRRIotTimerStatus(String str, String str2, double d, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void started(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void blueIsEnableBroadCast(String str, boolean z, Promise promise);

    /**
     * mobileIsInBlueMode and getBlueDevices return a String synchronously rather than a boolean or
     * array, so any structured result has to be encoded into that string by the subclass and
     * decoded in JavaScript.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String mobileIsInBlueMode();

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getBlueDevices();

    @DoNotStrip
    @ReactMethod
    public abstract void enableMobileBlueModeAndQueryBlueDeviceList(ReadableArray readableArray, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appStartSearchBlueDevice(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appStopSearchBlueDevice(Promise promise);

    /**
     * register and registerForUnitTest take only a Promise, while unregister takes a string and
     * returns nothing, so it cannot report failure.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void register(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void queryAllRRIotTimers(String str, Promise promise);

    /**
     * deleteRRIotTimer and modifyRRIotTimer take a double after the device string;
     * modifyRRIotTimer adds a second double and a boolean, all converted from JavaScript values.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void deleteRRIotTimer(String str, double d, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void modifyRRIotTimer(String str, double d, double d2, boolean z, Promise promise);

    /**
     * The V2 timer methods carry their timer fields in a ReadableMap rather than separate strings,
     * so a field can be added without changing the bridge signature.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void addRRIotTimerV2(String str, String str2, ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void queryAllRRIotTimersV2(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void deleteRRIotTimerV2(String str, double d, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void modifyRRIotTimerV2(String str, double d, String str2, ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void modifyDeviceName(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void remove(String str, Promise promise);

    /**
     * addTimeZoneChangeCallback takes no arguments and returns nothing, while statusTimeZoneChange
     * is read synchronously; how the two relate is left to the subclass.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void addTimeZoneChangeCallback();

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String statusTimeZoneChange();

    @DoNotStrip
    @ReactMethod
    public abstract void markVacuumDevicePostion(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void setListeners(String str);

    /**
     * getRobotLanguage blocks the JS thread until it returns, whereas setRobotLanguage is
     * asynchronous and reports through its Promise.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getRobotLanguage(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void setRobotLanguage(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void setReactTag(double d);

    /**
     * getPid and getPId are distinct bridge names because Java and JavaScript names are
     * case-sensitive; both take a string and return a string synchronously.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getPid(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getDid(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getPId(String str);

    /**
     * The boolean getters from here to isLocalRoute run synchronously, so each call blocks the
     * JavaScript thread until the subclass returns; keep their bodies cheap.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean getSuppertTwoBlueChannels(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isActivated(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isOnline(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isLocalConnected(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isLocalRoute(String str);

    /**
     * The numbered suffixes (startMobileBlueScan3, stopMobileBlueScan2, startMobileBlueMode3 and
     * the rest) are part of the names JavaScript calls, so renaming one breaks every script that
     * uses it.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void startMobileBlueScan3(ReadableArray readableArray, boolean z, boolean z2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void stopMobileBlueScan2(ReadableArray readableArray, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void sendMobileBluePropCommand2(String str, ReadableMap readableMap, ReadableArray readableArray, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void startMobileBlueMode3(ReadableArray readableArray, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void stopMobileBlueMode2(ReadableArray readableArray, Promise promise);

    /**
     * blueBlobData, blueCallMethodDps and blueCallMethod reply through a Callback like the other
     * call methods, not through a Promise.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void blueBlobData(String str, String str2, ReadableMap readableMap, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void blueCallMethodDps(String str, String str2, ReadableMap readableMap, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void blueCallMethod(String str, String str2, Callback callback);

    @DoNotStrip
    @ReactMethod
    public abstract void unregister(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void clearRRIotAllTimers(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void clearRRIotAllTimersV2(String str, Promise promise);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isCacheDataMode(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void updateTimeZone2(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void registerForUnitTest(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void updateTimeZone(String str);

    /**
     * addListeners and the single-string addListener further down are separate bridge methods;
     * removeListeners takes its count as a double, the shape React Native's NativeEventEmitter
     * calls.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void addListeners(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void removeListeners(double d);

    @DoNotStrip
    @ReactMethod
    public abstract void mobileBlueSwitchStatus(Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueDeviceIsOnline(String str, Promise promise);

    /**
     * wifiIsBuilt, isAppMqttBrokerConnected and isSupportBlue also block the JavaScript thread.
     * isAppMqttBrokerConnected returns a String, unlike getAppMqttBrokerConnectStatus above, which
     * settles a Promise.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean wifiIsBuilt(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void isDeviceOnline(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void disconnectCurrentDevice(ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getDataCorrectness(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueSetRemoteRssiListener(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void blueUnsetRemoteRssiListener(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String isAppMqttBrokerConnected();

    /**
     * The appBlue* methods take the device string first and settle a Promise. The exception is
     * appBlueDisconnect2, which returns nothing and so cannot report whether the disconnect
     * succeeded.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void appBlueConnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueDisconnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueDisconnect2(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueIsConnected(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueSendSyncCallMethod(String str, String str2, ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueQueryOfflineTasks(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appBlueConfirmCloseOfflineTask(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appLanConnectResetVac(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void getuploadAnomalyLogs(String str);

    /**
     * appLanConnect, appLanDisconnect, lanCallMethod and lanBlobData answer through a Promise,
     * whereas blueBlobData and the Bluetooth call methods above answer through a Callback.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void appLanConnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void appLanDisconnect(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void lanCallMethod(String str, String str2, ReadableMap readableMap, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void lanBlobData(String str, String str2, ReadableMap readableMap, Promise promise);

    /**
     * preLoadDPSDatas, blueGetA01Datas, blueReportData and uploadBlueDevicedData return nothing,
     * so any data they gather cannot come back to JavaScript through these calls.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void preLoadDPSDatas(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void blueGetA01Datas(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void blueReportData(String str, String str2);

    @DoNotStrip
    @ReactMethod
    public abstract void queryOfflineReminders(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void uploadBlueDevicedData(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isSupportBlue(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void blueGetMyInfo(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueStartSearchDevice(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueStopSearchDevice(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueIsBroadCast(String str, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void blueSetLanFastConnect(String str, String str2, Promise promise);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getFirstCupVersion(String str);

    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getSecondCupVersion(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void resetRobotToFactorySettings(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void syncUserDevice(String str);

    /**
     * startGetStateChange/stopGetStateChange and startPublishDeviceState/stopPublishDeviceState
     * form start/stop pairs. Only stopPublishDeviceState settles a Promise, so the other three
     * give JavaScript no completion signal.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void startGetStateChange(ReadableArray readableArray);

    @DoNotStrip
    @ReactMethod
    public abstract void stopGetStateChange();

    /**
     * This is the single-string method that React Native's NativeEventEmitter calls when
     * JavaScript subscribes to an event from this module.
     */
    @DoNotStrip
    @ReactMethod
    public abstract void addListener(String str);

    @DoNotStrip
    @ReactMethod
    public abstract void startPublishDeviceState(ReadableArray readableArray);

    @DoNotStrip
    @ReactMethod
    public abstract void stopPublishDeviceState(Promise promise);

    /**
     * This String-taking overload is exposed to JavaScript as getName and returns synchronously.
     * It does not replace getName() above, which gives the module's registry name.
     */
    @DoNotStrip
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getName(String str);

    /**
     * Not a bridge method: the bridge's startBlueRssi is the (String, double, Promise) one, and two
     * bridge methods may not share a name.
     */
    @DoNotStrip
    public abstract void startBlueRssi(String str, Promise promise);
}
