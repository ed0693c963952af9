/*
 * Turns the outcome of an SDK IResultDataCallback into a React Native promise result, with kind
 * choosing which request it answers. Kinds 1 and 4 convert a room list into an array of
 * roomId/name maps and store the raw list in the home view model's room list data. On error, both
 * fall back to that cached list and reject only when it is null or empty. Kinds 2 and 6 rename
 * "id" keys to "roomId" in a JSON string, kinds 3, 5 and the default resolve the string unchanged,
 * and kind 0 resolves the ApiReturn's result string; their error paths reject with fixed codes and
 * messages.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.RoomBean;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.SdkHelper;

import java.util.List;
import java.util.Objects;

public final class RoomResultCallback<T> implements IResultDataCallback<T> {
    public final Promise promise;
    /**
     * The same kind drives onSuccess and onError; any value outside 0–6 takes the default branch
     * in both.
     */
    public final int kind;

    public RoomResultCallback(int kind, Promise promise) {
        this.kind = kind;
        this.promise = promise;
    }

    @Override
    public void onSuccess(T result) {
        switch (kind) {
            case 0: {
                ApiReturn statusResult = (ApiReturn) result;
                // Most kinds check for a null promise, but kinds 1 and 4 call it directly in both
                // methods, so they need a non-null promise.
                if (promise != null) {
                    // A null ApiReturn resolves with null rather than rejecting.
                    String status = statusResult != null ? (String) statusResult.getResult() : null;
                    promise.resolve(status);
                }
                break;
            }
            case 1: {
                List<?> data = null;
                ApiReturn apiReturn1 = (ApiReturn) result;
                if (apiReturn1 != null) data = (List<?>) apiReturn1.getResult();
                // Rejects with -101 when either the ApiReturn or its result is null; an empty list
                // is not null and resolves as an empty array.
                if (data == null) {
                    CryptoExecutor.submitOp5("RRPluginSDK", "getRoomList result is null");
                    promise.reject("-101", "getRoomList error");
                } else {
                    WritableArray writableArray = Arguments.createArray();
                    List<RoomBean> list = null;
                    // Because data was non-null, apiReturn1 is non-null here and the list is the
                    // same result read again.
                    if (apiReturn1 != null) list = (List) apiReturn1.getResult();
                    Objects.requireNonNull(list);
                    for (RoomBean roomBean : list) {
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("roomId", roomBean.getId());
                        writableMap.putString("name", roomBean.getName());
                        writableArray.pushMap(writableMap);
                    }
                    // The promise is resolved before the view model update, so JavaScript already
                    // has the rooms when the cache is written.
                    promise.resolve(writableArray);
                    // Stores the raw RoomBean list that onError for kinds 1 and 4 later serves as
                    // a fallback.
                    SdkHelper.createHomeViewModel().getRoomListData().updateValue(apiReturn1.getResult());
                    List<?> savedList = (List<?>) apiReturn1.getResult();
                    // Example: three rooms logs "getRoomList success [3]".
                    CryptoExecutor.submitOp4("RRPluginSDK", "getRoomList success [" + (savedList != null ? Integer.valueOf(savedList.size()) : null) + "]");
                }
                break;
            }
            case 2: {
                String string = (String) result;
                if (string != null) {
                    // Each quoted "id" becomes "roomId": {"id":"r1","name":"Den"} resolves as
                    // {"roomId":"r1","name":"Den"}, while an unquoted id is left alone.
                    string = string.replace("\"id\"", "\"roomId\"");
                }
                if (promise != null) {
                    promise.resolve(string);
                }
                break;
            }
            case 3: {
                String string = (String) result;
                if (promise != null) {
                    promise.resolve(string);
                }
                break;
            }

            // Does the same conversion and caching as kind 1, but without the success log.
            case 4: {
                ApiReturn apiReturn1 = (ApiReturn) result;
                // Like kind 1, a null ApiReturn or result list rejects with -101.
                if (apiReturn1 == null || apiReturn1.getResult() == null) {
                    promise.reject("-101", "getRoomList error");
                    break;
                }
                WritableArray writableArray = Arguments.createArray();
                Object object = apiReturn1.getResult();
                Objects.requireNonNull(object);
                for (RoomBean roomBean : (List<RoomBean>) object) {
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("roomId", roomBean.getId());
                    writableMap.putString("name", roomBean.getName());
                    writableArray.pushMap(writableMap);
                }
                promise.resolve(writableArray);

                SdkHelper.createHomeViewModel().getRoomListData().updateValue(apiReturn1.getResult());
                break;
            }
            case 5: {
                String string = (String) result;
                if (promise != null) {
                    promise.resolve(string);
                }
                break;
            }
            case 6: {
                String orders = (String) result;
                if (orders != null) {
                    orders = orders.replace("\"id\"", "\"roomId\"");
                }
                if (promise != null) {
                    promise.resolve(orders);
                }
                break;
            }
            default: {
                String string = (String) result;
                // A null string throws NullPointerException before the promise is touched, whereas
                // kinds 3 and 5 resolve null.
                Objects.requireNonNull(string);
                if (promise != null) {
                    promise.resolve(string);
                }
                break;
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        switch (kind) {
            case 0:
                if (promise != null) {
                    // Kind 0 ignores the SDK's code and message and always rejects with -1001.
                    promise.reject("-1001", "getConfigTestUrlList error");
                }
                return;
            case 1: {
                // A null code or message throws NullPointerException before the cache is checked.
                Objects.requireNonNull(code);
                Objects.requireNonNull(message);
                // Falls back to the room list stored by an earlier kind 1 or kind 4 success.
                List<RoomBean> roomList = (List<RoomBean>) SdkHelper.createHomeViewModel().getRoomListData().getValue();
                // Only a missing or empty cache rejects, using the SDK's own code and message;
                // otherwise the cached rooms resolve the promise and the error is only logged.
                if (roomList == null || roomList.isEmpty()) {
                    CryptoExecutor.submitOp5("RRPluginSDK", "getRoomList error [" + code + "] " + message);
                    promise.reject(code, message);
                } else {
                    WritableArray writableArray = Arguments.createArray();
                    for (RoomBean roomBean : roomList) {
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("roomId", roomBean.getId());
                        writableMap.putString("name", roomBean.getName());
                        writableArray.pushMap(writableMap);
                    }
                    promise.resolve(writableArray);
                    CryptoExecutor.submitOp5("RRPluginSDK", "getRoomList error but use cache [" + code + "] " + message);
                }
                break;
            }
            case 2:
                if (promise != null) {
                    // Kinds 2 and 6 reject with the same code and message, so JavaScript cannot
                    // tell them apart by the error.
                    promise.reject("-1001", "getShareDeviceRooms error");
                }
                break;
            case 3:
                if (promise != null) {
                    promise.reject("error", "request fail");
                }
                break;

            case 4: {
                Objects.requireNonNull(code);
                Objects.requireNonNull(message);
                List<RoomBean> roomList = (List<RoomBean>) SdkHelper.createHomeViewModel().getRoomListData().getValue();
                if (roomList == null || roomList.isEmpty()) {
                    // Same fallback as kind 1, without logging in either branch.
                    promise.reject(code, message);
                } else {
                    WritableArray writableArray = Arguments.createArray();
                    for (RoomBean roomBean : roomList) {
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("roomId", roomBean.getId());
                        writableMap.putString("name", roomBean.getName());
                        writableArray.pushMap(writableMap);
                    }
                    promise.resolve(writableArray);
                }
                break;
            }
            case 5:
                if (promise != null) {
                    promise.reject("-1001", "getSceneOrders error");
                }
                break;
            case 6:
                if (promise != null) {
                    promise.reject("-1001", "getShareDeviceRooms error");
                }
                break;
            default:
                // The default branch requires a non-null code but still rejects with its own
                // -1001, not the SDK's code.
                Objects.requireNonNull(code);
                if (promise != null) {
                    promise.reject("-1001", "getSmartSceneList error");
                }
                break;
        }
    }
}
