/*
 * Converts between kotlinx JSON trees, plain Java objects and React Native bridge values, and
 * gathers small click, widget, error and formatting helpers. Each is-predicate attempts one
 * StatusConverter conversion and reports whether it completed without throwing, so the predicates
 * overlap rather than split the types apart: content such as 1.5 passes both the float and the
 * double check. The converters run those predicates in a fixed order for each element and write
 * the first match, with toWritableArray and toWritableMap calling each other for nested arrays and
 * objects. toJsonElement goes the other way, from Maps, Collections and boxed primitives to JSON
 * elements. The error helpers map ApiException, IoTApiException and AppCustomException to numeric
 * or text codes and to user-facing tips.
 */
package com.zenreno.smart.refactor.extensions;

import android.content.BroadcastReceiver;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.smart.R;
import com.zenreno.smart.appwidget.AbstractDeviceAppWidget;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.exception.AppCustomException;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.AppUiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import statusvalue.StatusConverter;
import kotlinx.serialization.json.JsonPrimitive;

import app.logging.Logger2;

/**
 * Holds only static members; being abstract, it is never instantiated directly.
 */
public abstract class BridgeExtensions {
    /** An exhaustive when met a value it does not know. */
    public static void noWhenBranchMatched() {
        // Always throws, so the default branches in toTips that call it never reach their
        // following return null.
        throw new NoWhenBranchMatchedException();
    }


