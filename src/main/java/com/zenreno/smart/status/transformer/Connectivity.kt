/*
 * Three-valued connection state: online, offline or unknown.
 */
package com.zenreno.smart.status.transformer

enum class Connectivity {
    ONLINE,
    OFFLINE,
    UNKNOWN,
}
