package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.executor.OooOOO_2

class HandshakeKeyState : OooOOO_2() {
    /**
     * pubKey and rand must be assigned before reading; priKey and nonce may remain null.
     */
    lateinit var pubKey: Tlv
    var priKey: Tlv? = null
    lateinit var rand: Tlv
    var nonce: Tlv? = null
}