    /**
     * True when the element's primitive content parses with Double.valueOf; any exception, from
     * the conversion to a primitive or from the parsing, counts as false.
     */
    public static final boolean isDouble(JsonElement agreement) {
        Double obj;
        try {
            obj = Double.valueOf(StatusConverter.toStatusValue(agreement).getContent());
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in the order float, int, double, boolean, long, null, string, object, array, and
     * the first match decides the pushed type. Because isFloat accepts any content that
     * Float.parseFloat reads, a whole number such as 5 is caught by the first branch and pushed as
     * the double 5.0. Elements that match no check are skipped, so the result can be shorter than
     * the input.
     */
    public static final WritableArray toWritableArray(JsonArray jsonArray) {
        WritableArray obj = Arguments.createArray();
        Iterator<JsonElement> it = StatusConverter.toJsonArray(jsonArray).iterator();
        while (it.hasNext()) {
            JsonElement next = it.next();
            if (isFloat(next)) {
                java.lang.Double valueOf = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(next).getContent()));
                obj.pushDouble(valueOf.doubleValue());
            } else if (isInt(next)) {
                java.lang.Integer valueOf2 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(next)));
                obj.pushInt(valueOf2.intValue());
            } else if (isDouble(next)) {
                java.lang.Double valueOf3 = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(next).getContent()));
                obj.pushDouble(valueOf3.doubleValue());
            } else if (isBoolean(next)) {
                java.lang.Boolean valueOf4 = java.lang.Boolean.valueOf(StatusConverter.toBoolean(StatusConverter.toStatusValue(next)));
                obj.pushBoolean(valueOf4.booleanValue());
            } else if (isLong(next)) {
                // Values reaching this branch are still read through toInt and pushed as an int,
                // the same call the int branch uses.
                java.lang.Integer valueOf5 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(next)));
                obj.pushInt(valueOf5.intValue());
            } else if (isNull(next)) {
                obj.pushNull();
            } else if (isString(next)) {
                java.lang.String content = StatusConverter.toStatusValue(next).getContent();
                obj.pushString(content);
            } else if (isMap(next)) {
                JsonObject objectJson = StatusConverter.toObject(next);
                obj.pushMap(toWritableMap(objectJson));
            } else if (isArray(next)) {
                JsonArray jsonArray2 = StatusConverter.toJsonArray(next);
                // Nested arrays recurse here and nested objects go through toWritableMap, so the
                // recursion depth follows the JSON nesting.
                obj.pushArray(toWritableArray(jsonArray2));
            }
        }
        return obj;
    }

    /**
     * Uses the same check order as toWritableArray but writes under each entry's key; an entry
     * that matches no check leaves its key absent from the result.
     */
    public static final WritableMap toWritableMap(JsonObject jsonObject) {
        WritableMap obj = Arguments.createMap();
        Iterator<Map.Entry<java.lang.String, JsonElement>> it = StatusConverter.toObject(jsonObject).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<java.lang.String, JsonElement> next = it.next();
            java.lang.String key = next.getKey();
            JsonElement value = next.getValue();
            if (isFloat(value)) {
                java.lang.Double valueOf = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(value).getContent()));
                obj.putDouble(key, valueOf.doubleValue());
            } else if (isInt(value)) {
                java.lang.Integer valueOf2 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(value)));
                obj.putInt(key, valueOf2.intValue());
            } else if (isDouble(value)) {
                java.lang.Double valueOf3 = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(value).getContent()));
                obj.putDouble(key, valueOf3.doubleValue());
            } else if (isBoolean(value)) {
                java.lang.Boolean valueOf4 = java.lang.Boolean.valueOf(StatusConverter.toBoolean(StatusConverter.toStatusValue(value)));
                obj.putBoolean(key, valueOf4.booleanValue());
            } else if (isLong(value)) {
                java.lang.Integer valueOf5 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(value)));
                obj.putInt(key, valueOf5.intValue());
            } else if (isNull(value)) {
                obj.putNull(key);
            } else if (isString(value)) {
                java.lang.String content = StatusConverter.toStatusValue(value).getContent();
                obj.putString(key, content);
            } else if (isMap(value)) {
                JsonObject objectJson = StatusConverter.toObject(value);
                obj.putMap(key, toWritableMap(objectJson));
            } else if (isArray(value)) {
                JsonArray jsonArray = StatusConverter.toJsonArray(value);
                obj.putArray(key, toWritableArray(jsonArray));
            }
        }
        return obj;
    }

    /**
     * Any throwable that is not an ApiException yields 400.
     */
    public static final int getErrorCode(Throwable th) {
        return th instanceof ApiException ? ((ApiException) th).getCode() : 400;
    }

    /**
     * ApiException is tested first and gives its int code, an IoTApiException gives its own code
     * object, and anything else gives 400; String.valueOf renders a null IoT code as "null".
     */
    public static final String getErrorCodeString(Throwable th) {
        return String.valueOf(th instanceof ApiException ? (Object) java.lang.Integer.valueOf(((ApiException) th).getCode()) : th instanceof IoTApiException ? (Object) ((IoTApiException) th).getCode() : (Object) java.lang.Integer.valueOf(400));
    }

    /**
     * Only the dialing and domain codes come from the response; the third Region value is passed
     * as an empty string.
     */
    public static final Region toRegion(LoginResponse loginResponse) {
        return new Region(loginResponse.getDialingCode(), loginResponse.getDomainCode(), "");
    }

    /**
     * Returns the converted object, or null when the conversion throws, so callers must handle
     * null.
     */
    public static final JsonObject toJsonObject(JsonElement agreement) {
        JsonObject obj;
        try {
            obj = StatusConverter.toObject(agreement);
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return obj;
        }
        return null;
    }

    /**
     * True only when toBoolean completes on the element's primitive; which contents it accepts is
     * decided by StatusConverter.
     */
    public static final boolean isBoolean(JsonElement agreement) {
        Boolean obj;
        try {
            obj = java.lang.Boolean.valueOf(StatusConverter.toBoolean(StatusConverter.toStatusValue(agreement)));
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * Float.parseFloat accepts integral text such as 42 as well as 1.5, so whole numbers pass this
     * check too.
     */
    public static final boolean isFloat(JsonElement agreement) {
        Float obj;
        try {
            obj = java.lang.Float.valueOf(java.lang.Float.parseFloat(StatusConverter.toStatusValue(agreement).getContent()));
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * True when toInt completes on the element's primitive; a thrown exception means false.
     */
    public static final boolean isInt(JsonElement agreement) {
        Integer obj;
        try {
            obj = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(agreement)));
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * True when the element converts to a JsonArray without throwing.
     */
    public static final boolean isArray(JsonElement agreement) {
        JsonArray obj;
        try {
            obj = StatusConverter.toJsonArray(agreement);
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * True when toLong completes on the element's primitive.
     */
    public static final boolean isLong(JsonElement agreement) {
        Long obj;
        try {
            obj = java.lang.Long.valueOf(StatusConverter.toLong(StatusConverter.toStatusValue(agreement)));
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * True when the element converts to a JsonObject without throwing.
     */
    public static final boolean isMap(JsonElement agreement) {
        JsonObject obj;
        try {
            obj = StatusConverter.toObject(agreement);
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    public static final boolean isNull(JsonElement agreement) {
        JsonNull obj;
        try {
            JsonNull jsonNull = agreement instanceof JsonNull ? (JsonNull) agreement : null;
            // Any element that is not a JsonNull fails the conversion
            if (jsonNull == null) {
                StatusConverter.unexpectedType("JsonNull", agreement);
                // throw null raises a NullPointerException, which the catch below turns into false
                // whether or not unexpectedType throws first.
                throw null;
            }
            obj = jsonNull;
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * A primitive counts as a string only after every other scalar check fails, so text whose
     * content parses as a number, or that the boolean check accepts, is not reported as a string.
     */
    public static final boolean isString(JsonElement agreement) {
        kotlinx.serialization.json.JsonPrimitive obj;
        try {
            obj = StatusConverter.toStatusValue(agreement);
        } catch (Exception unused) {
            obj = null;
        }
        if (obj != null && !isDouble(agreement) && !isFloat(agreement) && !isInt(agreement) && !isLong(agreement) && !isBoolean(agreement) && !isNull(agreement)) {
            return true;
        }
        return false;
    }


    /**
     * Delegates directly to setOnClickListenerSafe.
     */
    public static final void setSafeClickListener(View view, View.OnClickListener onClickListener) {
        setOnClickListenerSafe(view, onClickListener);
    }

    public static void setOnClickListenerSafe(final View view, final View.OnClickListener onClickListener) {
        // ViewClickWrapper receives mode 0 with an OnClickListener here and mode 1 with a
        // Function1 in setClickAction; the view itself is passed along in both.
        view.setOnClickListener(new ViewClickWrapper(0, onClickListener, view));
    }

    public static void setClickAction(final View view, final Function1 function1) {
        view.setOnClickListener(new ViewClickWrapper(1, function1, view));
    }

    public static final void runAsyncInWidget(final AbstractDeviceAppWidget abstractDeviceAppWidget, CoroutineScope coroutineScope, Function2 function2) {
        // goAsync must be called while the receiver is still inside onReceive, and Android expects
        // the returned PendingResult to be finished once the work ends; it is handed to
        // launchFinishing together with the scope and the block.
        final BroadcastReceiver.PendingResult goAsync = abstractDeviceAppWidget.goAsync();
        BroadcastExtensionsKt.launchFinishing(coroutineScope, goAsync, function2);
    }

    /**
     * Recursively converts plain values to JSON elements; a null input becomes JsonNull.
     */
    public static final JsonElement toJsonElement(Object obj) {
        if (obj == null) {
            return JsonNull.INSTANCE;
        }
        // JsonObject implements Map in kotlinx.serialization, so an incoming JsonObject is rebuilt
        // entry by entry here instead of reaching the JsonElement branch, and its values come back
        // unchanged through that branch.
        if (obj instanceof Map) {
            Map map = (Map) obj;
            ArrayList list = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                // Entries whose key is not a String are dropped: for a map holding "a" to 1 and 2
                // to "b", only "a" survives, as JsonPrimitive(1).
                java.lang.String name = key instanceof java.lang.String ? (java.lang.String) key : null;
                Pair pair = name == null ? null : new Pair(name, toJsonElement(entry.getValue()));
                if (pair != null) {
                    list.add(pair);
                }
            }
            return new JsonObject(MapsKt.toMap(list));
        } else if (obj instanceof Collection) {
            ArrayList list = new ArrayList();
            for (Object item : (Iterable) obj) {
                JsonElement element = toJsonElement(item);
                // Items that convert to null, meaning unsupported types, are left out, so the
                // array can be shorter than the source collection.
                if (element != null) {
                    list.add(element);
                }
            }
            return new JsonArray(list);
        } else if (obj instanceof JsonElement) {
            return (JsonElement) obj;
        } else if (obj instanceof Number) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((java.lang.Number) obj);
        } else if (obj instanceof Boolean) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((java.lang.Boolean) obj);
        } else if (obj instanceof String) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((java.lang.String) obj);
        } else {
            // Any other type, such as a Character or a custom object, is logged and mapped to
            // null.
            Logger2.log("Any.toJsonElement only support list、map and Primitive");
            return null;
        }
    }

    public static final String formatMaskedId(int i) {
        // %08X renders all 32 bits as eight uppercase hex digits, with negative values in two's
        // complement, and only the last four are kept: 0x1234ABCD gives "****ABCD", 255 gives
        // "****00FF" and -1 gives "****FFFF".
        java.lang.String format = java.lang.String.format("%08X", Arrays.copyOf(new Object[]{java.lang.Integer.valueOf(i)}, 1));
        java.lang.String substring = format.substring(4);
        return "****" + substring;
    }

    public static final java.lang.String toHexByte(byte b) {
        // A negative byte prints as its unsigned value, so (byte) -1 gives "FF", while 10 gives
        // "0A".
        java.lang.String format = java.lang.String.format("%02X", Arrays.copyOf(new Object[]{java.lang.Byte.valueOf(b)}, 1));
        return format;
    }

    /**
     * Handles a single element with the same order as the array loop, except that isNull is not
     * tested; anything that matches no check ends in pushNull, so each call adds exactly one
     * element.
     */
    public static final void pushJsonValue(WritableArray writableArray, JsonElement agreement) {
        if (isFloat(agreement)) {
            java.lang.Double valueOf = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(agreement).getContent()));
            writableArray.pushDouble(valueOf.doubleValue());
        } else if (isInt(agreement)) {
            java.lang.Integer valueOf2 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(agreement)));
            writableArray.pushInt(valueOf2.intValue());
        } else if (isDouble(agreement)) {
            java.lang.Double valueOf3 = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(agreement).getContent()));
            writableArray.pushDouble(valueOf3.doubleValue());
        } else if (isBoolean(agreement)) {
            java.lang.Boolean valueOf4 = java.lang.Boolean.valueOf(StatusConverter.toBoolean(StatusConverter.toStatusValue(agreement)));
            writableArray.pushBoolean(valueOf4.booleanValue());
        } else if (isLong(agreement)) {
            java.lang.Integer valueOf5 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(agreement)));
            writableArray.pushInt(valueOf5.intValue());
        } else if (isString(agreement)) {
            java.lang.String content = StatusConverter.toStatusValue(agreement).getContent();
            writableArray.pushString(content);
        } else if (isMap(agreement)) {
            JsonObject objectJson = StatusConverter.toObject(agreement);
            writableArray.pushMap(toWritableMap(objectJson));
        } else if (isArray(agreement)) {
            JsonArray jsonArray = StatusConverter.toJsonArray(agreement);
            writableArray.pushArray(toWritableArray(jsonArray));
        } else {
            writableArray.pushNull();
        }
    }

    /**
     * Returns a boxed Double, Integer or Boolean, a String, or, for objects and arrays, a
     * WritableMap or WritableArray rather than Java collections; it returns null when nothing
     * matches. Values that only the long check accepts come back as an Integer through toInt.
     */
    public static final Object toPrimitiveValue(JsonElement agreement) {
        if (isFloat(agreement)) {
            java.lang.Double valueOf = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(agreement).getContent()));
            return valueOf;
        } else if (isInt(agreement)) {
            java.lang.Integer valueOf2 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(agreement)));
            return valueOf2;
        } else if (isDouble(agreement)) {
            java.lang.Double valueOf3 = java.lang.Double.valueOf(java.lang.Double.parseDouble(StatusConverter.toStatusValue(agreement).getContent()));
            return valueOf3;
        } else if (isBoolean(agreement)) {
            java.lang.Boolean valueOf4 = java.lang.Boolean.valueOf(StatusConverter.toBoolean(StatusConverter.toStatusValue(agreement)));
            return valueOf4;
        } else if (isLong(agreement)) {
            java.lang.Integer valueOf5 = java.lang.Integer.valueOf(StatusConverter.toInt(StatusConverter.toStatusValue(agreement)));
            return valueOf5;
        } else if (isString(agreement)) {
            java.lang.String content = StatusConverter.toStatusValue(agreement).getContent();
            return content;
        } else if (isMap(agreement)) {
            JsonObject objectJson = StatusConverter.toObject(agreement);
            return toWritableMap(objectJson);
        } else if (isArray(agreement)) {
            JsonArray jsonArray = StatusConverter.toJsonArray(agreement);
            return toWritableArray(jsonArray);
        } else {
            return null;
        }
    }

    /**
     * Every value is flattened with toString, so each stored value is a string even for numbers,
     * booleans or nested structures; keys keep the entry iterator's order.
     */
    public static final LinkedHashMap toLinkedHashMap(ReadableMap readableMap) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<Map.Entry<java.lang.String, Object>> it = readableMap.getEntryIterator();
        while (it.hasNext()) {
            Map.Entry<java.lang.String, Object> next = it.next();
            linkedHashMap.put(next.getKey(), next.getValue().toString());
        }
        return linkedHashMap;
    }

    /**
     * Maps a failure either to literal text (StringTips) or to a string resource (StringResTips).
     * Throwables of any type not tested below fall through to the network-offline resource.
     */
    public static Tips toTips(Throwable th) {
        Map<Integer, Integer> map = MapsKt.emptyMap();
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            ApiErrorType type = apiException.getType();
            switch (type) {
                case API:
                    java.lang.String errorMsg = apiException.getErrorMsg();
                    // The server message is shown verbatim only when the code is 0 and the message
                    // is non-empty; otherwise the code is turned into a resource id, falling back
                    // to AppUiUtils.errorCodeToStringRes.
                    if (apiException.getCode() == 0 && errorMsg != null && errorMsg.length() != 0) {
                        return new StringTips(errorMsg);
                    }
                    Integer num = map.get(Integer.valueOf(apiException.getCode()));
                    return new StringResTips(num != null ? num.intValue() : AppUiUtils.errorCodeToStringRes(apiException.getCode()));
                case NETWORK:
                    return new StringResTips((int) R.string.error_net_work_outline);
                case UNKNOWN:
                    return new StringResTips((int) R.string.err_msg_unknown);
                default:
                    noWhenBranchMatched();
                    return null;
            }
        } else if (th instanceof IoTApiException) {
            IoTApiException ioTApiException = (IoTApiException) th;
            IoTApiErrorType type = ioTApiException.getType();
            switch (type) {
                case API:
                    java.lang.String errorMsg2 = ioTApiException.getErrorMsg();
                    java.lang.String code = ioTApiException.getCode();
                    // Here the message wins only when the code is null or empty. With a code
                    // present, the text comes from resolveErrorMessage, and requireNonNull throws
                    // a NullPointerException if that returns null.
                    if (code == null || code.length() == 0) {
                        if (errorMsg2 != null && errorMsg2.length() != 0) {
                            return new StringTips(errorMsg2);
                        }
                    }
                    return new StringTips(Objects.requireNonNull(AppUiUtils.resolveErrorMessage(ioTApiException.getCode())));
                case NETWORK:
                    return new StringResTips((int) R.string.error_net_work_outline);
                case AUTH:
                    return new StringResTips((int) R.string.error_token_timeout);
                case UNKNOWN:
                    return new StringResTips((int) R.string.err_msg_unknown);
                default:
                    noWhenBranchMatched();
                    return null;
            }
        } else if (th instanceof AppCustomException) {
            // The exception's code object supplies the string resource id directly.
            return new StringResTips(((AppCustomException) th).getCode().getStrRes());
        } else {
            return new StringResTips((int) R.string.error_net_work_outline);
        }
    }

    public static long lastUpdateTime;

    public static final void reportTrackFromTag(View view) {
        Object tag = view.getTag(R.id.track_tag);
        // Does nothing when the view has no tag under R.id.track_tag.
        if (tag != null) {
            // The tag holds two track values joined by "&"
            List split = StringsKt.split(tag.toString(), new java.lang.String[]{"&"}, false, 0);
            // For the tag "home&open" the call receives "home" and "open", and parts after the
            // second are ignored; a tag without "&" yields one part, so get(1) throws
            // IndexOutOfBoundsException.
            TrackHelper.trackSimpleEvent((java.lang.String) split.get(0), (java.lang.String) split.get(1));
        }
    }
}
