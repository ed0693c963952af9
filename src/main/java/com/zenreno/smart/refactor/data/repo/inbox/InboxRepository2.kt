package com.zenreno.smart.refactor.data.repo.inbox

import app.sdkapi.ApiClient
import com.alibaba.fastjson.JSON
import com.zenreno.smart.refactor.ui.inbox.ActivityNotification
import com.zenreno.smart.refactor.ui.inbox.ActivityUIBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.io.IOException

/** The user's activity notifications (surveys and other activity pages) on the app server. */
class InboxRepository2 {
    /** Fetches the notifications; the activity list shows them. */
    suspend fun fetchMessages() = withContext(Dispatchers.IO) {
        val answer = ApiClient.getMiscApi().getNotifications().execute().body()
        if (answer == null || answer.code != 200) throw IOException(answer?.msg ?: "no answer")
        val list = JSON.parseArray(answer.getResult() ?: "[]").map { ActivityNotification(it as com.alibaba.fastjson.JSONObject) }
        mutableActivities.value = list
    }

    companion object {
        private val mutableActivities = MutableStateFlow<List<ActivityUIBean>>(emptyList())

        /** The notifications last fetched. */
        @JvmField
        val activities: StateFlow<List<ActivityUIBean>> = mutableActivities
    }
}
