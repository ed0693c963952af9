/*
 * Kinds of device ordering; HOME is the only one defined.
 */
package com.zenreno.smart.refactor.data.models

enum class DeviceSortType {
    HOME,
}
