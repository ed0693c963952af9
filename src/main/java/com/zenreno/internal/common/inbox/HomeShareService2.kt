package com.zenreno.internal.common.inbox

import com.facebook.appevents.internal.IotClients
import com.zenreno.internal.common.network.api.HomeShareApi2
import com.zenreno.sdk.api.IHomeShare2

/** The SDK's share service (RRHomeSdk.getHomeShare2()): devices shared with the user, accepted or rejected on the current region's IoT API. */
class HomeShareService2 : IHomeShare2 {
    private fun api(): HomeShareApi2 = IotClients.client(IotClients.apiUrl()).create(HomeShareApi2::class.java)

    override suspend fun getDevicesReceived() = api().getDevicesReceived()

    override suspend fun getReceivedDevices() = api().getReceivedDevices()

    override suspend fun acceptDeviceShare(fromUuid: String, token: String) = api().acceptDeviceShare(fromUuid, token)

    override suspend fun rejectDeviceShare(token: String) = api().rejectDeviceShare(token)
}
