/*
 * Turns a mower's datapoint map, plus the list of paired devices, into a DeviceStatus with an icon
 * key, a status text key and a detail string. getConnectionStatus checks the upgrade datapoints
 * first. It then looks for a dock among the paired devices and sorts the situation into host
 * online, only the dock online, or both offline. When the host is online, findMatch picks the
 * first matching entry of hostOnlineStatuses and toStatus builds the result. The battery level in
 * dp "121", limited to 0..100, is both the status code and the percentage shown in the detail
 * string.
 */
package com.zenreno.smart.status.transformer;

import androidx.recyclerview.widget.WhenBranches;

import com.zenreno.smart.status.StatusTransformer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import app.devicestatus.DeviceStatus;
import app.decode.AbstractDecoder;
import app.device2.PairedDeviceState;

public final class MowerStatusTransformer implements StatusTransformer {

    public static final DeviceStatus offlineStatus = new DeviceStatus("icon_connection", "u_mower_unconnected", "");
    public static final List<String> mowerKeywords = kotlin.collections.CollectionsKt.listOf(".mowbs.");
    public static final List<DpConfig> upgradeStatuses = kotlin.collections.CollectionsKt.listOf(new DpConfig[]{
            new DpConfig(126, 3, "u_mower_upgrade_reboot"),
            new DpConfig(126, 2, "u_mower_upgrading"),
            new DpConfig(126, 1, "u_mower_upgrading")
    });

