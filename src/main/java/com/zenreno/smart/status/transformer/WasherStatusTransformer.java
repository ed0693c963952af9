/*
 * Turns a washer's raw property map into one DeviceStatus holding an icon key and a status text
 * key. getConnectionStatus reads properties 220, 10007, 202, 201, 203 and 204 and derives flags
 * from them. It then tests those flags in a fixed priority: offline, nonzero 220, upgrading state
 * text, 202 equal to 1, 201 equal to 1, a mapped run state, and last the StatusTransformer
 * default. STATUS_MAP is the shared lookup from run-state key to icon and text.
 */
package com.zenreno.smart.status.transformer;

import com.zenreno.smart.status.StatusTransformer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.devicestatus.DeviceStatus;

import app.decode.AbstractDecoder;

import kotlinx.serialization.json.JsonPrimitive;
import statusvalue.StatusConverter;
import kotlinx.serialization.json.JsonNull;

public final class WasherStatusTransformer implements StatusTransformer {
    /**
     * Keys are run-state values from property 203. State 10 has no entry of its own and is looked
     * up as -10, -11 or -12 after the sub-state step below. A key with no entry, such as 2, yields
     * null and falls through to the default status.
     */
    public static final Object STATUS_MAP = kotlin.collections.MapsKt.mapOf(new Pair[]{
            new Pair(1, new StatusIconKey("u_washer_standby", "icon_device")),
            new Pair(3, new StatusIconKey("u_washer_soaking", "icon_soaking")),
            new Pair(4, new StatusIconKey("u_washer_washing", "icon_washing")),
            new Pair(5, new StatusIconKey("u_washer_rinsing", "icon_rinsing")),
            new Pair(6, new StatusIconKey("u_washer_spinning", "icon_dehydration")),
            new Pair(7, new StatusIconKey("u_washer_drying", "icon_drying")),
            new Pair(8, new StatusIconKey("u_washer_cooling", "icon_cooling")),
            new Pair(9, new StatusIconKey("u_washer_appointment", "icon_timer")),
            new Pair(11, new StatusIconKey("u_washer_upgrading", "icon_upgrading")),
            new Pair(12, new StatusIconKey("u_washer_hosting", "icon_waiting_for_hosting")),
            new Pair(13, new StatusIconKey("u_washer_waiting_for_host", "icon_waiting_for_hosting")),
            new Pair(14, new StatusIconKey("u_washer_steam_care", "icon_steam_mode")),
            new Pair(15, new StatusIconKey("u_washer_descaling", "icon_descaling_program")),
            new Pair(16, new StatusIconKey("u_washer_waiting_for_clothes", "icon_waiting_for_drying")),
            new Pair(17, new StatusIconKey("u_washer_waiting_for_dry", "icon_waiting_for_drying")),
            new Pair(18, new StatusIconKey("u_washer_preheating", "icon_preheating_complete")),
            new Pair(19, new StatusIconKey("u_washer_preheat_finished", "icon_preheating_complete")),
            new Pair(20, new StatusIconKey("u_washer_caring", "icon_preheating_complete")),
            new Pair(-10, new StatusIconKey("u_washer_finished_wash", "icon_complete")),
            new Pair(-11, new StatusIconKey("u_washer_finished_dry", "icon_complete")),
            new Pair(-12, new StatusIconKey("u_washer_finished_care", "icon_complete"))
    });
    
