/*
 * Mutable handshake key slots; pubKey and rand must be assigned before they are read.
 */
package com.zenreno.internal.common.activator

open class HandshakeKeyState {
    lateinit var pubKey: Tlv
    var priKey: Tlv? = null
    lateinit var rand: Tlv
    var nonce: Tlv? = null
}