    // Returns the first config whose dp currently holds the configured value.
    public static DpConfig findMatch(List list, Map map) {
        Object discard;
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                DpConfig dpConfig = (DpConfig) next;
                Integer integer = AbstractDecoder.Companion.toInteger(map.get(String.valueOf(dpConfig.dp)));
                // A dp whose value does not convert to an integer never matches, because the null
                // check comes first.
                if (integer != null && integer.intValue() == dpConfig.dpValue) {
                    discard = next;
                    break;
                }
            } else {
                discard = null;
                break;
            }
        }
        return (DpConfig) discard;
    }

    /**
     * The detail string is the battery percentage, or "" when dp "121" is missing or outside
     * 0..100. The icon depends on which dp and value matched. For example, a match of (123, 55)
     * with "121" = 80 gives getBatteryIcon(80), "u_mower_arc_cutting" and "80%".
     */
    public final DeviceStatus toStatus(DpConfig dpConfig, LinkedHashMap linkedHashMap) {
        int dp = dpConfig.dp;
        Integer integer = AbstractDecoder.Companion.toInteger(linkedHashMap.get("121"));
        if (integer == null || integer.intValue() < 0 || integer.intValue() > 100) {
            integer = null;
        }
        String str = "";
        if (integer != null) {
            str = integer + "%";
        }
        int dpValue = dpConfig.dpValue;
        String statusKey = dpConfig.statusKey;
        // Values 1 to 3 of dp 138 are the shutdown entries; they show a connection icon and no
        // percentage. (138, 4) is not in this set, so it takes the battery-icon path at the end.
        if (dp == 138 && kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 3}).contains(dpValue)) {
            return new DeviceStatus("icon_connection", statusKey, "");
        }
        // The dp 127 entries in hostOnlineStatuses have an empty statusKey, so here only the icon
        // and the percentage carry information.
        if (dp == 127 && dpValue == 1) {
            return new DeviceStatus("icon_battery_1", statusKey, str);
        }
        if (dp == 127 && dpValue == 2) {
            return new DeviceStatus("icon_battery", statusKey, str);
        }
        String batteryIcon = getBatteryIcon(integer);
        // When getBatteryIcon gives no icon for the level, including when the level is null, the
        // generic device icon is used.
        if (batteryIcon == null) {
            batteryIcon = "icon_device";
        }
        return new DeviceStatus(batteryIcon, statusKey, str);
    }

    /**
     * Reads the same dp "121" and range as toStatus; 101 or -1 gives null, and so does a missing
     * value.
     */
    @Override
    public Integer getStatusCode(LinkedHashMap dpMap) {
        Integer integer = AbstractDecoder.Companion.toInteger(dpMap.get("121"));
        if (integer == null || integer.intValue() < 0 || integer.intValue() > 100) {
            return null;
        }
        return integer;
    }

    /**
     * Order matters, because findMatch returns the first hit. Shutdown reasons on dp 138 come
     * before the dp 127 entries and the activity dps 123, 125, 143 and 144. Several dps share one
     * status key.
     */
    public static final List<DpConfig> hostOnlineStatuses = kotlin.collections.CollectionsKt.listOf(new DpConfig[]{
            new DpConfig(138, 1, "u_mower_manual_shutdown"),
            new DpConfig(138, 2, "u_mower_sleep_shutdown"),
            new DpConfig(138, 3, "u_mower_low_battery_shutdown"),
            new DpConfig(138, 4, "u_mower_upgrade_reboot"),
            new DpConfig(127, 1, ""),
            new DpConfig(127, 2, ""),
            new DpConfig(127, 5, "u_mower_charging_abnormal"),
            new DpConfig(123, 1, "u_mower_robot_starting"),
            new DpConfig(125, 51, "u_mower_robot_starting"),
            new DpConfig(143, 102, "u_mower_robot_starting"),
            new DpConfig(123, 52, "u_mower_exiting_base"),
            new DpConfig(125, 2, "u_mower_exiting_base"),
            new DpConfig(123, 53, "u_mower_positioning"),
            new DpConfig(125, 4, "u_mower_positioning"),
            new DpConfig(143, 103, "u_mower_positioning"),
            new DpConfig(123, 55, "u_mower_arc_cutting"),
            new DpConfig(123, 56, "u_mower_edge_cutting"),
            new DpConfig(123, 57, "u_mower_turning"),
            new DpConfig(123, 58, "u_mower_manual_pause"),
            new DpConfig(123, 59, "u_mower_fault_pause"),
            new DpConfig(125, 15, "u_mower_fault_pause"),
            new DpConfig(143, 108, "u_mower_fault_pause"),
            new DpConfig(123, 67, "u_mower_emergency_stop"),
            new DpConfig(125, 17, "u_mower_emergency_stop"),
            new DpConfig(143, 107, "u_mower_emergency_stop"),
            new DpConfig(123, 61, "u_mower_breakpoint_return"),
            new DpConfig(123, 65, "u_mower_remote_go_to_area"),
            new DpConfig(123, 66, "u_mower_remote_cutting"),
            new DpConfig(125, 5, "u_mower_remote_go_to_start"),
            new DpConfig(125, 8, "u_mower_remote_mapping"),
            new DpConfig(125, 11, "u_mower_auto_mapping"),
            new DpConfig(125, 12, "u_mower_erase_path"),
            new DpConfig(125, 13, "u_mower_save_map"),
            new DpConfig(125, 14, "u_mower_wait_for_map"),
            new DpConfig(144, 1, "u_mower_self_check"),
            new DpConfig(144, 2, "u_mower_self_check"),
            new DpConfig(144, 3, "u_mower_self_check"),
            new DpConfig(143, 101, "u_mower_wait_for_command"),
            new DpConfig(143, 104, "u_mower_return_charge")
    });
    /**
     * The dock counts as online only when its own dp "401" equals 1.
     */
    public static final List<DpConfig> dockOnlineStatuses = kotlin.collections.CollectionsKt.listOf(new DpConfig(401, 1, "u_iot_device_online"));

    @Override // com.zenreno.smart.status.StatusTransformer
    public DeviceStatus getConnectionStatus(LinkedHashMap dpMap, boolean isOnline, List allDevices) {
        Object discard;
        OnlineType onlineType;
        DeviceStatus hostStatus;
        // Upgrade states are checked before any online test, so they are reported even when
        // isOnline is false, as long as dpMap still holds dp "126".
        DpConfig dpConfigFindMatch = findMatch(upgradeStatuses, dpMap);
        if (dpConfigFindMatch != null) {
            return toStatus(dpConfigFindMatch, dpMap);
        }
        // The dock is the first paired device whose model contains a mower keyword.
        Iterator it = allDevices.iterator();
        // When no keyword matches a device, the inner loop continues the outer one. If the list
        // runs out, discard ends as null, meaning no dock was found.
        outer:
        while (true) {
            if (!it.hasNext()) {
                discard = null;
                break;
            }
            discard = it.next();
            Iterator it2 = mowerKeywords.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    continue outer;
                }
                // The last argument false makes the substring test case-sensitive.
                if (kotlin.text.StringsKt.contains(((PairedDeviceState) discard).getModel(), (String) it2.next(), false)) {
                    break outer;
                }
            }
        }
        PairedDeviceState pairedDeviceState = (PairedDeviceState) discard;
        // The host's own flag takes precedence. The dock's online flag is only consulted when the
        // host is offline.
        if (isOnline) {
            onlineType = OnlineType.HostOnline;
        } else if (pairedDeviceState != null && pairedDeviceState.getOnline()) {
            onlineType = OnlineType.OnlyDockOnline;
        } else {
            onlineType = OnlineType.BothOffline;
        }
        switch (onlineType) {
            case HostOnline:
                DpConfig dpConfigFindMatch2 = findMatch(hostOnlineStatuses, dpMap);
                // When no host entry matches, the interface's default getConnectionStatus decides
                // the result.
                return (dpConfigFindMatch2 == null || (hostStatus = toStatus(dpConfigFindMatch2, dpMap)) == null) ? StatusTransformer.super.getConnectionStatus(dpMap, isOnline, allDevices) : hostStatus;
            case OnlyDockOnline:
                Map dps = pairedDeviceState != null ? pairedDeviceState.getDps() : null;
                if (dps == null) {
                    // A missing dock dps map becomes an empty map, so findMatch finds nothing and
                    // the result is offlineStatus.
                    dps = MapsKt.emptyMap();
                }
                DpConfig dpConfigFindMatch3 = findMatch(dockOnlineStatuses, dps);
                if (dpConfigFindMatch3 != null) {
                    // Shows the dock's status key with the generic device icon and no battery
                    // percentage.
                    return new DeviceStatus("icon_device", dpConfigFindMatch3.statusKey, "");
                }
                return offlineStatus;
            case BothOffline:
                return offlineStatus;
            default:
                WhenBranches.noneMatched();
                return null;
        }
    }
}