    @Override
    public final DeviceStatus getConnectionStatus(LinkedHashMap deviceStatus, boolean onlineStatus, List pluginAcls) {
        Integer error_code = AbstractDecoder.Companion.toInteger(deviceStatus.get("220"));
        // A null from toInteger counts as no error, and so does 0.
        boolean hasError = error_code != null && error_code != 0;
        Object stateValue = deviceStatus.get("10007");
        // state is the text form of property 10007 whatever its runtime type. Strings are used as
        // is, numbers and booleans are converted to text, and other values go through their JSON
        // primitive content. A JSON null maps to null, and toString is the fallback when the
        // content is null or there is no primitive.
        String state;
        if (stateValue == null) {
            state = null;
        } else if (stateValue instanceof String) {
            state = (String) stateValue;
        } else if (stateValue instanceof Number) {
            state = ((Number) stateValue).toString();
        } else if (stateValue instanceof Boolean) {
            state = String.valueOf(((Boolean) stateValue).booleanValue());
        } else {
            JsonPrimitive primitive = AbstractDecoder.Companion.toJsonElement(stateValue);
            if (primitive != null) {
                if (primitive instanceof JsonNull) {
                    state = null;
                } else {
                    state = primitive.getContent();
                }
                if (state == null) {
                    state = stateValue.toString();
                }
            } else {
                state = stateValue.toString();
            }
        }
        // The match is a case-sensitive substring test, so a state such as "OTA_DOWNLOADING" also
        // counts as upgrading, while "downloading" does not.
        List upgradingStates = kotlin.collections.CollectionsKt.listOf(new String[]{"DOWNLOADING", "DOWNLOADED", "WAIT_INSTALL", "INSTALLING", "INSTALLED"});
        boolean isUpgrading = false;
        if (state != null) {
            for (Object upgradingState : upgradingStates) {
                if (kotlin.text.StringsKt.contains(state, (String) upgradingState, false)) {
                    isUpgrading = true;
                    break;
                }
            }
        }
        Integer shutdown_flag = AbstractDecoder.Companion.toInteger(deviceStatus.get("202"));
        // Only exactly 1 sets this flag; null or any other value leaves it false. The pause flag
        // below follows the same rule.
        boolean isShutdown = shutdown_flag != null && shutdown_flag == 1;
        Integer pause_flag = AbstractDecoder.Companion.toInteger(deviceStatus.get("201"));
        boolean isPause = pause_flag != null && pause_flag == 1;
        Integer key = AbstractDecoder.Companion.toInteger(deviceStatus.get("203"));
        // State 10 is split by the sub-state in "204" into the negative keys -10, -11 and -12
        if (key != null && key == 10) {
            Integer exceptionCode = AbstractDecoder.Companion.toInteger(deviceStatus.get("204"));
            // Sub-state 2 or 3 turns 10 into 11, and 4 turns it into 12. Any other or missing
            // sub-state keeps 10. For example, state 10 with sub-state 3 becomes -11, which looks
            // up u_washer_finished_dry.
            if ((exceptionCode != null && exceptionCode == 2) || (exceptionCode != null && exceptionCode == 3)) {
                key += 1;
            } else if (exceptionCode != null && exceptionCode == 4) {
                key += 2;
            }
            key = -key;
        }
        
        // A null key, or one with no entry in STATUS_MAP, leaves statusIcon null.
        StatusIconKey statusIcon = key != null ? (StatusIconKey) ((Map) STATUS_MAP).get(key) : null;
        
        // Offline wins over everything else, even an error code or an upgrade.
        if (!onlineStatus) {
            return new DeviceStatus("icon_connection", "u_iot_device_offline", "");
        }
        
        if (hasError) {
            return new DeviceStatus("icon_warning_error", "u_washer_error", "");
        }
        
        if (isUpgrading) {
            return new DeviceStatus("icon_upgrading", "u_washer_upgrading", "");
        }
        
        if (isShutdown) {
            return new DeviceStatus("icon_power", "u_washer_shutdown", "");
        }
        
        // Pause keeps the current run state's icon but replaces its text. With no mapped state,
        // the generic device icon is used.
        if (isPause) {
            String iconKey = statusIcon != null ? statusIcon.iconKey : "icon_device";
            return new DeviceStatus(iconKey, "u_washer_paused", "");
        }
        
        if (statusIcon != null) {
            return new DeviceStatus(statusIcon.iconKey, statusIcon.statusKey, "");
        }
        
        // Reached only when the device is online with no error, upgrade, shutdown or pause, and
        // the run state is unmapped.
        return StatusTransformer.super.getConnectionStatus(deviceStatus, onlineStatus, pluginAcls);
    }
}
