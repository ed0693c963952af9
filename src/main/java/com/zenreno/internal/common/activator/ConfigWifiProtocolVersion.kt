/*
 * Lists protocol versions, each carrying its string value "v1", "v2" or "unknown".
 */
package com.zenreno.internal.common.activator

/**
 * 配网协议
 */
enum class ConfigWifiProtocolVersion(val value: String){
    V1_RSA("v1"),
    V2_ECC("v2"),
    UNKNOWN("unknown"),
}
