/*
 * Implements IInbox2 by forwarding each call to an IotApi2; getInboxLatest returns the response's
 * result field, and the other methods return the API's value as is.
 */
package com.zenreno.internal.common.inbox

import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.sdk.api.IInbox2

class Inbox2 : IInbox2 {
    /**
     * Must be assigned before any method runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iotApi: IotApi2

    override suspend fun checkHoliday(date: String) =
        iotApi.checkHoliday(date)

    override suspend fun deleteByIds(ids: List<Int>) {
        iotApi.deleteByIds(ids)
    }

    override suspend fun getInboxLatest() =
        iotApi.getInboxLatest().result

    override suspend fun getInboxLatestDetail() =
        iotApi.getInboxLatestDetail()

    override suspend fun getMessage(
        startId: Int,
        pageSize: Int,
        startTime: String,
        endTime: String,
    ) =
        iotApi.getMessage(startId, pageSize, startTime, endTime)

}
