/*
 * Holds a device hello's entries; PayloadParser.assignTlvs sets each field by its tag.
 */
package com.zenreno.internal.common.activator

import base.BaseConsumer

class DeviceHelloPayload : BaseConsumer() {
    lateinit var pubKey: com.zenreno.internal.common.activator.Tlv
    lateinit var rand: com.zenreno.internal.common.activator.Tlv

    lateinit var tlv1: Tlv
    lateinit var tlv4: Tlv
}
