/*
 * Suspend-based inbox contract covering message paging, bulk deletion by id, latest unread summary
 * and details, and a holiday lookup by date string.
 */
package com.zenreno.sdk.api

import com.zenreno.sdk.bean.HolidayCheck
import com.zenreno.sdk.bean.InboxMessageBean2
import com.zenreno.sdk.bean.InboxUnreadBean
import com.zenreno.sdk.bean.InboxUnreadDetailBean
import com.zenreno.sdk.bean.IoTApiPaged

interface IInbox2 {

    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Paging is offset/limit; type and duid are nullable, and the result arrives wrapped in
     * IoTApiPaged.
     */
    suspend fun getMessage(offset: Int, limit: Int, type: String?, duid: String?): IoTApiPaged<InboxMessageBean2>

    suspend fun checkHoliday(date: String): HolidayCheck

    suspend fun getInboxLatest(): InboxUnreadBean

    suspend fun getInboxLatestDetail(): List<InboxUnreadDetailBean>
}
