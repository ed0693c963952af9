/*
 * Turns a cleaner's raw data-point map, keyed by number strings, into a battery reading and a
 * display status. getStatusCode returns only the checked battery percentage. getConnectionStatus
 * applies the same battery check, then picks an icon and a status text key: from the mode when the
 * device is online, or from the shutdown reason when it is offline. When no rule matches, it hands
 * the same arguments to the StatusTransformer default implementation.
 */
package com.zenreno.smart.status.transformer;

import com.zenreno.smart.status.StatusTransformer;

import java.util.LinkedHashMap;
import java.util.List;


import app.decode.AbstractDecoder;
import app.devicestatus.DeviceStatus;

public final class CleanerStatusTransformer implements StatusTransformer {
    @Override // com.zenreno.smart.status.StatusTransformer
    public final Integer getStatusCode(LinkedHashMap rawStatus) {
        // Battery percentage from data point 122, only when within 0..100
        Integer batteryLevel = AbstractDecoder.Companion.toInteger(rawStatus.get("122"));
        // A null, negative or above-100 reading yields null, so a value of 150 is reported as
        // missing rather than clamped to 100.
        if (batteryLevel == null || batteryLevel.intValue() < 0 || batteryLevel.intValue() > 100) {
            return null;
        }
        return batteryLevel;
    }

