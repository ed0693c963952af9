/*
 * Defines a one-constant enum of handshake error types, holding only UNKNOWN_TYPE.
 */
package com.zenreno.internal.common.activator

enum class APHandShakeErrorType {
    UNKNOWN_TYPE

}
