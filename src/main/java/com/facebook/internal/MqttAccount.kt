package com.facebook.internal

/** The MQTT broker account of a signed-in user: the cloud's user id [IotUser.u] and secret [IotUser.s]. */
object MqttAccount {
    @JvmStatic
    fun userName(user: com.zenreno.sdk.bean.IotUser): String = user.u

    @JvmStatic
    fun password(user: com.zenreno.sdk.bean.IotUser): String = user.s
}