    @Override // com.zenreno.smart.status.StatusTransformer
    public final DeviceStatus getConnectionStatus(LinkedHashMap rawStatus, boolean isOnline, List sideTextBar) {
        String batteryText;
        // The battery is not read while offline, so an offline device shows no percentage even if
        // key 122 holds a value.
        Integer batteryLevel = isOnline ? AbstractDecoder.Companion.toInteger(rawStatus.get("122")) : null;
        // Uses the same 0..100 range as getStatusCode. An out-of-range reading is treated as
        // unknown and goes on to the icon lookup as null.
        if (batteryLevel != null && (batteryLevel.intValue() < 0 || batteryLevel.intValue() > 100)) {
            batteryLevel = null;
        }
        String batteryIcon = getBatteryIcon(batteryLevel);
        // When getBatteryIcon gives no icon, icon_device is used instead, so batteryIcon is never
        // null below.
        if (batteryIcon == null) {
            batteryIcon = "icon_device";
        }
        // A level of 57 becomes "57%", and an unknown level leaves the text empty.
        if (batteryLevel != null) {
            batteryText = batteryLevel + "%";
        } else {
            batteryText = "";
        }
        if (isOnline) {
            // Key 121 holds the mode that drives most branches, and 139, 128 and 133 only refine
            // certain modes. A null from any of them simply fails the checks that use it, because
            // the literal lists hold no null and so contains returns false.
            Integer mode = AbstractDecoder.Companion.toInteger(rawStatus.get("121"));
            Integer chargeStatus = AbstractDecoder.Companion.toInteger(rawStatus.get("139"));
            Integer positionStatus = AbstractDecoder.Companion.toInteger(rawStatus.get("128"));
            Integer connectionStatus = AbstractDecoder.Companion.toInteger(rawStatus.get("133"));
            DeviceStatus status = null;
            // The first match wins, so order matters: mode 5 with position 3 reports locating
            // here, and reaches the cleaning branch further down only with any other position.
            if (mode != null && mode.intValue() == 101) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_locating", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 6, 11, 17, 18, 29, 32}), mode) && positionStatus != null && positionStatus.intValue() == 3) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_locating", batteryText);
            } else if (mode != null && mode.intValue() == 8 && batteryLevel != null && batteryLevel.intValue() == 100) {
                status = new DeviceStatus("icon_battery", "", batteryText);
            } else if (mode != null && mode.intValue() == 8 && connectionStatus != null && connectionStatus.intValue() == 0) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_waiting_for_charge", batteryText);
            } else if (mode != null && mode.intValue() == 8 && connectionStatus != null && connectionStatus.intValue() == 1) {
                status = new DeviceStatus("icon_battery_1", "", batteryText);
            } else if (mode != null && mode.intValue() == 8 && batteryLevel != null) {
                status = new DeviceStatus("icon_battery_1", "", batteryText);
            } else if (mode != null && mode.intValue() == 108) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_waiting_for_charge", batteryText);
            } else if (mode != null && mode.intValue() == 9) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_charge_exception", batteryText);
            } else if (mode != null && mode.intValue() == 3) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_waiting_for_command", batteryText);
            } else if (mode != null && mode.intValue() == 2) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_sleeping", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{102, 103, 104}), mode)) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_cleaning", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{5, 11, 17, 18}), mode)) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_cleaning", batteryText);
            } else if (mode != null && mode.intValue() == 29) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_mapping", batteryText);
            } else if (mode != null && mode.intValue() == 10) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_paused", batteryText);
            } else if (mode != null && mode.intValue() == 12) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_error", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 15}), mode) && chargeStatus == null) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_charge", batteryText);
            } else if (mode != null && mode.intValue() == 26 && chargeStatus == null) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_base", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 26}), mode) && chargeStatus != null && chargeStatus.intValue() == 1) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_wash", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 26}), mode) && chargeStatus != null && chargeStatus.intValue() == 2) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_install", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 26}), mode) && chargeStatus != null && chargeStatus.intValue() == 3) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_uninstall", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 26}), mode) && chargeStatus != null && chargeStatus.intValue() == 4) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_dust", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{6, 26}), mode) && chargeStatus != null && chargeStatus.intValue() == 5) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_returning_to_charging", batteryText);
            } else if (mode != null && mode.intValue() == 23) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_washing_mop", batteryText);
            } else if (mode != null && mode.intValue() == 22) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_collecting_dust", batteryText);
            } else if (mode != null && mode.intValue() == 33) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_installing_mop", batteryText);
            } else if (mode != null && mode.intValue() == 34) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_uninstalling_mop", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{7, 39}), mode)) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_remote_control", batteryText);
            } else if (mode != null && mode.intValue() == 32) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_cruising", batteryText);
            } else if (mode != null && mode.intValue() == 16) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_point_to_go", batteryText);
            } else if (mode != null && mode.intValue() == 14) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_upgrading", batteryText);
            } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{36, 37}), mode)) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_demo_mode", batteryText);
            } else if (mode != null && mode.intValue() == 38) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_housekeeping", batteryText);
            } else if (mode != null && mode.intValue() == 40) {
                status = new DeviceStatus(batteryIcon, "u_cleaner_emergency_stop", batteryText);
            }
            // Unrecognised modes, including a null mode, are passed to the interface default with
            // the same arguments.
            if (status == null) {
                return StatusTransformer.super.getConnectionStatus(rawStatus, isOnline, sideTextBar);
            }
            return status;
        }
        // Offline, only key 135 is read. Each result uses icon_connection and empty battery text,
        // since the battery was not read on this path.
        Integer shutdownReason = AbstractDecoder.Companion.toInteger(rawStatus.get("135"));
        DeviceStatus status = null;
        if (shutdownReason != null && shutdownReason.intValue() == 1) {
            status = new DeviceStatus("icon_connection", "u_cleaner_manual_shutdown", "");
        } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{2, 34}), shutdownReason)) {
            status = new DeviceStatus("icon_connection", "u_cleaner_sleep_shutdown", "");
        } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{3, 51}), shutdownReason)) {
            status = new DeviceStatus("icon_connection", "u_cleaner_low_battery_shutdown", "");
        } else if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{4, 103}), shutdownReason)) {
            status = new DeviceStatus("icon_connection", "u_cleaner_upgrade_rebooting", "");
        }
        // Reasons other than 1, 2, 3, 4, 34, 51 and 103 fall back to the default status.
        if (status == null) {
            return StatusTransformer.super.getConnectionStatus(rawStatus, isOnline, sideTextBar);
        }
        return status;
    }
}
