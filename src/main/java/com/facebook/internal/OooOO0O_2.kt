package com.facebook.internal

/**
 * The per-client holder mqtt.dedup.DeviceCache keeps in `third` for its device-cache (0) and
 * MQTT-client (6) kinds, tagged with the kind it was made for (14).
 */
class OooOO0O_2(@JvmField val kind: Int)
