/*
 * Turns a pool robot's datapoint map into a DeviceStatus. Dp "121" holds the robot's work state
 * and dp "122" its battery level, limited to 0..100. getConnectionStatus first finds a charging
 * station among the paired devices by model prefix. Three upgrade signals take priority over
 * everything else. After that, an online robot is described from its own dps. An offline robot is
 * described from the station's dps when the station is online and reports dp "123" as 1, and as
 * unconnected otherwise.
 */
package com.zenreno.smart.status.transformer;

import androidx.recyclerview.widget.WhenBranches;

import com.zenreno.smart.status.StatusTransformer;

import java.util.LinkedHashMap;
import java.util.List;

import app.devicestatus.DeviceStatus;
import app.decode.AbstractDecoder;
import app.device2.PairedDeviceState;
import java.util.Set;

public final class PoolRobotStatusTransformer implements StatusTransformer {

    public static final DeviceStatus emptyStatus = new DeviceStatus("", "", "");

    public static final DeviceStatus upgradingStatus = new DeviceStatus("icon_upgrading", "u_pool_robot_upgrading", "");

    public static final DeviceStatus unconnectedStatus = new DeviceStatus("icon_connection", "u_pool_robot_unconnected", "");

    /**
     * State 0 means charging: with no valid battery it returns emptyStatus, at 100 it returns
     * "charging complete", and otherwise, for example 42, it returns icon_battery_1 with "42%".
     * State 19 returns upgradingStatus.
     */
    public final DeviceStatus buildStatus(LinkedHashMap linkedHashMap) {
        String str;
        Integer integer = AbstractDecoder.Companion.toInteger(linkedHashMap.get("121"));
        Integer integer2 = AbstractDecoder.Companion.toInteger(linkedHashMap.get("122"));
        if (integer2 == null || integer2.intValue() < 0 || integer2.intValue() > 100) {
            integer2 = null;
        }
        if (integer != null && integer.intValue() == 0) {
            if (integer2 == null) {
                return emptyStatus;
            }
            if (integer2.intValue() == 100) {
                return new DeviceStatus("icon_battery", "u_pool_robot_charging_complete", "100%");
            }
            return new DeviceStatus("icon_battery_1", "u_pool_robot_charging", integer2 + "%");
        }
        if (integer != null && integer.intValue() == 19) {
            return upgradingStatus;
        }
        String batteryIcon = getBatteryIcon(integer2);
        // A null battery icon becomes "", so the icon is empty rather than null.
        String str2 = batteryIcon == null ? "" : batteryIcon;
        if (integer == null) {
            str = "";
        } else if (integer.intValue() == 1) {
            str = "u_pool_robot_waiting_charge";
        } else if (integer.intValue() == 3) {
            str = "u_pool_robot_entering_water";
        } else if (integer.intValue() == 4 || integer.intValue() == 5 || integer.intValue() == 6 || integer.intValue() == 7) {
            str = "u_pool_robot_cleaning";
        } else if (integer.intValue() == 8) {
            str = "u_pool_robot_return_charge";
        } else if (integer.intValue() == 10) {
            str = "u_pool_robot_remote_control";
        } else if (integer.intValue() == 11) {
            str = "u_pool_robot_self_cleaning";
        } else if (integer.intValue() == 12 || integer.intValue() == 15) {
            str = "u_pool_robot_standby";
        } else if (integer.intValue() == 13) {
            str = "u_pool_robot_docking_at_shore";
        } else if (integer.intValue() == 16) {
            str = "u_pool_robot_exiting_charging_station";
        } else if (integer.intValue() == 18) {
            str = "u_pool_robot_return_shore";
        } else {
            str = "u_pool_robot_online";
        }
        String strValueOf = integer2 == null ? "" : integer2.intValue() + "%";
        return new DeviceStatus(str2, str, strValueOf);
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public Integer getStatusCode(LinkedHashMap dpMap) {
        // The status code here is the battery level from dp "122", not the work state in "121"
        // that the mower uses.
        Integer integer = AbstractDecoder.Companion.toInteger(dpMap.get("122"));
        if (integer == null || integer.intValue() < 0 || integer.intValue() > 100) {
            return null;
        }
        return integer;
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public DeviceStatus getConnectionStatus(LinkedHashMap dpMap, boolean isOnline, List allDevices) {
        Connectivity connectivity = isOnline ? Connectivity.ONLINE : Connectivity.OFFLINE;
        // The charging station is the first paired device with a station model.
        PairedDeviceState next = null;
        for (Object o : allDevices) {
            // The model must begin with this prefix, matched case-sensitively. Only the first such
            // device is used.
            if (kotlin.text.StringsKt.startsWith(((PairedDeviceState) o).getModel(), "zenreno.uuvbs.", false)) {
                next = (PairedDeviceState) o;
                break;
            }
        }

        Integer integer = AbstractDecoder.Companion.toInteger(dpMap.get("121"));
        // These upgrade checks run before connectivity is looked at, so an upgrade is shown even
        // when the robot reports offline.
        if (integer != null && integer.intValue() == 19) {
            return upgradingStatus;
        }
        Integer integer1 = AbstractDecoder.Companion.toInteger(dpMap.get("135"));
        if (integer1 != null && integer1.intValue() == 3) {
            return upgradingStatus;
        }

        // Station dp "133" values 1, 4 and 5 also count as upgrading.
        Set<Integer> intSet = kotlin.collections.SetsKt.setOf(4, 5, 1);
        Integer integer2 = AbstractDecoder.Companion.toInteger(next != null ? next.getDps().get("133") : null);
        if (integer2 != null && intSet.contains(integer2)) {
            return upgradingStatus;
        }

        switch (connectivity) {
            case ONLINE:
                return buildStatus(dpMap);
            case OFFLINE:
                if (next != null) {
                    LinkedHashMap linkedHashMap = next.getDps();
                    // An offline robot takes its status from the station only when the station is
                    // online and its dp "123" equals 1. buildStatus then reads dps "121" and "122"
                    // from the station's map.
                    if (next.getOnline()) {
                        Integer integer3 = AbstractDecoder.Companion.toInteger(linkedHashMap.get("123"));
                        if (integer3 != null && integer3.intValue() == 1) {
                            return buildStatus(linkedHashMap);
                        }
                    }
                }
                return unconnectedStatus;
            case UNKNOWN:
                return emptyStatus;
            default:
                WhenBranches.noneMatched();
                return null;
        }
    }
}
