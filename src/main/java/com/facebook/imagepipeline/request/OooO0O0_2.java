/*
 * Bundles unrelated helpers on one class that serves as an MQTT trace handler, an event-tracking
 * bridge and a device-status transformer. Status maps are read by string keys: the battery level
 * under "209" is accepted only within 0–100 and turned into an icon name and percent text, and the
 * state code under "201" picks the icon, label key and text of the returned DeviceStatus, falling
 * back to the interface default. Static helpers mask a string for display, build a suffixed key,
 * open the mall screen with extras chosen by bit flags, and scale the shared timestamp by 1000.
 */
package com.facebook.imagepipeline.request;

import info.mqtt.android.service.MqttTraceHandler;
import com.zenreno.internal.common.track.IotTrackInterface;
import android.app.Activity;
import android.content.Intent;
import com.zenreno.internal.common.mqtt.MqttConnectionManager;
import com.zenreno.smart.activity.MallActivity;
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.status.StatusTransformer;
import app.decode.AbstractDecoder;
import app.devicestatus.DeviceStatus;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.ranges.IntRange;
import app.iot.log.TimeStampManager;

public final class OooO0O0_2 implements MqttTraceHandler, IotTrackInterface, StatusTransformer {
    public static volatile OooO0O0_2 o0OoOo0_3;
    public final int Ooooooo;
    // Kind 20 (GattReceiver's request config): message timeout check on/off (null = off), and the
    // timeout in ms (null = 50 s).
    public volatile Boolean enableTimeOut;
    public volatile Integer connectTimeOut;

    public OooO0O0_2(int i) {
        this.Ooooooo = i;
    }

    // Keeps the first and last two characters and replaces the rest with '*'.
    public static final String OooO0oO(String str) {
        Object scope = MqttConnectionManager.scope;
        // Strings of four or fewer characters all become the same three stars, so their length is
        // hidden; a null argument fails here with a NullPointerException.
        if (str.length() <= 4) {
            return "***";
        }
        String prefix = kotlin.text.StringsKt.take(str, 2);
        String stars = kotlin.text.StringsKt.repeat("*", str.length() - 4);
        int length = str.length();
        // For "abcdef" this gives "ab" + "**" + "ef" = "ab**ef"; the min guard always yields 2
        // here because the length is above 4.
        return androidx.camera.core.impl.OooO0o_2.concat3(prefix, stars, str.substring(length - (2 > length ? length : 2)));
    }

    public static final String OooO0oo(String str) {
        Object configCache = DiscoverMallLocalSource.class;
        return androidx.camera.core.impl.OooO0o_2.concat2(str, "@discover_config_v2");
    }

    public static void OooOOO(Activity activity, String str, boolean z, int i) {
        Object requestCode = MallActivity.class;
        // i is a flag mask: bit 32 forces the toolbar flag off whatever z was, and bit 64 picks
        // the DISCOVER scene, otherwise SERVICE_CENTER; e.g. i = 96 gives no toolbar and DISCOVER,
        // while i = 0 keeps z and gives SERVICE_CENTER.
        if ((i & 32) != 0) {
            z = false;
        }
        String str2 = (i & 64) != 0 ? "DISCOVER" : "SERVICE_CENTER";
        Intent intent = new Intent(activity, MallActivity.class);
        intent.putExtra("param_path", str);
        // param_from and param_is_url are fixed, so the target screen always receives str flagged
        // as a URL.
        intent.putExtra("param_from", false);
        intent.putExtra("param_is_url", true);
        intent.putExtra("param_show_toolbar", z);
        intent.putExtra("param_scene", str2);
        activity.startActivity(intent);
    }

    public static long OooOOO0() {
        // Scales the manager's timestamp by 1000 (5 becomes 5000); the 1000L literal keeps the
        // product in long arithmetic.
        return TimeStampManager.getInstance().getCurrentTimeStamp() * 1000L;
    }

