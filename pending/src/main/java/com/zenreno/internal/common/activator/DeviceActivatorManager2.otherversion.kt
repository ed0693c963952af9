/*
 * Fetches the new-add device lists for the two keys and returns the call's result.
 */
package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceBean2

class DeviceActivatorManager2 {

    suspend fun queryNewAdd(first: String?, second: String?): List<List<DeviceBean2>> {
        val result = createIotApi().getNewAddDevice(first, second).result
        return result
    }

}
