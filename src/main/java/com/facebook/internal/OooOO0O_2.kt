package com.facebook.internal

/**
 * The per-client holder mqtt.dedup.DeviceCache keeps in `third` for its device-cache (0) and
 * MQTT-client (6) kinds, tagged with the kind it was made for (14); its statics give the MQTT
 * broker account of a signed-in user: the cloud's user id [IotUser.u] and secret [IotUser.s].
 */
class OooOO0O_2(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun OooOO0o(user: com.zenreno.sdk.bean.IotUser): String = user.u

        @JvmStatic
        fun OooOO0O(user: com.zenreno.sdk.bean.IotUser): String = user.s
    }
}
