/*
 * Supplies default rules for turning raw device data into display values: a status code that stays
 * null unless overridden, a connection status whose icon and text keys depend only on the online
 * flag, and a battery icon name picked by percentage band.
 */
package com.zenreno.smart.status

import app.devicestatus.DeviceStatus

interface StatusTransformer {

    fun getStatusCode(rawData: LinkedHashMap<*,*>?): Int? {
        return null
    }

    fun getConnectionStatus(rawData: LinkedHashMap<*,*>?, isOnline: Boolean, segment: List<*>): DeviceStatus {
        return when (isOnline) {
            true -> DeviceStatus("icon_device", "u_iot_device_online", "")
            false -> DeviceStatus("icon_connection", "u_iot_device_offline", "")
        }
    }

    /**
     * Bands are inclusive and tested top down, so 95 gives icon_battery_2 and 20 gives
     * icon_battery_6. Null, negative and over-100 values reach else and return null.
     */
    fun getBatteryIcon(battery: Int?): String? {
        return when {
            battery?.let { IntRange(91, 100) }?.contains(battery) ?: false -> {
                "icon_battery_2"
            }
            battery?.let { IntRange(61, 90) }?.contains(battery) ?: false -> {
                "icon_battery_3"
            }
            battery?.let { IntRange(41, 60) }?.contains(battery) ?: false -> {
                "icon_battery_4"
            }
            battery?.let { IntRange(21, 40) }?.contains(battery) ?: false-> {
                "icon_battery_5"
            }
            battery?.let { IntRange(0, 20) }?.contains(battery) ?: false-> {
                "icon_battery_6"
            }
            else -> {
                null
            }
        }
    }

}
