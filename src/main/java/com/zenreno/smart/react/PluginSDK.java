/*
 * Groups the SDK operations by how they answer. Eleven report back later through a React Native
 * Promise or Callback. getApiLevel, getActiveTime, getSystemInfo, getTimeZoneOffset and getUserId
 * return their values directly.
 */
package com.zenreno.smart.react;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * The plugin SDK calls that the RRPluginSDK module answers for plugin scripts.
 */
public interface PluginSDK {

    void addNewRoomWithName(String roomName, Promise promise);

    void addOrSetTimer(String did, String timerId, String loops, String time, ReadableMap params, Callback callback);

    /**
     * params and promise are nullable, so an implementation must not assume there is a promise to
     * settle.
     */
    void addSmartScene(String name, @Nullable ReadableMap params, @Nullable Promise promise);

    void addSmartSceneV2(String name, @Nullable ReadableMap params, @Nullable Promise promise);

    void agreementAndPolicy(Promise promise);

    void agreementAndPolicyV2(Promise promise);

    /**
     * The promise is nullable, so a caller may start the upload without waiting for a result.
     */
    void autoUploadLog(int appLogLimit, int pluginLogLimit, @Nullable Promise promise);

    int getApiLevel();

    long getActiveTime();

    WritableMap getSystemInfo();

    long getTimeZoneOffset();

    String getUserId();

    void uploadAppAndPluginLog(int appLogLimit, int pluginLogLimit, @Nullable Promise promise);

    void uploadFilesToOss(ReadableArray uris, Promise promise);

    void uploadSignStatus(String did, String model, String region, int type, int version, String more, Callback callback);

    /**
     * args is a Dynamic, so its JavaScript type is known only at runtime; extra may be null and
     * the result goes to the callback.
     */
    void callMethod(String method, Dynamic args, @Nullable Dynamic extra, Callback callback);
}