    @Override // com.zenreno.internal.common.track.IotTrackInterface
    public void reportEvent(String str, String str2, Map map, boolean z) {
        String str3 = TrackHelper.sessionId;
        // Forwards all four arguments unchanged to the tracking helper.
        TrackHelper.trackActProps(str, str2, map, z);
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public String getBatteryIcon(Integer num) {
        // Bands are inclusive Kotlin ranges checked from full downward: 100 and 91 give
        // icon_battery_2, 90 gives icon_battery_3, 40 gives icon_battery_5, 0 gives
        // icon_battery_6; null, negatives and values over 100 fall through to null.
        IntRange intSet = new IntRange(91, 100);
        if (num != null && intSet.contains(num)) {
            return "icon_battery_2";
        }
        IntRange intSet2 = new IntRange(61, 90);
        if (num != null && intSet2.contains(num)) {
            return "icon_battery_3";
        }
        IntRange intSet3 = new IntRange(41, 60);
        if (num != null && intSet3.contains(num)) {
            return "icon_battery_4";
        }
        IntRange intSet4 = new IntRange(11, 40);
        if (num != null && intSet4.contains(num)) {
            return "icon_battery_5";
        }
        IntRange intSet5 = new IntRange(0, 10);
        if (num != null && intSet5.contains(num)) {
            return "icon_battery_6";
        }
        return null;
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public Integer getStatusCode(LinkedHashMap status) {
        // A null decode result or a value outside 0–100 yields null rather than a clamped number.
        Integer num = AbstractDecoder.toInteger(status.get("209"));
        if (num == null || num.intValue() < 0 || num.intValue() > 100) {
            return null;
        }
        return num;
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public DeviceStatus getConnectionStatus(LinkedHashMap status, boolean z, List list) {
        // The state code under this key selects which status is returned below.
        Integer locatingStatus = AbstractDecoder.toInteger(status.get("201"));
        Integer num = null;
        // The level is read only when z is true, the same condition under which it is used; with z
        // false the method ends in the interface default.
        if (z) {
            Integer num2 = AbstractDecoder.toInteger(status.get("209"));
            if (num2 != null && num2.intValue() >= 0 && num2.intValue() <= 100) {
                num = num2;
            }
        }
        String num3 = "";
        if (num != null) {
            // A level of 57 becomes "57%"; without a valid level the text stays empty.
            num3 = "" + num.intValue() + "%";
        }
        String batteryIcon = getBatteryIcon(num);
        // A missing or out-of-range level shows the generic device icon instead of a battery band.
        if (batteryIcon == null) {
            batteryIcon = "icon_device";
        }
        if (!z) {
            return StatusTransformer.super.getConnectionStatus(status, z, list);
        }
        // Codes 15 and 14 are mode displays that ignore the battery and show no text.
        if (locatingStatus != null && locatingStatus.intValue() == 15) {
            return new DeviceStatus("icon_combine_mode", "u_wetdryvac_combine_mode", "");
        }
        if (locatingStatus != null && locatingStatus.intValue() == 14) {
            return new DeviceStatus("icon_vacuum_mode", "u_wetdryvac_vacuum_mode", "");
        }
        if (locatingStatus != null && locatingStatus.intValue() == 13) {
            return new DeviceStatus(batteryIcon, "u_wetdryvac_paused", num3);
        }
        if (locatingStatus != null && locatingStatus.intValue() == 12) {
            return new DeviceStatus(batteryIcon, "u_wetdryvac_appointment", num3);
        }
        if (locatingStatus != null && locatingStatus.intValue() == 10) {
            return new DeviceStatus(batteryIcon, "u_wetdryvac_drying", num3);
        }
        if (locatingStatus != null && locatingStatus.intValue() == 4) {
            return new DeviceStatus(batteryIcon, "u_wetdryvac_self_cleaning", num3);
        } else if (locatingStatus != null && locatingStatus.intValue() == 3) {
            String str = "icon_battery_1";
            if (num != null && num.intValue() == 100) {
                str = "icon_battery";
            }
            return new DeviceStatus(str, "", num3);
        } else if (locatingStatus != null && locatingStatus.intValue() == 2) {
            return new DeviceStatus(batteryIcon, "u_wetdryvac_standby", num3);
        } else {
            if (locatingStatus != null && locatingStatus.intValue() == 1) {
                return new DeviceStatus(batteryIcon, "u_wetdryvac_cleaning", num3);
            }
            // Null and any code not listed, such as 5 to 9 or 11, defer to the interface default;
            // e.g. z true, code 1 and level 57 return icon_battery_3, the cleaning label and
            // "57%".
            return StatusTransformer.super.getConnectionStatus(status, z, list);
        }
    }

    @Override // info.mqtt.android.service.MqttTraceHandler
    public void traceDebug(String str) {
        if (str != null) {
            // Null messages are dropped and longer ones cut to their first 80 characters, while
            // the error traces below are logged in full.
            androidx.camera.core.impl.utils.AndroidLog.info("MqttMessageClient", str.substring(0, Math.min(str.length(), 80)));
        }
    }

    @Override // info.mqtt.android.service.MqttTraceHandler
    public void traceError(String str) {
        androidx.camera.core.impl.utils.AndroidLog.error("MqttMessageClient", str);
    }

    @Override // info.mqtt.android.service.MqttTraceHandler
    public void traceException(String str, Exception exc) {
        androidx.camera.core.impl.utils.AndroidLog.error("MqttMessageClient", str, exc);
    }
}
