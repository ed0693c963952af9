package com.zenreno.smart.refactor.ui.inbox

import app.sdkapi.ApiClient
import com.alibaba.fastjson.JSONObject
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.JumpInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One activity notification of the user ({id, type, title, url, read}): its page opens in the app's browser. */
class ActivityNotification(json: JSONObject) : ActivityUIBean {
    private val id = json.getIntValue("id")
    private var read = json.getBooleanValue("read")
    private val url = json.getString("url")

    override val isRead: Boolean get() = read
    override val title: String = json.getString("title").orEmpty()
    override val content: String = json.getString("type").orEmpty()
    override val time: String = ""
    override val isDeletable: Boolean = true
    override val isActionable: Boolean = url != null
    override val actionText: String = ""
    override val jumpInfo: JumpInfo = H5JumpInfo(url, title)

    /** Marks the notification read, here and on the app server. */
    override fun markAsRead() {
        read = true
        CoroutineScope(Dispatchers.IO).launch { runCatching { ApiClient.getMiscApi().markNotificationRead(id).execute() } }
    }
}
