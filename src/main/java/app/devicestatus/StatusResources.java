/*
 * Turns the string keys carried in a DeviceStatus into Android resources. An icon key becomes a
 * drawable ID through a fixed switch, and a state key becomes localized text through a lookup
 * table of string resource IDs. Neither method throws on an unrecognised key. An unknown icon
 * falls back to the generic device drawable, and an unknown state yields empty text. Both members
 * are static and need no instance, and only getStateText needs a Context.
 */
package app.devicestatus;

import com.zenreno.smart.R;
import android.content.Context;

import java.util.Map;

import kotlin.Pair;

/**
 * Abstract with only static members, so it is used through its static methods and is never
 * instantiated directly.
 */
public abstract class StatusResources {

    /**
     * Built once when the class is initialised. It maps each state key to a string resource ID,
     * and every key is spelled exactly like the R.string field it points to. Keys are grouped by
     * prefix per device family: iot, cleaner, washer, wetdryvac, mower and pool_robot. A new state
     * needs both a pair here and a matching string resource, or getStateText will show empty text
     * for it. The field is typed as Object, so readers must cast it to Map, as getStateText does.
     */
    public static final Object stateResourceMap = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("u_iot_device_online", Integer.valueOf(R.string.u_iot_device_online)), new Pair("u_iot_device_offline", Integer.valueOf(R.string.u_iot_device_offline)), new Pair("u_cleaner_locating", Integer.valueOf(R.string.u_cleaner_locating)), new Pair("u_cleaner_waiting_for_charge", Integer.valueOf(R.string.u_cleaner_waiting_for_charge)), new Pair("u_cleaner_charge_exception", Integer.valueOf(R.string.u_cleaner_charge_exception)), new Pair("u_cleaner_waiting_for_command", Integer.valueOf(R.string.u_cleaner_waiting_for_command)), new Pair("u_cleaner_sleeping", Integer.valueOf(R.string.u_cleaner_sleeping)), new Pair("u_cleaner_cleaning", Integer.valueOf(R.string.u_cleaner_cleaning)), new Pair("u_cleaner_mapping", Integer.valueOf(R.string.u_cleaner_mapping)), new Pair("u_cleaner_paused", Integer.valueOf(R.string.u_cleaner_paused)), new Pair("u_cleaner_error", Integer.valueOf(R.string.u_cleaner_error)), new Pair("u_cleaner_returning_to_charge", Integer.valueOf(R.string.u_cleaner_returning_to_charge)), new Pair("u_cleaner_returning_to_base", Integer.valueOf(R.string.u_cleaner_returning_to_base)), new Pair("u_cleaner_returning_to_wash", Integer.valueOf(R.string.u_cleaner_returning_to_wash)), new Pair("u_cleaner_returning_to_install", Integer.valueOf(R.string.u_cleaner_returning_to_install)), new Pair("u_cleaner_returning_to_uninstall", Integer.valueOf(R.string.u_cleaner_returning_to_uninstall)), new Pair("u_cleaner_returning_to_dust", Integer.valueOf(R.string.u_cleaner_returning_to_dust)), new Pair("u_cleaner_returning_to_charging", Integer.valueOf(R.string.u_cleaner_returning_to_charging)), new Pair("u_cleaner_washing_mop", Integer.valueOf(R.string.u_cleaner_washing_mop)), new Pair("u_cleaner_collecting_dust", Integer.valueOf(R.string.u_cleaner_collecting_dust)), new Pair("u_cleaner_installing_mop", Integer.valueOf(R.string.u_cleaner_installing_mop)), new Pair("u_cleaner_uninstalling_mop", Integer.valueOf(R.string.u_cleaner_uninstalling_mop)), new Pair("u_cleaner_remote_control", Integer.valueOf(R.string.u_cleaner_remote_control)), new Pair("u_cleaner_cruising", Integer.valueOf(R.string.u_cleaner_cruising)), new Pair("u_cleaner_point_to_go", Integer.valueOf(R.string.u_cleaner_point_to_go)), new Pair("u_cleaner_upgrading", Integer.valueOf(R.string.u_cleaner_upgrading)), new Pair("u_cleaner_demo_mode", Integer.valueOf(R.string.u_cleaner_demo_mode)), new Pair("u_cleaner_housekeeping", Integer.valueOf(R.string.u_cleaner_housekeeping)), new Pair("u_cleaner_emergency_stop", Integer.valueOf(R.string.u_cleaner_emergency_stop)), new Pair("u_cleaner_manual_shutdown", Integer.valueOf(R.string.u_cleaner_manual_shutdown)), new Pair("u_cleaner_sleep_shutdown", Integer.valueOf(R.string.u_cleaner_sleep_shutdown)), new Pair("u_cleaner_low_battery_shutdown", Integer.valueOf(R.string.u_cleaner_low_battery_shutdown)), new Pair("u_cleaner_upgrade_rebooting", Integer.valueOf(R.string.u_cleaner_upgrade_rebooting)), new Pair("u_washer_paused", Integer.valueOf(R.string.u_washer_paused)), new Pair("u_washer_shutdown", Integer.valueOf(R.string.u_washer_shutdown)), new Pair("u_washer_standby", Integer.valueOf(R.string.u_washer_standby)), new Pair("u_washer_soaking", Integer.valueOf(R.string.u_washer_soaking)), new Pair("u_washer_washing", Integer.valueOf(R.string.u_washer_washing)), new Pair("u_washer_rinsing", Integer.valueOf(R.string.u_washer_rinsing)), new Pair("u_washer_spinning", Integer.valueOf(R.string.u_washer_spinning)), new Pair("u_washer_drying", Integer.valueOf(R.string.u_washer_drying)), new Pair("u_washer_cooling", Integer.valueOf(R.string.u_washer_cooling)), new Pair("u_washer_appointment", Integer.valueOf(R.string.u_washer_appointment)), new Pair("u_washer_finished_wash", Integer.valueOf(R.string.u_washer_finished_wash)), new Pair("u_washer_finished_dry", Integer.valueOf(R.string.u_washer_finished_dry)), new Pair("u_washer_finished_care", Integer.valueOf(R.string.u_washer_finished_care)), new Pair("u_washer_upgrading", Integer.valueOf(R.string.u_washer_upgrading)), new Pair("u_washer_hosting", Integer.valueOf(R.string.u_washer_hosting)), new Pair("u_washer_waiting_for_host", Integer.valueOf(R.string.u_washer_waiting_for_host)), new Pair("u_washer_steam_care", Integer.valueOf(R.string.u_washer_steam_care)), new Pair("u_washer_descaling", Integer.valueOf(R.string.u_washer_descaling)), new Pair("u_washer_waiting_for_clothes", Integer.valueOf(R.string.u_washer_waiting_for_clothes)), new Pair("u_washer_waiting_for_dry", Integer.valueOf(R.string.u_washer_waiting_for_dry)), new Pair("u_washer_preheating", Integer.valueOf(R.string.u_washer_preheating)), new Pair("u_washer_preheat_finished", Integer.valueOf(R.string.u_washer_preheat_finished)), new Pair("u_washer_caring", Integer.valueOf(R.string.u_washer_caring)), new Pair("u_washer_error", Integer.valueOf(R.string.u_washer_error)), new Pair("u_wetdryvac_cleaning", Integer.valueOf(R.string.u_wetdryvac_cleaning)), new Pair("u_wetdryvac_standby", Integer.valueOf(R.string.u_wetdryvac_standby)), new Pair("u_wetdryvac_self_cleaning", Integer.valueOf(R.string.u_wetdryvac_self_cleaning)), new Pair("u_wetdryvac_drying", Integer.valueOf(R.string.u_wetdryvac_drying)), new Pair("u_wetdryvac_appointment", Integer.valueOf(R.string.u_wetdryvac_appointment)), new Pair("u_wetdryvac_paused", Integer.valueOf(R.string.u_wetdryvac_paused)), new Pair("u_wetdryvac_vacuum_mode", Integer.valueOf(R.string.u_wetdryvac_vacuum_mode)), new Pair("u_wetdryvac_combine_mode", Integer.valueOf(R.string.u_wetdryvac_combine_mode)), new Pair("u_mower_unconnected", Integer.valueOf(R.string.u_mower_unconnected)), new Pair("u_mower_manual_shutdown", Integer.valueOf(R.string.u_mower_manual_shutdown)), new Pair("u_mower_sleep_shutdown", Integer.valueOf(R.string.u_mower_sleep_shutdown)), new Pair("u_mower_low_battery_shutdown", Integer.valueOf(R.string.u_mower_low_battery_shutdown)), new Pair("u_mower_upgrade_reboot", Integer.valueOf(R.string.u_mower_upgrade_reboot)), new Pair("u_mower_upgrading", Integer.valueOf(R.string.u_mower_upgrading)), new Pair("u_mower_charging", Integer.valueOf(R.string.u_mower_charging)), new Pair("u_mower_charging_complete", Integer.valueOf(R.string.u_mower_charging_complete)), new Pair("u_mower_charging_abnormal", Integer.valueOf(R.string.u_mower_charging_abnormal)), new Pair("u_mower_robot_starting", Integer.valueOf(R.string.u_mower_robot_starting)), new Pair("u_mower_exiting_base", Integer.valueOf(R.string.u_mower_exiting_base)), new Pair("u_mower_positioning", Integer.valueOf(R.string.u_mower_positioning)), new Pair("u_mower_arc_cutting", Integer.valueOf(R.string.u_mower_arc_cutting)), new Pair("u_mower_edge_cutting", Integer.valueOf(R.string.u_mower_edge_cutting)), new Pair("u_mower_turning", Integer.valueOf(R.string.u_mower_turning)), new Pair("u_mower_manual_pause", Integer.valueOf(R.string.u_mower_manual_pause)), new Pair("u_mower_fault_pause", Integer.valueOf(R.string.u_mower_fault_pause)), new Pair("u_mower_emergency_stop", Integer.valueOf(R.string.u_mower_emergency_stop)), new Pair("u_mower_breakpoint_return", Integer.valueOf(R.string.u_mower_breakpoint_return)), new Pair("u_mower_remote_go_to_area", Integer.valueOf(R.string.u_mower_remote_go_to_area)), new Pair("u_mower_remote_cutting", Integer.valueOf(R.string.u_mower_remote_cutting)), new Pair("u_mower_remote_go_to_start", Integer.valueOf(R.string.u_mower_remote_go_to_start)), new Pair("u_mower_remote_mapping", Integer.valueOf(R.string.u_mower_remote_mapping)), new Pair("u_mower_auto_mapping", Integer.valueOf(R.string.u_mower_auto_mapping)), new Pair("u_mower_erase_path", Integer.valueOf(R.string.u_mower_erase_path)), new Pair("u_mower_save_map", Integer.valueOf(R.string.u_mower_save_map)), new Pair("u_mower_wait_for_map", Integer.valueOf(R.string.u_mower_wait_for_map)), new Pair("u_mower_self_check", Integer.valueOf(R.string.u_mower_self_check)), new Pair("u_mower_wait_for_command", Integer.valueOf(R.string.u_mower_wait_for_command)), new Pair("u_mower_return_charge", Integer.valueOf(R.string.u_mower_return_charge)), new Pair("u_pool_robot_online", Integer.valueOf(R.string.u_pool_robot_online)), new Pair("u_pool_robot_unconnected", Integer.valueOf(R.string.u_pool_robot_unconnected)), new Pair("u_pool_robot_upgrading", Integer.valueOf(R.string.u_pool_robot_upgrading)), new Pair("u_pool_robot_charging", Integer.valueOf(R.string.u_pool_robot_charging)), new Pair("u_pool_robot_charging_complete", Integer.valueOf(R.string.u_pool_robot_charging_complete)), new Pair("u_pool_robot_waiting_charge", Integer.valueOf(R.string.u_pool_robot_waiting_charge)), new Pair("u_pool_robot_entering_water", Integer.valueOf(R.string.u_pool_robot_entering_water)), new Pair("u_pool_robot_cleaning", Integer.valueOf(R.string.u_pool_robot_cleaning)), new Pair("u_pool_robot_return_charge", Integer.valueOf(R.string.u_pool_robot_return_charge)), new Pair("u_pool_robot_remote_control", Integer.valueOf(R.string.u_pool_robot_remote_control)), new Pair("u_pool_robot_self_cleaning", Integer.valueOf(R.string.u_pool_robot_self_cleaning)), new Pair("u_pool_robot_standby", Integer.valueOf(R.string.u_pool_robot_standby)), new Pair("u_pool_robot_docking_at_shore", Integer.valueOf(R.string.u_pool_robot_docking_at_shore)), new Pair("u_pool_robot_exiting_charging_station", Integer.valueOf(R.string.u_pool_robot_exiting_charging_station)), new Pair("u_pool_robot_return_shore", Integer.valueOf(R.string.u_pool_robot_return_shore))});

    /**
     * Returns a drawable resource ID for an icon key and never returns 0, because every branch,
     * including default, names a drawable. The key is matched exactly, with no trimming and no
     * change of case, unlike state keys in getStateText. A String switch calls hashCode on the
     * key, so a null key throws NullPointerException instead of reaching default.
     */
    public static final int getIconResId(String iconKey) {
        switch (iconKey) {
            case "icon_battery":
                return R.drawable.icon_battery_xl;
            // The numbered battery keys map in reverse order, and each pair of numbers sums to 8.
            // For example, "icon_battery_1" gives icon_battery_7 and "icon_battery_3" gives
            // icon_battery_5. Renumbering either side must keep that pairing.
            case "icon_battery_1":
                return R.drawable.icon_battery_7;
            case "icon_battery_2":
                return R.drawable.icon_battery_6;
            case "icon_battery_3":
                return R.drawable.icon_battery_5;
            case "icon_battery_4":
                return R.drawable.icon_battery_4;
            case "icon_battery_5":
                return R.drawable.icon_battery_3;
            case "icon_battery_6":
                return R.drawable.icon_battery_2;
            // The key and the drawable name differ here: "icon_complete" shows icon_complete_dry.
            case "icon_complete":
                return R.drawable.icon_complete_dry;
            case "icon_combine_mode":
                return R.drawable.icon_combine_mode;
            case "icon_cooling":
                return R.drawable.icon_cooling;
            case "icon_dehydration":
                return R.drawable.icon_dehydration;
            case "icon_descaling_program":
                return R.drawable.icon_descaling_program;
            // The explicit "icon_device" case returns the same drawable as default, so removing it
            // would not change the result.
            case "icon_device":
                return R.drawable.icon_device_xl;
            case "icon_drying":
                return R.drawable.icon_drying;
            case "icon_power":
                return R.drawable.icon_power;
            case "icon_preheating_complete":
                return R.drawable.icon_preheating_complete;
            case "icon_rinsing":
                return R.drawable.icon_rinsing;
            case "icon_soaking":
                return R.drawable.icon_soaking;
            case "icon_steam_mode":
                return R.drawable.icon_steam_mode;
            case "icon_timer":
                return R.drawable.icon_timer;
            case "icon_upgrading":
                return R.drawable.icon_upgrading;
            case "icon_vacuum_mode":
                return R.drawable.icon_vacuum_mode;
            case "icon_warning_error":
                return R.drawable.icon_warning_error;
            case "icon_washing":
                return R.drawable.icon_washing;
            case "icon_waiting_for_drying":
                return R.drawable.icon_waiting_for_drying;
            case "icon_waiting_for_hosting":
                return R.drawable.icon_waiting_for_hosting;
            case "icon_connection":
                return R.drawable.icon_connection_xl;
            // Any other key, for example "icon_battery_7" or "Icon_power", falls back to the
            // generic device drawable, so an unmapped icon still shows something.
            default:
                return R.drawable.icon_device_xl;
        }
    }

    /**
     * Resolves a state key to localized display text through the table above, using the given
     * Context's resources. The key is trimmed first, so " u_washer_rinsing " finds the same entry
     * as "u_washer_rinsing". A key that is not in the table returns "" instead of throwing.
     */
    public static final String getStateText(Context context, String stateKey) {
        int resId;
        // Trimming removes only leading and trailing whitespace; matching stays case-sensitive, so
        // "U_washer_rinsing" is not found.
        String key = kotlin.text.StringsKt.trim(stateKey).toString();
        // The table holds boxed Integers; a missing key comes back as null instead of throwing,
        // which the next branch relies on.
        Integer num = (Integer) ((Map) stateResourceMap).get(key);
        if (num != null) {
            resId = num.intValue();
        } else {
            // 0 is used as the "not found" marker because Android never assigns 0 as a valid
            // resource ID, so it cannot collide with a real entry.
            resId = 0;
        }
        // unknown state keys yield an empty text
        return resId == 0 ? "" : context.getString(resId);
    }
}
