package com.zenreno.smart.sdk

/** A device of the user's as the older screens list it: its ids on MQTT and in the cloud, its name and product model. */
class Device(
    val mqttId: String?,
    val did: String,
    val name: String?,
    val model: String?,
)
