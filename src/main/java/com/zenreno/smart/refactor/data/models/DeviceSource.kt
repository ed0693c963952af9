/*
 * Origins a device can have; the sort models default to UNDEFINED.
 */
package com.zenreno.smart.refactor.data.models

enum class DeviceSource {
    UNDEFINED, TUYA, RR, THIRD_PARTY,
}
