/*
 * Lists the two device kinds, each built with an integer code.
 */
package com.zenreno.smart.refactor.data.models

enum class DeviceType(type: Int) {
    Tuya(1),
    RR(2)
}
