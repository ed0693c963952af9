package com.zenreno.internal.common.util

import java.util.TimeZone

/**
 * The phone's time zone as an IANA id, as devices and the cloud expect it.
 */
object TimeZoneUtils {

    @JvmStatic
    fun getTimeZoneId(): String = TimeZone.getDefault().id

    /**
     * The default zone id when it is a region id ("Europe/Berlin"); a bare offset id such as
     * "GMT+02:00" is replaced by the first region id with the same raw offset.
     */
    @JvmStatic
    fun guessTimeZoneId(): String {
        val zone = TimeZone.getDefault()
        if (zone.id.contains('/')) return zone.id
        return TimeZone.getAvailableIDs(zone.rawOffset).firstOrNull { it.contains('/') } ?: zone.id
    }
}
